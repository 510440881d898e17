package cn.tellanor.client.activities;

import android.view.View;

class TabSecondClick implements View.OnClickListener {
    final GameDetailActivity activity;

    TabSecondClick(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.requestFocus();
        this.activity.viewPager.setCurrentItem(1);
    }
}
