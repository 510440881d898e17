/*
 * Loads the played-games list on a worker thread through HomeDataLoader, then passes it to
 * MainActivityN.showPlayed on the UI thread.
 */
package cn.tellanor.client.activities;

import android.os.AsyncTask;

import cn.tellanor.client.entity.PlayedEntity;
import cn.tellanor.client.utils.HomeDataLoader;

import java.util.List;

class PlayedLoadTask extends AsyncTask<String, Integer, List<PlayedEntity>> {

    private final MainActivityN activity;

    PlayedLoadTask(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    protected List<PlayedEntity> doInBackground(String... params) {
        return loadPlayed(params);
    }

    @Override
    protected void onPostExecute(List<PlayedEntity> list) {
        showPlayed(list);
    }

    protected List<PlayedEntity> loadPlayed(String... params) {
        return HomeDataLoader.loadPlayedList(activity, activity);
    }

    /**
     * Unlike RecommendLoadTask, the list goes to the activity unchecked, so showPlayed also
     * receives null or empty results.
     */
    protected void showPlayed(List<PlayedEntity> list) {
        super.onPostExecute(list);
        activity.showPlayed(list);
    }

}
