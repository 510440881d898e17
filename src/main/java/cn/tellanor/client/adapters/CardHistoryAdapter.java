/*
 * Feeds a list view with recharge-card history rows, one CardHistoryEntity per row, padded to at
 * least ten rows. setmData pads the list and installs it, then getView binds each row through a
 * CardHistoryViewHolder kept in the row view's tag, so recycled rows skip inflation and view
 * lookups. Padding rows carry an empty card id and render as blank striped lines.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.CardHistoryEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值卡历史记录adapter
 */
public class CardHistoryAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Backing list; after setmData it holds at least ten entries, the extra ones being
	 * placeholders with an empty card id.
	 */
	private List<CardHistoryEntity> mData;

	public CardHistoryAdapter(Context context) {
		this.mContext = context;		
		mData = new ArrayList<CardHistoryEntity>();
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CardHistoryViewHolder holder;
		// A recycled row keeps its old holder and old state, so every visibility, background and
		// text below is set in both branches.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_card_history_item, null);
			holder = new CardHistoryViewHolder(this);
			holder.dateTv = (TextView) convertView.findViewById(R.id.card_pwd_tv);
			holder.countTv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.detail_tv);
			holder.priceTv = (TextView) convertView.findViewById(R.id.card_type_tv);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.tableRow1);
			holder.iconView = (ImageView) convertView.findViewById(R.id.line_img);
			convertView.setTag(holder);
		} else {
			holder = (CardHistoryViewHolder) convertView.getTag();
		}
		
		CardHistoryEntity entity = mData.get(position);
		
		// Only the first row shows itemLayout and iconView; other rows hide them with GONE, so
		// they take no space.
		if (position == 0) {
			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.GONE);
		}
		
		// Stripes: positions 1, 3 and 5 get table_item_bk, while positions 0, 2 and 4 get no_bk.
		if ((position + 1) %2 == 0) {
			holder.dateTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.countTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.nameTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.priceTv.setBackgroundResource(R.drawable.table_item_bk);
		} else {
			holder.dateTv.setBackgroundResource(R.drawable.no_bk);
			holder.countTv.setBackgroundResource(R.drawable.no_bk);
			holder.nameTv.setBackgroundResource(R.drawable.no_bk);
			holder.priceTv.setBackgroundResource(R.drawable.no_bk);
		}
		
		// Placeholder rows from setmData have an empty card id and get blank text. A charge time
		// of 5 is passed on as 5000, and the long literal keeps the product in long arithmetic.
		if (!"".equals(entity.getCard_id())) {
			holder.dateTv.setText(entity.getCard_id());
			holder.nameTv.setText(entity.getChargepoint_name());
			holder.priceTv.setText(entity.getChargepoint_type());
			holder.countTv.setText(AppUtils.formatDateTime(entity.getCharge_time() * 1000l));
		} else {
			holder.dateTv.setText("");
			holder.nameTv.setText("");
			holder.priceTv.setText("");
			holder.countTv.setText("");
		}
		
		holder.dateTv.setSelected(true);
		holder.nameTv.setSelected(true);
		holder.priceTv.setSelected(true);
		holder.countTv.setSelected(true);
		
		return convertView;
	}


	public List<CardHistoryEntity> getmData() {
		return mData;
	}

	public void setmData(List<CardHistoryEntity> mData) {
		// add some default item
		if (mData == null) {
			mData = new ArrayList<CardHistoryEntity>();
		}
		
		// Example: a 3-item list gets 7 placeholders, for 10 rows. A list of 10 or more is left as
		// is, and placeholders are appended to the passed list itself.
		int size = 10;
		if (mData.size() < size) {
			for (int index=mData.size(); index<size; ++index) {
				CardHistoryEntity e = new CardHistoryEntity();
				e.setCard_id("");
				mData.add(e);
			}
		}
		
		this.mData = mData;
		notifyDataSetChanged();
	}

}
