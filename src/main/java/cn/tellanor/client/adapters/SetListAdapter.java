/*
 * Lists the set_array labels and adds a value text on three rows. Row 0 shows servername, row 1
 * shows the string given to the constructor or setmItem1Str, and row 4 shows the app version name,
 * which setmUpdateProgressStr can replace. Each setter refreshes the list.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.shafa42.R;

public class SetListAdapter extends BaseAdapter {
	private Context mContext;
	private String[] mTipsArray;
	private String mUpdateProgressStr = "";
	private String mItem1Str;
	private String servername = "";

	public SetListAdapter(Context context, String item1Str) {
		mContext = context;
		mTipsArray = mContext.getResources().getStringArray(R.array.set_array);
		mItem1Str = item1Str;
		// Starts as the version name, so row 4 shows it until a progress string replaces it.
		mUpdateProgressStr = AppUtils.getVersionName(context);

	}

	@Override
	public int getCount() {
		return mTipsArray.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the label.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SetListViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_set_item, null);
			holder = new SetListViewHolder(this);
			holder.nameTv = (TextView) convertView.findViewById(R.id.tips_tv);
			holder.valueTv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {

			holder = (SetListViewHolder) convertView.getTag();
		}

		holder.nameTv.setText(mTipsArray[position]);
		// Hidden first so that a view recycled from row 0, 1 or 4 doesn't leave a stale value on
		// another row; the switch shows it again only for those three.
		holder.valueTv.setVisibility(View.GONE);
		switch (position) {
		case 0:
			holder.valueTv.setVisibility(View.VISIBLE);
			holder.valueTv.setText(servername);
			break;
		case 1:
			holder.valueTv.setVisibility(View.VISIBLE);
			holder.valueTv.setText(mItem1Str);
			break;
		case 4:

			holder.valueTv.setVisibility(View.VISIBLE);
			holder.valueTv.setText(mUpdateProgressStr);
			break;
		}

		return convertView;
	}

	public String getmUpdateProgressStr() {
		return mUpdateProgressStr;
	}

	public String getmItem1Str() {
		return mItem1Str;
	}

	public void setmItem1Str(String mItem1Str) {
		this.mItem1Str = mItem1Str;
		notifyDataSetChanged();
	}

	public void setmUpdateProgressStr(String _mUpdateProgressStr) {
		this.mUpdateProgressStr = _mUpdateProgressStr;
		notifyDataSetChanged();

	}

}
