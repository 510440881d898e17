package cn.tellanor.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户设置页的标题栏: 每页一个标题, 当前页高亮, 点击标题翻到该页
 */
public class UserTitleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager mViewPager;

	public UserTitleIndicator(Context context) {
		this(context, null);
	}

	public UserTitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mViewPager.setOnPageChangeListener(this);
		refresh();
	}

	/**
	 * 按适配器重建标题
	 */
	public void refresh() {
		removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int padding = (int) (20 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView title = new TextView(getContext());
			title.setText(adapter.getPageTitle(i));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			title.setPadding(padding, 0, padding, 0);
			title.setTag(i);
			title.setOnClickListener(this);
			addView(title);
		}
		onPageSelected(mViewPager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		mViewPager.setCurrentItem((Integer) v.getTag());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView title = (TextView) getChildAt(i);
			title.setSelected(i == position);
			title.setTextColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
