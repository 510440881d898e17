/*
 * Highlights the given tab and resets topRankTab on every touch action. Returning false leaves the
 * event unconsumed, so the view's own click and focus handling still run.
 */
package cn.tellanor.client.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

class TabSelectedTouchListener implements View.OnTouchListener {
    final GameDetailActivity activity;
    final TextView tabView;
    TabSelectedTouchListener(GameDetailActivity activity, TextView tabView) {
        this.activity= activity;
        this.tabView=tabView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.detailPager.setBackgroundResource(R.drawable.game_detail_bk_select);
        tabView.setBackgroundResource(R.drawable.game_detail_tab_selected);
        activity.topRankTab.setBackgroundResource(R.drawable.game_detail_tab_normal);
        return false;
    }
}
