package cn.tellanor.client.activities;

import cn.tellanor.shafa42.R;

class OnLookerHideGridRunnable implements Runnable {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    OnLookerHideGridRunnable(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.gameAdapter.setmGameList(this.activity.observableGames);
        if(this.activity.emptyLayout.getVisibility() != 0) {
            this.activity.findViewById(R.id.gridView_bk).setVisibility(8);
            this.activity.selectedIndex = this.activity.observerGrid.getSelectedItemPosition();
            this.activity.emptyLayout.setVisibility(0);
            this.activity.observerGrid.setVisibility(8);
        }

    }
}
