/*
 * Lists bonus-gold recharge options, each drawn by a RechargeCardPriceView that shows the price
 * and the gold amount. One selected position and one focus flag are kept here. Every row compares
 * itself with the selected position, and the same focus state is pushed to all rows. The selection
 * and focus setters redraw the list; setmData does not.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.view.RechargeCardPriceView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class SmsRechargeAdapter extends BaseAdapter {

	private Context mContext;
	private List<BonusGoldEntity> mData;

	/**
	 * Index of the highlighted row, starting at the first row.
	 */
	private int mPriceSelectPostion = 0;
	
	/**
	 * Applied to every row alike, not only to the selected one.
	 */
	private boolean mIsFocuse = false;
	
	public SmsRechargeAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<BonusGoldEntity>();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The row view is itself the holder, so no tag is needed; a recycled view is reused by
		// casting it back.
		if (null == convertView) {
			RechargeCardPriceView view = new RechargeCardPriceView(mContext);
			convertView = view;
		}

		RechargeCardPriceView holder = (RechargeCardPriceView) convertView;

		BonusGoldEntity mEntity = mData.get(position);

		// The rmb value is divided by 100 before being formatted into rmb_lab, so 600 shows as 6.
		holder.SetRmbTv(String.format(mContext.getString(R.string.rmb_lab), mEntity.getRmb() / 100));
		holder.setGoldTv("" + mEntity.getGold());

		holder.setSelectFlag(mPriceSelectPostion == position);
		
		holder.setFocuseState(mIsFocuse);

		return convertView;
	}

	public int getmPriceSelectPostion() {
		return mPriceSelectPostion;
	}

	public void setmPriceSelectPostion(int mPriceSelectPostion) {
		this.mPriceSelectPostion = mPriceSelectPostion;
		notifyDataSetChanged();
	}

	public List<BonusGoldEntity> getmData() {
		return mData;
	}

	/**
	 * Does not call notifyDataSetChanged, so the new list shows only after something else
	 * refreshes, such as setmPriceSelectPostion.
	 */
	public void setmData(List<BonusGoldEntity> mData) {
		this.mData = mData;
	}

	public boolean ismIsFocuse() {
		return mIsFocuse;
	}

	public void setmIsFocuse(boolean mIsFocuse) {
		// Notifies only on an actual change, so repeated focus events with the same value do not
		// rebind every row.
		if (this.mIsFocuse != mIsFocuse) {
			this.mIsFocuse = mIsFocuse;
			notifyDataSetChanged();
		}
	}

}
