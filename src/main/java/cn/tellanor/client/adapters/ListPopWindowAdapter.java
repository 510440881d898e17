/*
 * Binds a list of ChargePointsEntity records to pop-up rows, each showing a coin amount and a gold
 * amount on a background chosen from the entity's deadline increase. The list passed to the
 * constructor is kept by reference, so changes the caller makes to it show once the list rebinds.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopWindowAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChargePointsEntity> mData = new ArrayList<ChargePointsEntity>();

	public ListPopWindowAdapter(Context context,List<ChargePointsEntity> data) {
		mContext = context;
		// Keeps the caller's list itself rather than a copy.
		mData = data;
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
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ListPopWindowViewHolder holder = null;	
		
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.layout_listpopwindow_item, null);
			holder = new ListPopWindowViewHolder(this);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.listitem_root_layout); 
			holder.titleTv = (TextView) convertView.findViewById(R.id.chargepoints_coin); 
			holder.contentTv = (TextView) convertView.findViewById(R.id.chargepoints_gold);
			convertView.setTag(holder);
		} else {
			holder = (ListPopWindowViewHolder) convertView.getTag();
		}		

		ChargePointsEntity entity = mData.get(pos);
		// Only the exact values 86400, 604800 and 2678400 pick the day, week and month selectors;
		// any other value also falls back to the month selector.
		if (entity.getDeadline_time_increase() == 86400L){
			holder.itemLayout.setBackgroundResource( R.drawable.buygame_day_selector );		
		}else if (entity.getDeadline_time_increase() == 604800L){
			holder.itemLayout.setBackgroundResource( R.drawable.buygame_week_selector );		
		}else if (entity.getDeadline_time_increase() == 2678400L){
			holder.itemLayout.setBackgroundResource( R.drawable.buygame_month_selector );			
		}else{
			holder.itemLayout.setBackgroundResource( R.drawable.buygame_month_selector );			
		}
	
		// -1 marks a missing amount and is shown as a dash; every other value, including 0, is
		// shown as a number.
		if(-1 != entity.getCoin()){
			holder.titleTv.setText("" + entity.getCoin());
		}else{
			holder.titleTv.setText("—");
		}	
				
		if(-1 != entity.getGold()){
			holder.contentTv.setText("" + entity.getGold());
		}else{
			holder.contentTv.setText("—");
		}	
		
		return convertView;
	}		

}
