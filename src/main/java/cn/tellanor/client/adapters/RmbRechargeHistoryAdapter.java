/*
 * Shows recharge history entries as rows of a five-column table. Header elements are visible only
 * on the first row, and every second row gets a background. setmData pads the list to at least ten
 * entries with blank-order-id placeholders, so the table always fills ten rows, and getView leaves
 * those placeholder rows empty. Rows are recycled through the inner view holder, which is stored
 * on each row's tag.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.RmbRechargeHistoryEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class RmbRechargeHistoryAdapter extends BaseAdapter {

	/**
	 * Caches the views found by id so that recycled rows skip findViewById; getView fills each
	 * field from the entity and decides which column each value goes to.
	 */
	class RmbRechargeHistoryViewHolder {
		private TextView dateTv;
		private TextView nameTv;
		private TextView priceTv;
		private TextView statusTv;
		private TextView countTv;// 支付渠道
		private LinearLayout itemLayout;
		private ImageView iconView;
	}

	private Context mContext;
	private List<RmbRechargeHistoryEntity> mData;

	public RmbRechargeHistoryAdapter(Context context) {
		this.mContext = context;
		mData = new ArrayList<RmbRechargeHistoryEntity>();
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
		RmbRechargeHistoryViewHolder holder;
		if (null == convertView) {
			convertView = View.inflate(mContext,
					R.layout.layout_rmb_history_item, null);
			holder = new RmbRechargeHistoryViewHolder();

			holder.dateTv = (TextView) convertView
					.findViewById(R.id.order_id_tv);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.order_price_tv);
			holder.priceTv = (TextView) convertView
					.findViewById(R.id.order_date_tv);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.tableRow1);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.line_img);
			holder.statusTv = (TextView) convertView
					.findViewById(R.id.goodname_tv);
			holder.countTv = (TextView) convertView
					.findViewById(R.id.order_type_tv);
			convertView.setTag(holder);
		} else {
			holder = (RmbRechargeHistoryViewHolder) convertView.getTag();
		}

		RmbRechargeHistoryEntity item = mData.get(position);
		// Only position 0 shows itemLayout and iconView. Every other row hides them with GONE, so
		// they take no space.
		if (0 == position) {
			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.GONE);
		}

		// position+1 is even for positions 1, 3 and 5, so those rows get table_item_bk while 0, 2
		// and 4 get no_bk. Both branches set a background because a row may be recycled from the
		// other kind.
		if ((position + 1) % 2 == 0) {
			holder.dateTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.nameTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.priceTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.statusTv.setBackgroundResource(R.drawable.table_item_bk);
			holder.countTv.setBackgroundResource(R.drawable.table_item_bk);
		} else {
			holder.dateTv.setBackgroundResource(R.drawable.no_bk);
			holder.nameTv.setBackgroundResource(R.drawable.no_bk);
			holder.priceTv.setBackgroundResource(R.drawable.no_bk);
			holder.statusTv.setBackgroundResource(R.drawable.no_bk);
			holder.countTv.setBackgroundResource(R.drawable.no_bk);
		}

		// Placeholder rows from setmData have an empty order id, so all five fields are cleared,
		// which also wipes any text left from a recycled row.
		if (!"".equals(item.getOrder_id())) {
			holder.dateTv.setText(item.getOrder_id());
			holder.nameTv.setText(String.format(
					mContext.getString(R.string.gold_coin_tips),
					item.getGold()));
			// getPayment_time is multiplied by 1000 as a long, turning seconds into the
			// milliseconds that formatDateTime receives; for example, 1500 becomes 1500000.
			holder.priceTv.setText(AppUtils.formatDateTime(item
					.getPayment_time() * 1000l));
			holder.statusTv.setText(item.getGood_name());
			holder.countTv.setText(item.getPay_channel());
			holder.dateTv.setSelected(true);
			holder.nameTv.setSelected(true);
			holder.priceTv.setSelected(true);
			holder.statusTv.setSelected(true);
			holder.countTv.setSelected(true);
		} else {
			holder.dateTv.setText("");
			holder.nameTv.setText("");
			holder.priceTv.setText("");
			holder.statusTv.setText("");
			holder.countTv.setText("");
		}

		return convertView;
	}

	public List<RmbRechargeHistoryEntity> getmData() {
		return mData;
	}

	/**
	 * Null becomes a new empty list. Short lists are then padded in place, so the caller's own
	 * list gains the placeholders: a list of 3 gets 7 entries appended, and a list of 10 or more
	 * is kept as is.
	 */
	public void setmData(List<RmbRechargeHistoryEntity> mData) {
		if (null == mData) {
			mData = new ArrayList<RmbRechargeHistoryEntity>();
		}

		if (mData.size() < 10) {
			for (int i = mData.size(); i < 10; i++) {
				RmbRechargeHistoryEntity item = new RmbRechargeHistoryEntity();
				item.setOrder_id("");
				mData.add(item);
			}
		}

		this.mData = mData;

		notifyDataSetChanged();
	}

}
