/*
 * Shows an array of menu labels, adjusting the first and last rows when they are bound. The first
 * row gets the selected server name from UserPreferences added in parentheses. The last row is
 * replaced with the "about" string when AppUtils2.isSpecialChannel reports true. Each inflated row
 * keeps a ViewHolder in its tag, so recycled rows skip the lookup.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class SingleGameDetailMenuAdapter extends BaseAdapter {

	private String[] objects = {};
	private Context context;
	private LayoutInflater layoutInflater;

	public SingleGameDetailMenuAdapter(Context context, String[] string) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = string;
	}

	@Override
	public int getCount() {
		return objects.length;
	}

	@Override
	public String getItem(int position) {
		return objects[position];
	}

	public String[] getObjects() {
		return objects;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = layoutInflater.inflate(R.layout.layout_single_gamedetail_menu_item, null);
			view.setTag(new ViewHolder(view));
		}
		initializeViews(getItem(position), (ViewHolder) view.getTag(), position);
		return view;
	}

	/**
	 * Changes only the displayed text; getItem and getObjects still return the unmodified labels.
	 */
	private void initializeViews(String text, ViewHolder holder, int position) {
		if (position == 0) {
			String serverName = UserPreferences.getInstance(context).getSelectServerName();
			// An empty server name leaves the label unchanged; otherwise a label "X" with server
			// "north" shows as "X(north)".
			text += "".equals(serverName) ? "" : "(" + serverName + ")";
		}else if (position == objects.length - 1) {
			if (AppUtils2.isSpecialChannel(context)) {
				text=context.getString(R.string.about);
			}
		}
		
		holder.menuItemTv.setText(text);
	}

	/**
	 * Replaces the whole array and redraws, so the first-row and last-row rules then apply to the
	 * new first and last positions.
	 */
	public void setObjects(String[] objects) {
		this.objects = objects;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView menuItemTv;

		public ViewHolder(View view) {
			menuItemTv=(TextView) view.findViewById(R.id.menu_item_tv);
		}
	}
}
