/*
 * Lists game categories in a popup and marks the category whose id equals the stored selection
 * with a flag icon. The selection starts from UserPreferences.getSelectServer and can be changed
 * with setmSelectServerId, which redraws all rows. Each row view caches a ViewHolder in its tag.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类 pop
 */
public class GameCatPopAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<CategoryEntity> objects = new ArrayList<CategoryEntity>();
	/**
	 * Holds -1 until the constructor reads the stored selection; it is compared with each
	 * category's cat_id.
	 */
	private int mSelectCateId = -1;

	public GameCatPopAdapter(Context c) {
		context = c;
		this.layoutInflater = LayoutInflater.from(context);
		
		mSelectCateId = UserPreferences.getInstance(context).getSelectServer();
	}

	public int getCount() {
		return objects.size();
	}

	public CategoryEntity getItem(int arg0) {
		return objects.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (view == null) {
			view = this.layoutInflater.inflate(
					R.layout.layout_observer_region_item, null);
			viewHolder = new ViewHolder();
			viewHolder.selectFlagIcon = (ImageView) view
					.findViewById(R.id.select_flag_icon);
			viewHolder.serverNameTv = (TextView) view
					.findViewById(R.id.server_name_tv);
			view.setTag(viewHolder);
		}

		else {
			viewHolder = (ViewHolder) view.getTag();
		}

		initializeViews(getItem(position), viewHolder);

		return view;
	}

	/**
	 * initialize view
	 * 
	 * @param object
	 * @param holder
	 */
	private void initializeViews(CategoryEntity object, ViewHolder holder) {
		// INVISIBLE still reserves the flag's space.
		holder.selectFlagIcon.setVisibility(mSelectCateId == object.getCat_id() ? View.VISIBLE : View.INVISIBLE);
		holder.serverNameTv.setText(object.getCat_name());
	}

	public List<CategoryEntity> getObjects() {
		return objects;
	}

	public void setObjects(List<CategoryEntity> objects) {
		// Stored by reference; the selection id is kept, so the flag follows the category id, not
		// the position.
		this.objects = objects;
		notifyDataSetChanged();
	}

	/**
	 * Row view references cached in the row's tag to avoid repeated findViewById calls.
	 */
	class ViewHolder {
		ImageView selectFlagIcon;
		TextView serverNameTv;
	}

	public int getmSelectServerId() {
		return mSelectCateId;
	}

	/**
	 * Redraws every row so the flag moves to the newly chosen category.
	 */
	public void setmSelectServerId(int mSelectServerId) {
		this.mSelectCateId = mSelectServerId;
		notifyDataSetChanged();
	}

}
