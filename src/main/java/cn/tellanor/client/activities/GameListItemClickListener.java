/*
 * Applies a category picked in the popup list, then closes the popup.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.CategoryEntity;

/**
 * 类型列表点击监听器
 */
class GameListItemClickListener implements AdapterView.OnItemClickListener {

    private final GameListActivity activity;

    GameListItemClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes activity.categoryList directly, so position 0 selects the "all games"
        // entry with cat_id -1 that CategoryLoadTask puts first.
        CategoryEntity categoryEntity = (CategoryEntity) activity.categoryList.get(position);
        activity.selectCategory(categoryEntity);
        activity.categoryPopupHelper.dismiss();
    }

}
