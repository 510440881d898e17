/*
 * Builds the rows of a settings list dialog from an array of labels, comparing each label with
 * entries of the list_dialog_array resource to decide which value text, icon and arrow the row
 * shows. getView reads the online count string, a bitrate index, the auto-low-rate and gamepad
 * flags from UserPreferences and SharedPreferences, and the focus and host flags held on the
 * adapter. The setters for focus, online count and bitrate call notifyDataSetChanged so visible
 * rows rebind. setIsHost does not, so a host change appears only on the next bind.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class ListDialogAdapter extends BaseAdapter {
	private Context mContext;
	private String mOnLineNumStr ="";	
	private boolean isFocuse = true;

	private SharedPreferences mSharedPreferences;
	private String[] mAutoSetRateArray;
	private String[] mGamePadArray;
	private String[] mRateArray;
	private String[] mAllData;
	private UserPreferences mMyUser;
	private Drawable mVipDrawable;
	private String[] mData;
	private boolean isHost = false;
	private Drawable mOccupiedDrawable;
	/**
	 * Bitrate index chosen through setmBitratePostion; -1 means none was chosen, so getView falls
	 * back to the stored VideoBitrate preference.
	 */
	private int mBitratePostion = -1;
	private String[] mRationArray;
	public ListDialogAdapter(Context context,String[] data,String onLineNum) {
		mContext = context;
		mData = data;
		mOnLineNumStr = onLineNum;
	
		mMyUser = UserPreferences.getInstance(mContext);
		// Mode 0 is Context.MODE_PRIVATE; getView reads the VideoBitrate key from this preferences
		// file.
		mSharedPreferences = mContext.getSharedPreferences("set_xml_20150730", 0);			
		
		mGamePadArray = mContext.getResources().getStringArray(R.array.game_activity_softgamepad_array);
		mAutoSetRateArray = mContext.getResources().getStringArray(R.array.game_activity_autolow_array);
		mAllData = mContext.getResources().getStringArray(R.array.list_dialog_array);
		mVipDrawable = mContext.getResources().getDrawable(R.drawable.svip_icon);
		mRationArray = mContext.getResources().getStringArray(R.array.game_activity_rate_array);
		
		mOccupiedDrawable = mContext.getResources().getDrawable(R.drawable.vipoccupiedflag);
		//这一步必须要做,否则不会显示.
		mOccupiedDrawable.setBounds(0, 0, mOccupiedDrawable.getMinimumWidth(),mOccupiedDrawable.getMinimumHeight());
		// Unlike the occupied flag, the VIP icon is sized from dimension resources rather than its
		// own minimum size; setCompoundDrawables draws with these bounds.
		mVipDrawable.setBounds(0, 
				0, 
				mContext.getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
				mContext.getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
	}
	
	//判断是否拥有二级菜单.
	public boolean HaveSecondMenu(String itemName) {
		boolean ret = false;
		// Reloads the resource array on every call and matches by exact string equality, so a row
		// counts only if its label is identical to one of these six entries.
		String[] tempStr = mContext.getResources().getStringArray(R.array.list_dialog_array);		
		if( itemName.equals(tempStr[1]) ||
			itemName.equals(tempStr[8]) ||
			itemName.equals(tempStr[3]) ||
			itemName.equals(tempStr[4]) ||
			itemName.equals(tempStr[5]) ||
			itemName.equals(tempStr[6]))
		{
			ret = true;
		}
		
		return ret;
	}	
	
	@Override
	public int getCount() {			
	    return mData.length;
	}

	@Override
	public Object getItem(int pos) {
		return mData[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public String getItemString(int pos) {
		// Returns an empty string instead of reading the array when mData is null or pos is at or
		// past the end.
		String ret = "";
		if( mData != null && pos < mData.length )
			ret = mData[pos];		
		
		return ret;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ListDialogViewHolder holder = null;	
		String textlable = "";
		
		// Reuses convertView and its tagged holder when the list recycles a row, so every view is
		// reset below; otherwise values from the row's previous item would remain.
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.layout_listdialog_item, null);
			holder = new ListDialogViewHolder(this);
			holder.nameTv = (TextView) convertView.findViewById(R.id.item1_tv);
			holder.priceTv = (TextView) convertView.findViewById(R.id.item2_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.item1_falg_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.item2_tv_falg);
			holder.iconView = (ImageView) convertView.findViewById(R.id.right_arrow_icon);
			convertView.setTag(holder);
		} else {
			holder = (ListDialogViewHolder) convertView.getTag();
		}
			
		textlable = mData[pos];		
		// The occupied flag is restored on every bind, so a recycled row that showed the VIP icon
		// for the bitrate item does not keep it.
		holder.priceTv.setCompoundDrawables(mOccupiedDrawable, null, null, null);		
		
		holder.nameTv.setText(textlable);
			
		holder.timeTv.setText(mAllData[6]);

		// Value and flag texts start hidden; only the online, bitrate, auto-low and gamepad
		// branches below make the value visible.
		holder.priceTv.setText(mAutoSetRateArray[0]);
		holder.priceTv.setVisibility(View.INVISIBLE);
		
		holder.statusTv.setText(mAutoSetRateArray[0]);
		holder.statusTv.setVisibility(View.INVISIBLE);
		
		// The branches below override this arrow: each value row hides it, and the item at index 1
		// also hides it unless isHost is true.
		if (HaveSecondMenu(textlable)){
			holder.iconView.setVisibility(View.VISIBLE);
		}else{
			holder.iconView.setVisibility(View.GONE);
		}		

		if (textlable.equals(mAllData[3])){
			holder.priceTv.setVisibility(View.VISIBLE);
			holder.priceTv.setText(mOnLineNumStr);
			
			holder.iconView.setVisibility(View.GONE);
		}else if (textlable.equals(mAllData[4])){
			// Example: stored value 1, no session choice (-1) and an expired VIP give index 2, so
			// mRationArray[2] is shown without the VIP icon.
			int position = mSharedPreferences.getInt("VideoBitrate", 1);
			if (-1 != mBitratePostion)
				position = mBitratePostion;	
						
			if(UserPreferences.getInstance(mContext).isVipExpired() && position == 1 ){
				position = 2;
			}
				
			String bitRateStr = mRationArray[position];	
			holder.priceTv.setText(bitRateStr);
		
			// The VIP icon is chosen by comparing the displayed text, so it appears only when the
			// resolved string equals mRationArray[1].
			if (bitRateStr.equals(mRationArray[1])){	
				holder.priceTv.setCompoundDrawables(mVipDrawable, null, null, null);
			}			
			
			holder.iconView.setVisibility(View.GONE);
			holder.priceTv.setVisibility(View.VISIBLE);
		}else if (textlable.equals(mAllData[5])){		
			holder.priceTv.setVisibility(View.VISIBLE);
			// Auto-low on shows index 0, off shows index 1.
			holder.priceTv.setText(mAutoSetRateArray[(!mMyUser.isAutoLowRate() ? 1 : 0)]);				
			holder.iconView.setVisibility(View.GONE);										
		}else if (textlable.equals(mAllData[6]) ){	
			holder.priceTv.setVisibility(View.VISIBLE);
			// Index 0 is shown only when getSupportGamepad returns exactly 1; any other value
			// shows index 1.
			holder.priceTv.setText(mGamePadArray[(mMyUser.getSupportGamepad() != 1 ? 1 : 0)]);			
			holder.iconView.setVisibility(View.GONE);
		}else{
			holder.nameTv.setText(textlable);					
			
			holder.priceTv.setText(mAutoSetRateArray[0]);
			holder.priceTv.setVisibility(View.INVISIBLE);
		}
		
		if (textlable.equals(mAllData[1])){
			if (!isHost)
				holder.iconView.setVisibility(View.GONE);
		}
		
		// The background follows the adapter-wide focus flag, so every row switches together when
		// setIsFocuse changes it.
		if (isFocuse)
			convertView.setBackgroundResource(R.drawable.list_dialog_selector);
		else
			convertView.setBackgroundResource(R.drawable.gamedialog_1st_normal);
		return convertView;
	}		
	
	public boolean isFocuse() {
		return isFocuse;
	}
	
	public void setIsFocuse(boolean isFocuse) {
		// Rebinds only when the flag actually changes.
		if( this.isFocuse != isFocuse )
		{
			this.isFocuse = isFocuse;
			notifyDataSetChanged();
		}
	}
	
	public void setmOnLineNumStr(String num){
		mOnLineNumStr = num;
		notifyDataSetChanged();
	}

	public boolean isHost() {
		return isHost;
	}

	public void setIsHost(boolean isHost) {
		this.isHost = isHost;
	}

	/**
	 * Any value other than -1 overrides the stored preference in getView, so it has to be a valid
	 * index into the rate array.
	 */
	public void setmBitratePostion(int bitrate){
		mBitratePostion = bitrate;
		notifyDataSetChanged();
	}
	
	public int getmBitratePostion(){
		return mBitratePostion;
	}

	public String getmOnLineNumStr() {
		return mOnLineNumStr;		
	}
}
