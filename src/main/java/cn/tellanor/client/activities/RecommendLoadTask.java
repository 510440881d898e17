/*
 * Loads recommendations on a worker thread through HomeDataLoader and shows them on the UI thread
 * through MainActivityN.showRecommend.
 */
package cn.tellanor.client.activities;

import android.os.AsyncTask;

import cn.tellanor.client.entity.RecommendEntity;
import cn.tellanor.client.utils.HomeDataLoader;

import java.util.List;

class RecommendLoadTask extends AsyncTask<String, Integer, List<RecommendEntity>> {

    private final MainActivityN activity;

    RecommendLoadTask(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    protected List<RecommendEntity> doInBackground(String... params) {
        return loadRecommends(params);
    }

    @Override
    protected void onPostExecute(List<RecommendEntity> list) {
        applyRecommends(list);
    }

    /**
     * The execute params are ignored; the activity is passed as both loader arguments.
     */
    protected List<RecommendEntity> loadRecommends(String... params) {
        return HomeDataLoader.loadRecommendList(activity, activity);
    }

    protected void applyRecommends(List<RecommendEntity> list) {
        // Null or empty results are dropped, so showRecommend is called only with at least one
        // entry.
        if (list != null && list.size() != 0) {
            activity.showRecommend(list);
        }
        super.onPostExecute(list);
    }

}
