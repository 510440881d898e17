/*
 * Lists ServerEntity records as rows showing the server name followed by a network quality label,
 * with a flag icon on the row whose id matches the selected server id. That id is read from
 * UserPreferences once, in the constructor, and later changes only through setmSelectServerId.
 * setObjects and setmSelectServerId both call notifyDataSetChanged so visible rows rebind.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegionAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	private List<ServerEntity> objects = new ArrayList<ServerEntity>();	
	private int mSelectServerId = -1;

	public ObserverRegionAdapter(Context context) {
		this.context = context;

		layoutInflater = LayoutInflater.from(context);
		
		mSelectServerId = UserPreferences.getInstance(context).getSelectServer();
	}

	/**
	 * Maps the last speed test's kbps to one of four netstatus_array labels: 10240 or more gives
	 * index 0, 5120 or more index 1, 1536 or more index 2, anything lower index 3. Example: 6000
	 * kbps is below 10240 but reaches 5120, so speedContent[1] is returned. The speed test result
	 * is read on every call, so each server passed in needs one.
	 */
	public static String getNetStatusLv(Context context, ServerEntity server) {
		String speedContent[] = context.getResources().getStringArray(R.array.netstatus_array);		
		
		final int netSpeed = server.getLast_speed_test().getKbps();
		if(netSpeed >= 10240 ){
			return speedContent[0];
		} else if( netSpeed >= 5120 ) {
			return speedContent[1];
		} else if( netSpeed >= 1536 ) {
			return speedContent[2];
		} else {
			return speedContent[3];
		}
	}
	
	private void initializeViews(ServerEntity object, ObserverRegionAdapter.ViewHolder holder) {
		// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
		// the row is selected.
		holder.selectFlagIcon.setVisibility(mSelectServerId == object.getId() ? View.VISIBLE : View.INVISIBLE);		
		// The quality label is appended directly after the name with no separator.
		holder.serverNameTv.setText(object.getName() + getNetStatusLv( context, object)); 
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public ServerEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the adapter's own list, so changes made through it show once notifyDataSetChanged is
	 * called.
	 */
	public List<ServerEntity> getObjects() {
		return objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		

		ObserverRegionAdapter.ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.layout_observer_region_item, null);
			
			holder = new ObserverRegionAdapter.ViewHolder(this);			
			
			holder.selectFlagIcon = (ImageView) convertView.findViewById(R.id.select_flag_icon);
			holder.serverNameTv = (TextView) convertView.findViewById(R.id.server_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ObserverRegionAdapter.ViewHolder) convertView.getTag();
		}

		ServerEntity temp = getItem(position);		
		initializeViews(temp, holder);

		return convertView;
	}
	
	public int getmSelectServerId() {
		return mSelectServerId;
	}

	public void setObjects(List<ServerEntity> objects) {
		// Stores the given list itself, not a copy.
		this.objects = objects;
		notifyDataSetChanged();
	}

	public void setmSelectServerId(int mSelectServerId) {
		this.mSelectServerId = mSelectServerId;
		notifyDataSetChanged();
	}

	/**
	 * Holds the row views found once at inflation, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
	    final ObserverRegionAdapter adapter;
	    ImageView selectFlagIcon;
	    TextView serverNameTv;

	    protected ViewHolder(ObserverRegionAdapter adapter) {
	        this.adapter = adapter;
	    }
	}
}
