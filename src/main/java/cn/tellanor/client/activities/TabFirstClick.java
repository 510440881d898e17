package cn.tellanor.client.activities;

import android.view.View;

class TabFirstClick implements View.OnClickListener {
    final GameDetailActivity activity;

    TabFirstClick(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.requestFocus();
        this.activity.viewPager.setCurrentItem(0);
    }
}
