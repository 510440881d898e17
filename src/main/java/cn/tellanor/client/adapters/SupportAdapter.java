/*
 * Shows a fixed set of drawable images, either gamepads or devices. The choice is made once in the
 * constructor, which points mData at one of two ten-entry arrays. getCount and getView read only
 * mData. getView inflates a new row for every call and sets the drawable at that position.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

public class SupportAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Ten drawable ids, shown when the adapter is built with isgamepad false.
	 */
	private int[] deviceArray = { R.drawable.box_1, R.drawable.box_2, R.drawable.box_3, R.drawable.box_4,
								R.drawable.box_5, R.drawable.box_01, R.drawable.box_6,R.drawable.box_7,
			R.drawable.tv_1, R.drawable.tv_2 };

	private int[] gamePadArray = { R.drawable.game_pad1, R.drawable.game_pad2, R.drawable.game_pad3, R.drawable.game_pad4, R.drawable.game_pad5,
			R.drawable.game_pad6, R.drawable.game_pad7, R.drawable.game_pad8,
			R.drawable.game_pad9, R.drawable.game_pad10 };

	private int[] mData;

	private boolean isGamePad = true;

	public SupportAdapter(Context context, boolean isgamepad) {
		mContext = context;

		isGamePad = isgamepad;

		// mData keeps a reference to the chosen array, so later calls to setDeviceArray or
		// setGamePadArray change the fields but not what this adapter shows.
		if (isGamePad) {
			mData = gamePadArray;
		} else {
			mData = deviceArray;
		}
	}

	@Override
	public int getCount() {
		return mData.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the drawable id at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is always overwritten, so each call inflates a fresh layout and recycled
		// rows are not reused.
		convertView = View.inflate(mContext, R.layout.layout_support_item, null);
		ImageView icon = (ImageView) convertView.findViewById(R.id.support_icon);
		icon.setImageResource(mData[position]);
		return convertView;
	}

	public int[] getDeviceArray() {
		return deviceArray;
	}

	public void setDeviceArray(int[] deviceArray) {
		this.deviceArray = deviceArray;
	}

	public int[] getGamePadArray() {
		return gamePadArray;
	}

	public void setGamePadArray(int[] gamePadArray) {
		this.gamePadArray = gamePadArray;
	}
}
