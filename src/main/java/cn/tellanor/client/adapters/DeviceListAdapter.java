/*
 * Binds the user's devices to a list, one DeviceEntity per row, showing name, client type, id,
 * last login time and an icon chosen from the client type. Row views cache a DeviceListViewHolder
 * in their tag. While binding, it also records the position of the row whose id equals the device
 * id in UserPreferences, and getmCurrentDevice then reports that position.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.entity.DeviceEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表adapter
 */
public class DeviceListAdapter extends BaseAdapter {

	private Context mContext;
	private List<DeviceEntity> mList;
	/**
	 * Position of the current device; it stays 0 until getView has bound the matching row.
	 */
	private int mCurrentDevice = 0;
	private UserPreferences mMyuser;

	public DeviceListAdapter(Context context) {
		this.mContext = context;

		mList = new ArrayList<DeviceEntity>();
		mMyuser = UserPreferences.getInstance(mContext);
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int index) {
		return mList.get(index);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View view, ViewGroup parent) {
		DeviceListViewHolder holder = null;

		if (view == null) {
			holder = new DeviceListViewHolder(this);
			view = View.inflate(mContext, R.layout.layout_device_item, null);
			holder.nameTv = (TextView) view.findViewById(R.id.type_tv);
			holder.modelTv = (TextView) view.findViewById(R.id.mode_tv);
			holder.statusTv = (TextView) view.findViewById(R.id.flag_tv);
			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			holder.timeTv = (TextView) view.findViewById(R.id.device_name_tv);
			holder.tipTv = (TextView) view.findViewById(R.id.last_login_tv);
			
			view.setTag(holder);
		} else {
			holder = (DeviceListViewHolder) view.getTag();
		}
		
		DeviceEntity entity = mList.get(position);
		
		// An empty name shows the deviceunsetname string instead.
		holder.timeTv.setText("".equals(entity.getName()) ? mContext.getString(R.string.deviceunsetname) : entity.getName());
		holder.timeTv.setSelected(true);
		holder.nameTv.setText(entity.getClient_type());
		holder.modelTv.setText(String.format(mContext.getString(R.string.device_id), entity.getId()));
		
		// Last login time is scaled by 1000 in long arithmetic before formatting, so 1 becomes
		// 1000.
		holder.tipTv.setText(String.format(mContext.getString(R.string.last_login), AppUtils.formatDateTime(entity.getLast_login_time() * 1000l)));

		// is current device
		if (mMyuser.getServerDeviceId() == entity.getId()) {
			mCurrentDevice = position;
			holder.statusTv.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE still reserves the flag's space, unlike GONE.
			holder.statusTv.setVisibility(View.INVISIBLE);
		}

		// The checks run in order, so a type containing both words, such as "tvbox", gets
		// box_icon. "android_tv" gets tv_icon, and anything else gets unknow_icon.
		if (entity.getClient_type().contains("box")
				|| entity.getClient_type().contains("stb")) {
			holder.iconView.setBackgroundResource(R.drawable.box_icon);
		} else if (entity.getClient_type().contains("tv")) {

			holder.iconView.setBackgroundResource(R.drawable.tv_icon);

		} else {
			holder.iconView.setBackgroundResource(R.drawable.unknow_icon);
		}
		
		return view;
	}

	public List<DeviceEntity> getmList() {
		return mList;
	}

	public void setmList(List<DeviceEntity> mList) {
		// The list is kept by reference and is redrawn at once through notifyDataSetChanged.
		this.mList = mList;
		notifyDataSetChanged();
	}

	public int getmCurrentDevice() {
		return mCurrentDevice;
	}

}
