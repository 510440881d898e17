/*
 * Shows category names in a list whose highlight depends on two flags: the selected position and
 * whether the parent list itself is selected. The text size is scaled from the screen width on
 * every bind, and each setter refreshes the list.
 */
package cn.tellanor.client.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class GameTypeAdapter extends BaseAdapter {

	private Context mContext;
	private List<CategoryEntity> mData;
	/**
	 * -1 means no row is highlighted.
	 */
	private int mSelectPostion = -1;

	public GameTypeAdapter(Context c) {
		mContext = c;
		mData = new ArrayList<CategoryEntity>();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	public List<CategoryEntity> getmData() {
		return mData;
	}

	@Override
	public Object getItem(int arg0) {
		return mData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		GameTypeViewHolder holder;
		if (arg1 == null) {
			arg1 = View.inflate(mContext, R.layout.layout_game_type_item, null);
			holder = new GameTypeViewHolder(this);
			holder.nameTv = (TextView) arg1.findViewById(R.id.game_type_tv);
			holder.itemLayout = (RelativeLayout) arg1.findViewById(R.id.game_type_root);
			arg1.setTag(holder);
		} else {
			holder = (GameTypeViewHolder) arg1.getTag();
		}
		holder.nameTv.setText(mData.get(arg0).getCat_name());
		// The text size is a pixel size proportional to a baseline 1280 pixels wide, smaller on
		// screens with density 2 or more, then converted to sp. Example: a screen 1920 pixels wide
		// at density 2 gives 1920 / 1280 * 18 = 27 px.
		if (TellanorApplication.screenDensity >= 2.0f){
			holder.nameTv.setTextSize(AppUtils2.pxToSp(mContext,(TellanorApplication.screenWidth / 1280.0f * 18.0f)));
		}else{
			holder.nameTv.setTextSize(AppUtils2.pxToSp(mContext,(TellanorApplication.screenWidth / 1280.0f * 21.0f)));
		}
		// The selected row gets the highlight background only while the parent is selected. Every
		// other case uses the normal background, which also resets recycled views.
		if (parentIsSelect) {
			if (arg0 == mSelectPostion)
				holder.itemLayout.setBackgroundResource(R.drawable.game_type_item_bk);
			else
				holder.itemLayout.setBackgroundResource(R.drawable.game_type_item_normal_bk);
		} else {
			holder.itemLayout.setBackgroundResource(R.drawable.game_type_item_normal_bk);
		}

		return arg1;
	}

	public boolean isParentIsSelect() {
		return parentIsSelect;
	}

	private boolean parentIsSelect = false;

	public void setParentIsSelect(boolean parentIsSelect) {
		this.parentIsSelect = parentIsSelect;
		notifyDataSetChanged();
	}

	public void setmData(List<CategoryEntity> mData) {
		// Keeps the given list reference rather than copying it.
		this.mData = mData;
		notifyDataSetChanged();
	}

	public void setmSelectPostion(int mSelectPostion) {
		this.mSelectPostion = mSelectPostion;
		notifyDataSetChanged();
	}

}
