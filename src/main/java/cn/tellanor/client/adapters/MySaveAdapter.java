/*
 * Lays out a list of save groups as a flat grid in which each group takes six cells: one header
 * cell with the group's name and save count, then five save-slot cells. setmList pads every
 * group's save list to at least five entries with placeholder saves whose id is -1, so getView can
 * index a slot for each of the five cells. getView works out the group from pos / 6 and the cell
 * role from pos % 6, then picks backgrounds from the row's parity and the cell's place in the row.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.entity.SaveEntity;
import cn.tellanor.client.entity.SavesEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class MySaveAdapter extends BaseAdapter {
	/**
	 * Holds one entry per group; the grid shows six cells for each entry. It starts empty, so the
	 * count is zero until setmList is called.
	 */
	private List<SavesEntity> mList;
	
	private Context mContext;
	
	public MySaveAdapter(Context context) {
		mContext = context;
		mList = new ArrayList<SavesEntity>();
	}

	@Override
	public int getCount() {
		// Each group expands to six cells, so two groups give 12 cells.
		return mList.size() * 6;
	}

	@Override
	public Object getItem(int position) {
		// Every cell of a group returns the same group entity; for example, positions 6 to 11 all
		// map to index 1.
		return mList.get(position / 6);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {		
		MySaveViewHolder holder;
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.layout_myserials_item, null);
			holder = new MySaveViewHolder(this);
			holder.nameTv = (TextView) convertView.findViewById(R.id.serials_name_tv);
			holder.dateTv = (TextView) convertView.findViewById(R.id.serials_count_tv);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.save_item_info_layout);
			holder.priceTv = (TextView) convertView.findViewById(R.id.save_time_tv);
			holder.countTv = (TextView) convertView.findViewById(R.id.save_size_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.save_date_tv);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.serials_info_layout);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.save_item_content_layout);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.save_item_root_layout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.serials_use_flag);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.save_uploading_icon);
			convertView.setTag(holder);
		}else{
			holder = (MySaveViewHolder) convertView.getTag();
		}
		
		// Views are recycled, so visibility and background changes made for an earlier cell are
		// undone here before this cell is bound.
		holder.priceTv.setVisibility(View.VISIBLE);
		holder.countTv.setVisibility(View.VISIBLE);
		holder.bottomLayout.setBackgroundResource(R.drawable.save_info_item_selector);
		final SavesEntity entity = (SavesEntity) mList.get(pos / 6);
		// The marker icon appears only on the very first cell of the grid.
		if (pos == 0) {
			holder.iconView.setVisibility(View.VISIBLE);
		}else{
			holder.iconView.setVisibility(View.GONE);
		}
		
		// Header cells are at multiples of six. They show the name block and hide the slot block,
		// and slot cells do the reverse.
		if ((pos == 0) || ((pos % 6 == 0))) {
			holder.rootLayout.setVisibility(View.VISIBLE);		
							
			if(TellanorApplication.screenDensity < 1.5f){
				holder.actionLayout.setVisibility(View.GONE);
			}else{
				holder.actionLayout.setVisibility(View.GONE);
			}				
			
			holder.nameTv.setText(entity.getName());
			holder.nameTv.setSelected(true);
			holder.nameTv.setTextSize(AppUtils2.pxToSp(mContext,AppUtils2.scaleByWidth(1280.0f) * 16));
			holder.dateTv.setText(String.format(mContext.getString(R.string.save_count), entity.getCount()));
			holder.dateTv.setTextSize(AppUtils2.pxToSp(mContext,AppUtils2.scaleByWidth(1280.0f) * 16));
			// Rows alternate backgrounds by parity: group 0 (row 1) gets the _20 set and group 1
			// (row 2) gets the _10 set.
			if ((pos / 6 + 1) % 2 == 0) {
				holder.rootLayout.setBackgroundResource(R.drawable.save_item_bk_left_10);
			}else{
				holder.rootLayout.setBackgroundResource(R.drawable.save_item_bk_left_20);
			}		
		}else{
			holder.rootLayout.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.VISIBLE);		
			
			// Only the first slot of a row, where (pos - 1) % 6 == 0 as at positions 1 and 7, gets
			// the left line; the other slots get the plain line.
			if ((pos - 1) % 6 != 0) {
				holder.infoLayout.setBackgroundResource(R.drawable.save_other_line);
			}else{
				holder.infoLayout.setBackgroundResource(R.drawable.save_left_line);
			}
			
			// The sixth cell of a row, such as position 5 or 11, takes the right-edge background;
			// the rest take the centre one.
			if ((pos + 1) % 6 == 0) {
				if ((pos / 6 + 1) % 2 == 0) {
					holder.actionLayout.setBackgroundResource(R.drawable.save_item_bk_right_10);
				} else {
					holder.actionLayout.setBackgroundResource(R.drawable.save_item_bk_right_20);
				}
			}else{
				if ((pos / 6 + 1) % 2 == 0) {
					holder.actionLayout.setBackgroundResource(R.drawable.save_item_bk_center_10);
				} else {
					holder.actionLayout.setBackgroundResource(R.drawable.save_item_bk_center_20);
				}
			}			
			
			List<SaveEntity> mSave = entity.getSaves();	
			if (null != mSave) {				
				SaveEntity saveEntity;
				// For the first row, a save list with a single entry puts that entry in every
				// slot; otherwise slot pos - 1 is used.
				if(pos < 7){//第1条记录.
					if( mSave.size() > 1 )
						saveEntity = mSave.get(pos - 1);
					else
						saveEntity = mSave.get(0);
				}else{
					// This maps the later rows' slots 1 to 5 onto list indices 0 to 4; for
					// example, pos 11 gives 11 % 6 - 1 = 4.
					saveEntity = mSave.get(pos % 6 - 1);
				}
				
				holder.priceTv.setTextSize(AppUtils2.pxToSp(mContext,AppUtils2.scaleByWidth(1280.0f) * 18));
				holder.countTv.setTextSize(AppUtils2.pxToSp(mContext,AppUtils2.scaleByWidth(1280.0f) * 16));
				holder.statusTv.setTextSize(AppUtils2.pxToSp(mContext,AppUtils2.scaleByWidth(1280.0f) * 14));
				// A -1 id marks a padding entry added by setmList, which is shown as an empty
				// slot.
				if (saveEntity.getId() == -1) {
					holder.priceTv.setText(R.string.not_save);
					holder.countTv.setText("  ");
					holder.statusTv.setText("  ");
					holder.bottomLayout.setBackgroundResource(R.drawable.empty_save_icon);
					holder.infoLayout.setBackgroundResource(R.drawable.save_other_line_tran_bk);	
					holder.tagIcon.clearAnimation();
					holder.tagIcon.setVisibility(View.GONE);
				} else {
					// A zero upload time is treated as "still uploading": the duration and size
					// are hidden and the tag icon's animated background runs.
					if (saveEntity.getUpload_time() != 0) {
						// Both times are in seconds, so dividing the difference by 60 gives whole
						// minutes; 150 seconds shows as 2.
						holder.priceTv.setText((saveEntity.getUpload_time() - saveEntity.getCreate_time()) / 60 + "分钟");
						holder.countTv.setText(saveEntity.getCompressed_size()/1024 + "Kb");
						// The value is multiplied by 1000L to turn seconds into milliseconds as a
						// long, which avoids int overflow.
						holder.statusTv.setText(AppUtils.formatDateTime(saveEntity.getUpload_time() * 1000L));
						holder.tagIcon.clearAnimation();
						holder.tagIcon.setVisibility(View.GONE);
					} else {
						holder.priceTv.setVisibility(View.GONE);
						holder.countTv.setVisibility(View.GONE);
						holder.statusTv.setText(R.string.upload_save);
						holder.tagIcon.setVisibility(View.VISIBLE);
						((AnimationDrawable)holder.tagIcon.getBackground()).start();												
					}
				}
			}
		}
		
		return convertView;
	}
	
	public List<SavesEntity> getmList() {
		return mList;
	}

	/**
	 * This changes the entities passed in. Each null save list is replaced with a new one, and
	 * each list with fewer than five saves is padded with id -1 entries, so a group with 2 saves
	 * gains 3 placeholders. Lists with five or more saves are left as they are.
	 */
	public void setmList(List<SavesEntity> mList) {	
		for (int i = 0 ; i < mList.size() ;i ++) {			
			SavesEntity entity = (SavesEntity) mList.get(i);			
			List<SaveEntity> mSave = entity.getSaves();
			
			if(null == mSave)
				mSave = new ArrayList<SaveEntity>();
			
			if (mSave.size() < 5) {
				int index = mSave.size();
				for (int j = index; j < 5; j++) {
					SaveEntity savetemp = new SaveEntity();
					savetemp.setId(-1);
					mSave.add(savetemp);
				}
			}
			
			entity.setSaves(mSave);
		}		
		
		this.mList = mList;
		// The grid is refreshed only after the padding is done, so getView never indexes a list
		// that is too short.
		notifyDataSetChanged();
	}
}
