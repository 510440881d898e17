/*
 * Pages one GameListGallery per category through a ViewPager. The galleries are all created in the
 * constructor, one for each entry of the category list. instantiateItem adds the prebuilt gallery
 * to the pager and returns it as the page key, and destroyItem removes it again while the list
 * keeps it for later reuse.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.view.GameListGallery;

import java.util.ArrayList;
import java.util.List;

/** 游戏列表组合适配器
 */
public class GameListPagerAdapter extends PagerAdapter {
	
	private Context mContext;
	private List<GameListGallery> mViews;
	private List<CategoryEntity> mList;
	
	public GameListPagerAdapter(Context c, List<CategoryEntity> list){
		mContext = c;
		mList = list;
		mViews = new ArrayList<GameListGallery>();
		for (int i = 0; i < mList.size(); i++) {
			mViews.add(new GameListGallery(mContext));
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mViews.get(position));
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	public List<GameListGallery> getmViews() {
		return mViews;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mViews.get(position));
		return mViews.get(position);
	}
 
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page keys are the gallery views themselves, so an identity comparison is enough.
		return view == object;
	}
	
	/**
	 * getCount follows the category list while pages are looked up here by position, so a
	 * replacement list needs at least one view per category.
	 */
	public void setmViews(List<GameListGallery> mViews) {
		this.mViews = mViews;
	}

}
