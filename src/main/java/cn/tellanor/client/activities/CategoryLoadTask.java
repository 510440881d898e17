/*
 * Loads the category list on a worker thread through HomeDataLoader. Back on the UI thread, it
 * rebuilds the activity's category list with a synthetic "all games" entry first and hands that
 * list to the popup adapter.
 */
package cn.tellanor.client.activities;

import android.os.AsyncTask;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.utils.HomeDataLoader;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadTask extends AsyncTask<String, Void, List<CategoryEntity>> {

    private final GameListActivity activity;

    CategoryLoadTask(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<CategoryEntity> doInBackground(String... params) {
        return loadCategories(params);
    }

    @Override
    protected void onPostExecute(List<CategoryEntity> list) {
        showCategories(list);
    }

    /**
     * The params passed to execute are ignored; the activity is passed as both arguments of
     * loadCategoryList.
     */
    protected List<CategoryEntity> loadCategories(String... params) {
        return HomeDataLoader.loadCategoryList(activity, activity);
    }

    protected void showCategories(List<CategoryEntity> list) {
        super.onPostExecute(list);
        activity.categoryList.clear();
        activity.categoryList = new ArrayList<CategoryEntity>();
        // Index 0 is always this entry with cat_id -1, so loaded categories start at index 1 in
        // the list that GameListItemClickListener indexes.
        CategoryEntity firstEntity = new CategoryEntity();
        firstEntity.setCat_id(-1);
        firstEntity.setCat_name(activity.getString(R.string.all_game_lab));
        activity.categoryList.add(firstEntity);
        activity.categoryList.addAll(list);
        activity.categoryPopAdapter.setObjects(activity.categoryList);
    }

}
