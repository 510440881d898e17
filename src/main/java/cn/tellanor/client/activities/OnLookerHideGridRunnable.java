/*
 * Swaps the onlooker screen from the game grid to the empty-state layout, after giving the adapter
 * the activity's current observableGames list.
 */
package cn.tellanor.client.activities;

import android.view.View;
import cn.tellanor.shafa42.R;

class OnLookerHideGridRunnable implements Runnable {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    OnLookerHideGridRunnable(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.gameAdapter.setmGameList(this.activity.observableGames);
        // 0 is View.VISIBLE, so if the empty layout already shows, a repeat run only refreshes the
        // adapter.
        if(this.activity.emptyLayout.getVisibility() != 0) {
            this.activity.findViewById(R.id.gridView_bk).setVisibility(View.GONE);
            // The selection is read while the grid is still shown, before it is set to GONE.
            this.activity.selectedIndex = this.activity.observerGrid.getSelectedItemPosition();
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.observerGrid.setVisibility(View.GONE);
        }

    }
}
