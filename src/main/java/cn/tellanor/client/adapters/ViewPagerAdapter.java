/*
 * Pages over a list of prebuilt views. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page key, and isViewFromObject matches keys by
 * identity. destroyItem removes the view that is at that position in the current list.
 */
package cn.tellanor.client.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> mList;

	public ViewPagerAdapter(List<View> list) {
		mList = list;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(mList.get(position));
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * The default PagerAdapter result treats every page as unchanged, so setmList's refresh keeps
	 * existing pages in place.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mList.get(position));
		return mList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public List<View> getmList() {
		return mList;
	}

	/**
	 * Swaps the backing list and refreshes the page count.
	 */
	public void setmList(List<View> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

}
