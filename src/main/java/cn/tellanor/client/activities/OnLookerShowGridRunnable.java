/*
 * Reverses the empty-state switch: if the empty layout is showing, the grid and its gridView_bk
 * background come back. The adapter then gets observableGames, the grid is resized, and its
 * selection is stored in selectedIndex.
 */
package cn.tellanor.client.activities;

import android.view.View;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.shafa42.R;

class OnLookerShowGridRunnable implements Runnable {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    OnLookerShowGridRunnable(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.emptyLayout.getVisibility() == 0) {
            this.activity.emptyLayout.setVisibility(View.GONE);
            this.activity.observerGrid.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.gridView_bk).setVisibility(View.VISIBLE);
        }

        this.activity.gameAdapter.setmGameList(this.activity.observableGames);
        // Height is set through ListViewMeasureUtils with a row count of 2, after the adapter
        // already holds the new list.
        ListViewMeasureUtils.measureGridHeightFromRows(this.activity.observerGrid, 2);
        this.activity.selectedIndex = this.activity.observerGrid.getSelectedItemPosition();
    }
}
