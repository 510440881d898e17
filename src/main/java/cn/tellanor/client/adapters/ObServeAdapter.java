/*
 * Binds an array of labels to single-text rows for an observer settings list, where the row whose
 * label matches the area_lab string shows the selected server's name instead. That name comes from
 * the ServerEntity set through setmSelectServerEntity, or from the name stored in UserPreferences
 * when none is set. setIsFocuse and setmSelectServerEntity call notifyDataSetChanged so visible
 * rows rebind, and the focus flag picks the background for every row at once.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class ObServeAdapter extends BaseAdapter {
	private Context mContext;
	private boolean isFocuse = true;

	private SharedPreferences mSharedPreferences;
	private String[] mAutoSetRateArray;
	private String[] mGamePadArray;
	private String[] mRateArray;
	private String[] mAllData;
	private UserPreferences mMyUser;
	private String[] mData;
	private boolean isHost = false;
	private Drawable mOccupiedDrawable;
	private String[] mRationArray;
	private ServerEntity mSelectServerEntity;
	public ObServeAdapter(Context context,String[] data) {
		mContext = context;
		mData = data;
	
		mMyUser = UserPreferences.getInstance(mContext);
		// Mode 0 is Context.MODE_PRIVATE.
		mSharedPreferences = mContext.getSharedPreferences("set_xml_20150730", 0);			
		
		mGamePadArray = mContext.getResources().getStringArray(R.array.game_activity_softgamepad_array);
		mAutoSetRateArray = mContext.getResources().getStringArray(R.array.game_activity_autolow_array);
		mAllData = mContext.getResources().getStringArray(R.array.list_dialog_array);
		mRationArray = mContext.getResources().getStringArray(R.array.game_activity_rate_array);
		
		mOccupiedDrawable = mContext.getResources().getDrawable(R.drawable.vipoccupiedflag);
		// Sets bounds from the drawable's minimum size, which setCompoundDrawables uses when
		// drawing it.
		mOccupiedDrawable.setBounds(0, 0, mOccupiedDrawable.getMinimumWidth(),mOccupiedDrawable.getMinimumHeight());
	}
	
	public boolean HaveSecondMenu(String itemName) {
		boolean ret = false;
		String[] tempStr = mContext.getResources().getStringArray(R.array.list_dialog_array);		
		// Reloads list_dialog_array on each call and checks exact string equality against six of
		// its entries.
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
		String ret = "";
		// Returns an empty string when mData is null or pos is at or past the end.
		if( mData != null && pos < mData.length )
			ret = mData[pos];		
		
		return ret;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ObServeViewHolder holder = null;
		
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.layout_observeradapter_item, null);
			holder = new ObServeViewHolder(this);
			holder.nameTv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ObServeViewHolder) convertView.getTag();
		}
				
		// The label is set first so a recycled row always shows its own label, then it is replaced
		// only for the area row.
		String textlable = mData[pos];		
		holder.nameTv.setText(textlable);		
		if (textlable.equals(mContext.getString(R.string.area_lab))){			
			// A server set on this adapter takes priority over the name stored in UserPreferences;
			// setting it back to null falls back to the stored name.
			if( mSelectServerEntity != null ) {
				holder.nameTv.setText(mSelectServerEntity.getName());				
			} else {
				holder.nameTv.setText(mMyUser.getSelectServerName());				
			}
		}
		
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

	public boolean isHost() {
		return isHost;
	}

	public void setIsHost(boolean isHost) {
		this.isHost = isHost;
	}

	public ServerEntity getmSelectServerEntity() {
		return mSelectServerEntity;
	}

	/**
	 * Passing null makes the area row show the stored server name again on the rebind.
	 */
	public void setmSelectServerEntity(ServerEntity serverEntity) {	
		mSelectServerEntity = serverEntity;
		notifyDataSetChanged();			
	}
}
