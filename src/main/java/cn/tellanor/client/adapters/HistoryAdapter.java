/*
 * Backs a ten-row history table. setmData takes a list of CoinHistoryEntity records and pads it
 * with placeholder entries until it holds ten. It then stores the list and refreshes. getView
 * inflates or reuses a row and fills its five text cells from the entry, or blanks them for
 * placeholders. It also shades every second row, and only the first row shows the views found as
 * tableRow1 and line_img.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.CoinHistoryEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter{

	
	private Context mContext;

	/**
	 * Holds the list passed to setmData, not a copy, so padding rows are added to the caller's
	 * list as well.
	 */
	private List<CoinHistoryEntity> mData;


	public HistoryAdapter(Context context) {
		super();
		mContext = context;
		mData = new ArrayList<CoinHistoryEntity>();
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
	 * Returns the live list, including any placeholder rows added by setmData.
	 */
	public List<CoinHistoryEntity> getmData() {
		return mData;
	}
	/**
	 * A null list becomes an empty one before padding, so the table always shows at least ten
	 * rows. For example, 3 entries get 7 placeholders for a count of 10, while 12 entries are kept
	 * as they are.
	 */
	public void setmData(List<CoinHistoryEntity> data) {
		if(data == null){
			data = new ArrayList<CoinHistoryEntity>();
		}
		// pad the table with empty rows up to 10 entries
		if(data.size() < 10){
			// Runs from the current size up to index 9, adding exactly enough entries to reach
			// ten.
			for (int i = data.size(); i < 10; i++) {
				CoinHistoryEntity payEntity = new CoinHistoryEntity();
				// The empty order id is the marker getView checks to tell a placeholder from a
				// real entry.
				payEntity.setOrder_id("");
				data.add(payEntity);
			}
		}
		this.mData = data;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HistoryViewHolder viewHolder;
		// A new row is inflated once and its views are cached in the tag; recycled rows skip the
		// lookups and read the holder back.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_history_item, null);
			viewHolder = new HistoryViewHolder(this);
			viewHolder.statusTv = (TextView) convertView.findViewById(R.id.order_tv);
			// 价格
			viewHolder.countTv = (TextView) convertView.findViewById(R.id.coin_tv);
			viewHolder.priceTv = (TextView) convertView.findViewById(R.id.use_type_TV);
			// 时间
			viewHolder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.type_tv);
			
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.tableRow1);
			
			viewHolder.iconView =  (ImageView) convertView.findViewById(R.id.line_img);
			

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HistoryViewHolder) convertView.getTag();
		}
		CoinHistoryEntity entity = mData.get(position);
		// Both branches set visibility explicitly because a recycled view that was once row 0
		// would otherwise keep these views visible.
		if(position == 0){
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.iconView.setVisibility(View.GONE);
			viewHolder.itemLayout.setVisibility(View.GONE);
		}
		
		
		
		
		// Placeholders take the else branch and clear every cell, which also wipes text left on a
		// recycled row by an earlier entry.
		if(!"".equals(entity.getOrder_id())) {
			viewHolder.statusTv.setText(entity.getOrder_id());
			// The coin text is the default and is then overridden. If all three amounts are zero,
			// the free label is shown. Otherwise a non-zero gold wins, then a non-zero bean. For
			// example, gold 0, coin 5, bean 3 shows the bean label with 3, while gold 0, coin 5,
			// bean 0 keeps the coin label.
			viewHolder.countTv.setText(String.format(mContext.getString(R.string.coin_tips_lab), entity.getCoin()));
			if(entity.getGold() == 0 && entity.getCoin() == 0 && entity.getBean() == 0){
				viewHolder.countTv.setText(R.string.free_lab);
			}else if(entity.getGold() != 0){
				viewHolder.countTv.setText(String.format(mContext.getString(R.string.gold_coin_tips), entity.getGold()));
			}else if(entity.getBean() != 0){
				viewHolder.countTv.setText(String.format(mContext.getString(R.string.bean_tips_lab), entity.getBean()));
			}
			viewHolder.priceTv.setText(entity.getChargepoint_type());
			// The 1000L turns the stored time into milliseconds and makes the multiplication a
			// long, even if the time is an int.
			viewHolder.dateTv.setText(AppUtils
					.formatDateTime(entity.getCreate_time() * 1000L));
			viewHolder.nameTv.setText(entity.getChargepoint_name());
		}else{
			viewHolder.statusTv.setText("");
			viewHolder.countTv.setText("");
			viewHolder.priceTv.setText("");
			viewHolder.dateTv.setText("");
			viewHolder.nameTv.setText("");
		}

		
		// Positions 1, 3, 5 and so on get the shaded background, and even positions get no_bk.
		// Both cases are set so recycled rows do not keep the wrong one.
		if ((position + 1) % 2 == 0) {
			viewHolder.statusTv
					.setBackgroundResource(R.drawable.table_item_bk);
			viewHolder.dateTv.setBackgroundResource(R.drawable.table_item_bk);
			viewHolder.nameTv.setBackgroundResource(R.drawable.table_item_bk);
			viewHolder.countTv.setBackgroundResource(R.drawable.table_item_bk);
			viewHolder.priceTv.setBackgroundResource(R.drawable.table_item_bk);

		} else {
			viewHolder.statusTv.setBackgroundResource(R.drawable.no_bk);
			viewHolder.dateTv.setBackgroundResource(R.drawable.no_bk);
			viewHolder.nameTv.setBackgroundResource(R.drawable.no_bk);
			viewHolder.countTv.setBackgroundResource(R.drawable.no_bk);
			viewHolder.priceTv.setBackgroundResource(R.drawable.no_bk);
		}

		// A TextView needs the selected state for marquee scrolling, so every cell is marked
		// selected on each bind.
		viewHolder.statusTv.setSelected(true);
		viewHolder.countTv.setSelected(true);
		viewHolder.priceTv.setSelected(true);
		viewHolder.dateTv.setSelected(true);
		viewHolder.nameTv.setSelected(true);
		return convertView;

	}
	

		

}
