/*
 * Binds GameEntity records to list rows. setObjects sorts the given list in place with
 * LayoutGamelistItemComparator and then refreshes. getView inflates a row once, caches its views
 * in a ViewHolder tag and hands each entity to initializeViews. That method sets the name, the
 * icon, a not-open label, an expired layout and a vip or svip badge.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.FilletImageView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LayoutGamelistItemAdapter extends BaseAdapter {
	private List<GameEntity> objects = new ArrayList<GameEntity>();
	private Context context;
	private Bitmap mLoadBitmap;
	/**
	 * Loads game icons; the same default bitmap serves as both the loading and the failure image.
	 */
	private FinalBitmap mFinalBitmap;

	private LayoutInflater layoutInflater;

	public LayoutGamelistItemAdapter(Context context) {
		super();
		this.context = context;
		mFinalBitmap = FinalBitmap.create(this.context);
		mLoadBitmap =  BitmapFactory.decodeResource(context.getResources(),
				R.drawable.region_hotgame_defaulticon);
		this.layoutInflater = LayoutInflater.from(context);
	}

	private void initializeViews(GameEntity object,
			ViewHolder holder) {
		holder.gamenameTv.setText(object.getGame_name()); 
		mFinalBitmap.display(holder.gameIcon, object.getTitle_pic(),
				mLoadBitmap, mLoadBitmap);
		// games above the user's level are marked as not open
		holder.notOpenTv.setVisibility(object.getLevel() > UserPreferences.getInstance(context).getLevel() ? View.VISIBLE : View.GONE);
		// Only an expired value of exactly 1 hides this layout; any other value shows it.
		holder.expiredLayout.setVisibility(object.getExpired() == 1 ? View.GONE : View.VISIBLE);
		// svip outranks vip. svip 2 with vip 1 shows the svip icon, and the badge is hidden only
		// when both are 0.
		if(object.getVip_level() == 0 && object.getSvip_level() == 0){
			holder.svipgameIcon.setVisibility(View.GONE);  
		}else{
			holder.svipgameIcon.setVisibility(View.VISIBLE);  
			if(object.getSvip_level() > 0){
				holder.svipgameIcon.setBackgroundResource(R.drawable.svip_game_icon);
			}else if(object.getVip_level() > 0){
				holder.svipgameIcon.setBackgroundResource(R.drawable.vip_game_icon);
			}
		}
	}

	@Override
	public int getCount() {
		return this.objects.size();
	}

	@Override
	public GameEntity getItem(int i) {
		return this.objects.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Returns the live, sorted list that the adapter reads from.
	 */
	public List<GameEntity> getObjects() {
		return this.objects;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		GameEntity object = this.getItem(i);
		// The holder is built only for a newly inflated row; a recycled row already carries it in
		// its tag.
		if (view == null) {
			view = this.layoutInflater.inflate(R.layout.layout_gamelist_item,
					null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.gameIcon = (FilletImageView) view
					.findViewById(R.id.game_icon);
			viewHolder.svipgameIcon = (ImageView) view
					.findViewById(R.id.svipgame_icon);
			viewHolder.gamenameTv = (TextView) view
					.findViewById(R.id.gamename_tv);
			viewHolder.notOpenTv = (TextView) view.findViewById(R.id.not_open_tv);
			viewHolder.expiredLayout = (RelativeLayout) view.findViewById(R.id.expired_layout);
			view.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) view
				.getTag();
		initializeViews((GameEntity) object, viewHolder);
		return view;
	}

	/**
	 * Keeps and sorts the caller's list itself, so the caller sees the new order; the list must
	 * not be null for the sort.
	 */
	public void setObjects(List<GameEntity> objects) {
		this.objects = objects;
		Collections.sort(this.objects, new LayoutGamelistItemComparator(this));
		// 会添加数据源 将数据的集合传递进去
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the row's views so getView avoids repeated findViewById calls on recycled rows.
	 */
	public class ViewHolder {
		protected ViewHolder() {
			super();
		}

		RelativeLayout expiredLayout;
		FilletImageView gameIcon;
		ImageView svipgameIcon;
		TextView gamenameTv,notOpenTv;
	}
}
