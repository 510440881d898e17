package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.tellanor.client.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: 竖直显示当前项及上下各一项, 上下键滚动, 点击项选中
 */
public class WheelView extends LinearLayout implements View.OnClickListener {
	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setFocusable(true);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		layoutItems();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		layoutItems();
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		mClickingListeners.add(listener);
	}

	private void layoutItems() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = mCurrentItem - 1; i <= mCurrentItem + 1; i++) {
			View item;
			if (i < 0) {
				item = mAdapter.getEmptyItem(null, this);
			} else if (i >= mAdapter.getItemsCount()) {
				item = mAdapter.getBottomEmptyItem(null, this);
			} else {
				item = mAdapter.getItem(i, null, this);
				item.setTag(i);
				item.setOnClickListener(this);
				item.setSelected(i == mCurrentItem);
			}
			addView(item);
		}
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		setCurrentItem(index);
		for (OnWheelClickedListener listener : mClickingListeners) {
			listener.onItemClicked(this, index);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
			return super.onKeyDown(keyCode, event);
		}
		for (OnWheelScrollListener listener : mScrollingListeners) {
			listener.onScrollingStarted(this);
		}
		setCurrentItem(mCurrentItem + (keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1));
		for (OnWheelScrollListener listener : mScrollingListeners) {
			listener.onScrollingFinished(this);
		}
		return true;
	}
}
