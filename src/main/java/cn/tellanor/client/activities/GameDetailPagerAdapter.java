/*
 * Pages two fixed views owned by GameDetailActivity: position 0 shows descriptionView and position
 * 1 shows topRankView. Each view is added to the pager container when instantiated and removed
 * when destroyed.
 */
package cn.tellanor.client.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GameDetailPagerAdapter extends PagerAdapter {

    private final GameDetailActivity activity;

    public GameDetailPagerAdapter(GameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The default is both pages; setCount(1) leaves only the description page, and
     * notifyDataSetChanged makes the pager pick up the new count.
     */
    private int count = 2;

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position == 0) {
            // Removing the view lets the same instance be added again later, because a view that
            // still has a parent cannot be added to a container.
            container.removeView(activity.descriptionView);
        } else if (position == 1) {
            container.removeView(activity.topRankView);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            container.addView(activity.descriptionView);
            view = activity.descriptionView;
        } else if (position == 1) {
            container.addView(activity.topRankView);
            view = activity.topRankView;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return arg0 == arg1;
    }

}
