package cn.tellanor.client.activities;

import android.view.View;

class TabFirstClickListener implements View.OnClickListener {
    final GameDetailActivity activity;

    TabFirstClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.detailPager.requestFocus();
        this.activity.detailPager.setCurrentItem(0);
    }
}
