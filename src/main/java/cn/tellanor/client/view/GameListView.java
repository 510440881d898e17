/*
 * Shows a horizontally paged list of game categories, with one GameListGallery page per
 * CategoryEntity, inside an inflated layout that has a bottom key-hint bar. The constructor opens
 * the pager at a given position and sets that page up by hand. Later page changes go through
 * onPageSelected, which tags the gallery with its category, selects its first or last item by
 * swipe direction, toggles the X hint and broadcasts the new page index.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.adapters.GameListPagerAdapter;
import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.shafa42.R;

import java.util.List;

public class GameListView extends LinearLayout implements OnPageChangeListener{

	private Context mContext;
	
	private GameListPagerAdapter mAdapter;
	
	private View mView;
	
	private ViewPager mPager;
	
	private List<CategoryEntity> mList ;
	
	/**
	 * Index of the previously selected page, compared with the new one to tell backward paging
	 * from forward paging; it starts at 0 whatever the starting position is.
	 */
	private int last_page =0;
	
	public GameListView(Context context, List<CategoryEntity> mList,int mPoston){
		super(context);
		
		this.mContext = context;
		
		this.mList = mList;
		
		mView = View.inflate(context, R.layout.layout_game_liset, null);
		
		
		mPager = (ViewPager) mView.findViewById(R.id.vPager);
		
		RelativeLayout.LayoutParams mPagerLayoutParams = (android.widget.RelativeLayout.LayoutParams) mPager.getLayoutParams();
		
		// Screens 1024 pixels wide or narrower give the pager a 10-pixel top margin; wider screens
		// keep the layout's margin.
		if(TellanorApplication.screenWidth <= 1024)
		{
			mPagerLayoutParams.topMargin = 10;
			mPager.setLayoutParams(mPagerLayoutParams);
		}
		
	

        mAdapter = new GameListPagerAdapter(context, mList);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(mPoston);
        // The listener is attached only after setCurrentItem, so the starting page gets no
        // onPageSelected call; the lines below do its category and X-hint setup directly, and
        // mList needs an entry at mPoston.
        mPager.setOnPageChangeListener(this);
		
        ((GameListGallery)(mAdapter.getmViews().get(mPoston))).setmGameTypeId(mList.get(mPoston));
        
        BottomVirtualKeyView mBottomKeyView = (BottomVirtualKeyView) mView.findViewById(R.id.bottomkeyview);
        
        mBottomKeyView.setLBVisibility(true);
        mBottomKeyView.setRBVisibility(true);
        
        if(mPoston == 0)
        {
        	mBottomKeyView.setXVisibility(true);
        	mBottomKeyView.setXtipsTv(mContext.getString(R.string.teleport));
        }
        
        addView(mView);
        
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
    }

    @Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Example: going from page 3 to page 2 gives last_page 3 > 2, so the gallery's last item
		// is selected; moving to a higher page selects its first item instead.
		if(last_page > arg0)
		{
			((GameListGallery)(mAdapter.getmViews().get(arg0))).selectLast();
		}else{
			((GameListGallery)(mAdapter.getmViews().get(arg0))).selectFirest();
		}
		
		BottomVirtualKeyView mBottomKeyView = (BottomVirtualKeyView) mView.findViewById(R.id.bottomkeyview);
        
        
        if(arg0 == 0)
        {
        	mBottomKeyView.setXVisibility(true);
        	mBottomKeyView.setXtipsTv(mContext.getString(R.string.teleport));
        }else{
        	  mBottomKeyView.setXVisibility(false);
        }
        
        last_page = arg0;
		
		((GameListGallery)(mAdapter.getmViews().get(arg0))).setmGameTypeId(mList.get(arg0));
		mAdapter.notifyDataSetChanged();
		
		 // Receivers of this action read the newly selected index from the "page" extra.
		 Intent mIntent = new Intent("cn.tellanor.change_game_type");
		 mIntent.putExtra("page", arg0);
		 mContext.sendBroadcast(mIntent);
	}
	
	public ViewPager getmPager() {
		return mPager;
	}

	public void setmPager(ViewPager mPager) {
		this.mPager = mPager;
	}

	public GameListPagerAdapter getmAdapter() {
		return mAdapter;
	}

	public void setmAdapter(GameListPagerAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}
	
	
	

}
