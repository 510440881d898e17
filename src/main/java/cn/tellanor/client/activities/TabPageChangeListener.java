/*
 * Keeps the detail screen's two tab headers in step with the ViewPager. Whenever a page is
 * selected, the pager gets its selected background and the header for that page is highlighted
 * while the other is reset. tabView is the header for page 0 and activity.topRankTab the header
 * for page 1.
 */
package cn.tellanor.client.activities;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final GameDetailActivity activity;
    final TextView tabView;
    TabPageChangeListener(GameDetailActivity activity, TextView tabView) {
        this.activity= activity;
        this.tabView=tabView;
    }
    /**
     * Scroll callbacks are left empty; only onPageSelected changes the look.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.detailPager.setBackgroundResource(R.drawable.game_detail_bk_select);
        // Pages other than 0 and 1 change only the pager background.
        if (position == 0) {
            tabView.setBackgroundResource(R.drawable.game_detail_tab_selected);
            activity.topRankTab.setBackgroundResource(R.drawable.game_detail_tab_normal);
        } else if(position == 1){
            tabView.setBackgroundResource(R.drawable.game_detail_tab_normal);
            activity.topRankTab.setBackgroundResource(R.drawable.game_detail_tab_selected);
        }
    }
}
