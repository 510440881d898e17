/*
 * Shows the set_array strings as tiles and enlarges the tile at the selected position; changing
 * the selection redraws the list so the larger size moves with it.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class SetAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * -1 matches no row, so every tile starts at the normal size.
	 */
	private int mSelectPostion = -1;
	private String[] mArray;

	public SetAdapter(Context context) {

		mContext = context;
		mArray = mContext.getResources().getStringArray(R.array.set_array);

	}

	@Override
	public int getCount() {
		return mArray.length;
	}

	@Override
	public Object getItem(int position) {
		return mArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SetViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_setitem, null);
			holder = new SetViewHolder(this);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.item_center_tv);
			holder.valueTv = (TextView) convertView
					.findViewById(R.id.item_bottom_tv);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.root_layout);
			convertView.setTag(holder);
		} else {

			holder = (SetViewHolder) convertView.getTag();
		}
		// The cast requires root_layout to sit inside a LinearLayout. Sizes are raw pixels, so the
		// selected tile is 228 by 200 and the others 184 by 162 at any screen density.
		LinearLayout.LayoutParams vParams = (LinearLayout.LayoutParams) holder.rootLayout
				.getLayoutParams();
		if (mSelectPostion == position) {
			vParams.width = 228;
			vParams.height = 200;
		} else {

			vParams.width = 184;
			vParams.height = 162;
		}

		// Both sizes are written on every call because a recycled view may still carry the
		// enlarged size.
		holder.rootLayout.setLayoutParams(vParams);
		holder.nameTv.setText(mArray[position]);
		return convertView;
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	public void setmSelectPostion(int mSelectPostion) {
		this.mSelectPostion = mSelectPostion;
		notifyDataSetChanged();
	}

}
