/*
 * Lists the help center titles from a string array resource and enlarges the row at the selected
 * position. Each bind rewrites the row's layout params, so a recycled view always ends up with the
 * size for its current position.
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

/** 帮助中心适配器
 */
public class HelpAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mArray;
	private int mSelectPostion = -1;
	
	public HelpAdapter(Context c){
		mContext = c;
		mArray = mContext.getResources().getStringArray(R.array.helper_center_array);
	}
	
	@Override
	public int getCount() {
		return mArray.length;
	}

	@Override
	public Object getItem(int arg0) {
		return mArray[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		HelpViewHolder holder;
		if(arg1 == null){
			arg1 = View.inflate(mContext, R.layout.layout_setitem, null);
			holder = new HelpViewHolder(this);
			holder.titleTv = (TextView) arg1.findViewById(R.id.item_center_tv);
			holder.contentTv = (TextView) arg1.findViewById(R.id.item_bottom_tv);
			holder.itemLayout = (RelativeLayout) arg1.findViewById(R.id.root_layout);
			arg1.setTag(holder);
		}else{
			holder = (HelpViewHolder) arg1.getTag();
		}
		
		// The cast requires the root layout's parent in the item layout to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
		// The selected row gets weight 228 and height 200; other rows get weight 184 and height
		// 162. LayoutParams heights are in pixels.
		if(mSelectPostion == arg0){
			params.weight = 228;
			params.height = 200;
		}else{
			params.weight = 184;
			params.height = 162;
		}
		holder.itemLayout.setLayoutParams(params);
		holder.titleTv.setText(mArray[arg0]);
		
		return arg1;
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	public void setmSelectPostion(int mSelectPostion) {
		// Refreshes on every call, even when the position is unchanged.
		this.mSelectPostion = mSelectPostion;
		notifyDataSetChanged();
	}
	
	
	
}
