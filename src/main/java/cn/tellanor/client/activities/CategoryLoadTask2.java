package cn.tellanor.client.activities;

import android.os.AsyncTask;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.utils.HomeDataLoader;

import java.util.List;

class CategoryLoadTask2 extends AsyncTask {
    final MainActivityN activity;

    CategoryLoadTask2(MainActivityN activity) {
        super();
        this.activity = activity;
    }

    protected List<CategoryEntity> loadCategories(String[] params) {
        return HomeDataLoader.loadCategoryList(activity, activity);
    }

    protected void onCategoriesLoaded(List<CategoryEntity> categories) {
        super.onPostExecute(categories);
        activity.showCategories(categories);
    }

    protected Object doInBackground(Object[] params) {
        return this.loadCategories(((String[])params));
    }

    protected void onPostExecute(Object result) {
        this.onCategoriesLoaded(((List)result));
    }
}
