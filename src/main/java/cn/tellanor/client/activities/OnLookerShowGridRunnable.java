package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.shafa42.R;

class OnLookerShowGridRunnable implements Runnable {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    OnLookerShowGridRunnable(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.emptyView.getVisibility() == 0) {
            this.activity.emptyView.setVisibility(8);
            this.activity.gameGridView.setVisibility(0);
            this.activity.findViewById(R.id.gridView_bk).setVisibility(0);
        }

        this.activity.gameAdapter.setmGameList(this.activity.gameList);
        ListViewMeasureUtils.measureGridHeightFromRows(this.activity.gameGridView, 2);
        this.activity.selectedPosition = this.activity.gameGridView.getSelectedItemPosition();
    }
}
