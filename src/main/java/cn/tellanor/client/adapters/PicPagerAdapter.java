/*
 * Supplies a ViewPager with one pre-inflated layout_pic page per picture entity. The pages are
 * kept in a list that the pager attaches and detaches by position. The entities are only counted
 * here, and callers reach the pages through getmViews or replace them with setmViews.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.tellanor.client.entity.GameDetailPicEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class PicPagerAdapter extends PagerAdapter{
	private List<GameDetailPicEntity> mPics;
	private List<View> mViews;
	private Context mContext;
	public PicPagerAdapter(Context context,List<GameDetailPicEntity> pics){
		mPics = pics;
		mContext = context;
		// The page count is fixed here: three entities give three inflated pages, each without a
		// parent until instantiateItem adds it to the pager.
		mViews = new ArrayList<View>();
		for(int i = 0;i<mPics.size();i++){
			View root = View.inflate(mContext, R.layout.layout_pic, null);
			mViews.add(root);		
		}
	}
	@Override
	public void destroyItem(View container, int position, Object object) {  
		((ViewPager)container).removeView(mViews.get(position)); 
	} 
	@Override
	public int getCount() {
		return mViews.size();
	}
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	public List<View> getmViews() {
		return mViews;
	}
	@Override  
	public Object instantiateItem(View container, int position) {  
		((ViewPager)container).addView(mViews.get(position));  
		// The page view itself is returned as the page key, which is why isViewFromObject can
		// compare by identity.
		return mViews.get(position);
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	public void setmViews(List<View> views) {
		mViews = views;
	}	
}
