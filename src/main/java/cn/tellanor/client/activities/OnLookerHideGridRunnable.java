package cn.tellanor.client.activities;

import cn.tellanor.shafa42.R;

class OnLookerHideGridRunnable implements Runnable {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    OnLookerHideGridRunnable(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.gameAdapter.setmGameList(this.activity.gameList);
        if(this.activity.emptyView.getVisibility() != 0) {
            this.activity.findViewById(R.id.gridView_bk).setVisibility(8);
            this.activity.selectedPosition = this.activity.gameGridView.getSelectedItemPosition();
            this.activity.emptyView.setVisibility(0);
            this.activity.gameGridView.setVisibility(8);
        }

    }
}
