/*
 * Shows a list of button labels as rows and can give the start-game row a disabled look based on a
 * game detail entity. Each row is inflated once, and a SingleGameBtnViewHolder is stored in its
 * tag so recycled rows skip the view lookups. Styling reads the entity set by
 * setmGameDetailEntity. That setter does not refresh the list, so new styling appears only when
 * rows are next bound, for example after setmData calls notifyDataSetChanged.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class SingleGameBtnAdapter extends BaseAdapter {

	private Context mContext;

	private List<String> mData;

	/**
	 * While this is null, getView only sets the label text, and rows keep whatever colors and
	 * background the layout or a recycled view already has.
	 */
	private GameDetailEntity mGameDetailEntity = null;

	/**
	 * A null list is replaced with an empty one, so getCount returns 0 instead of failing on a
	 * fresh adapter.
	 */
	public SingleGameBtnAdapter(Context context, List<String> data) {
		mData = data;
		mContext = context;
		if (null == mData) {
			mData = new ArrayList<String>();
		}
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

	/**
	 * Returns "" when position is at or past the end; for a two-item list, position 3 gives ""
	 * rather than an exception.
	 */
	public String getItemStr(int position) {
		if (mData != null && mData.size() > position) {
			return mData.get(position);
		}
		return "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SingleGameBtnViewHolder holder;

		// Inflation and findViewById run only for new views; recycled views bring back the holder
		// stored in their tag.
		if (null == convertView) {
			holder = new SingleGameBtnViewHolder(this);
			convertView = View.inflate(mContext, R.layout.layout_singlegame_item, null);

			holder.nameTv = (TextView) convertView.findViewById(R.id.singlegame_item);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
			convertView.setTag(holder);
		} else {
			holder = (SingleGameBtnViewHolder) convertView.getTag();
		}

		holder.nameTv.setText(mData.get(position));

		if (mGameDetailEntity != null) {
			// The start-game row is found by comparing its label with the string resource, not by
			// its index.
			if (mData.get(position).equals(mContext.getString(R.string.startgame))) {
				// 5 * 60 is 300, so with expired equal to 1, 299 seconds left gives the disabled
				// look and 300 leaves the row unchanged.
				if (mGameDetailEntity.getExpired() == 1 && mGameDetailEntity.getLeft_trial_time() < 5 * 60) {

					holder.itemLayout.setBackgroundResource(R.drawable.singlegame_item_disenable_selector);
					holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.singlegame_pop_item_disenable_textcolor));

				}
			} else {
				// All other rows get the normal color and selector, which also clears disabled
				// styling that a recycled view may still carry.
				holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.singlegame_item_textcolor));
				holder.itemLayout.setBackgroundResource(R.drawable.singlegame_item_selector);
			}
		}

		return convertView;
	}

	public List<String> getmData() {
		return mData;
	}

	public void setmData(List<String> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public void setmGameDetailEntity(GameDetailEntity gameDetailEntity) {
		mGameDetailEntity = gameDetailEntity;
	}

}
