package cn.tellanor.client.activities;

import android.view.View;

class TabSecondClickListener implements View.OnClickListener {
    final GameDetailActivity activity;

    TabSecondClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.detailPager.requestFocus();
        this.activity.detailPager.setCurrentItem(1);
    }
}
