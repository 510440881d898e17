/*
 * Feeds a looping strip of recommendation images. getCount reports Integer.MAX_VALUE for a
 * non-empty list, and getView wraps the position with a modulo. Every card gets the same icon size
 * scaled by screen density and has its info layout hidden. Each picture is loaded through
 * FinalBitmap, which receives the LoadImageComplete callback given to the constructor.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.tellanor.client.entity.RecommendEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig.LoadImageComplete;

public class HotShadowGameAdapter extends BaseAdapter {
	/**
	 * Stored for callers through getSelect; getView does not read it, so a change only triggers a
	 * redraw.
	 */
	int select = -1;

	private List<RecommendEntity> mData = new ArrayList<RecommendEntity>();

	private Context mContext;

	private FinalBitmap mFinalBitmap;

	private Bitmap mLoading;
	private Bitmap mLoadFail;

	/**
	 * Replaced in the constructor by the device density from AppUtils2; 1.0 is only the value
	 * before that.
	 */
	private float density = 1.0f;

	private BitmapDisplayConfig.LoadImageComplete mLoadImageComplete;

	public HotShadowGameAdapter(Context context, LoadImageComplete callback) {
		super();
		mContext = context;
		mFinalBitmap = FinalBitmap.create(mContext);
		mLoading = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.loading);
		mLoadFail = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.load_fail);
		this.mLoadImageComplete = callback;
		density = AppUtils2.getDensity(mContext);

	}

	@Override
	public int getCount() {
		// Zero for an empty or null list keeps getView from taking a modulo by zero.
		if (mData == null || mData.size() == 0) {
			return 0;
		}
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelect() {
		return select;
	}

	public List<RecommendEntity> getmData() {
		return mData;
	}

	/**
	 * Refreshes on every call, even when the value is unchanged.
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	public void setmData(List<RecommendEntity> data) {
		this.mData = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendEntity mRecommendEntity = mData.get(position % mData.size());
		HotShadowGameViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new HotShadowGameViewHolder(this);
			convertView = View.inflate(mContext, R.layout.layout_recommend_item, null); 
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.game_icon);
			viewHolder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.info_layout);
			viewHolder.titleTv = (TextView) convertView
					.findViewById(R.id.game_name_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotShadowGameViewHolder) convertView.getTag();
		}

		LayoutParams params = (LayoutParams) viewHolder.iconView
				.getLayoutParams();
		viewHolder.iconView.setScaleType(ScaleType.FIT_XY);
		// The 240 by 135 size is multiplied by density and truncated. For example, a density of
		// 1.5 gives 360 by 202.
		params.width = (int) (240 * density);
		params.height = (int) (135 * density);
		
		viewHolder.infoLayout.setVisibility(View.GONE);
		viewHolder.iconView.setLayoutParams(params);

		String path = mRecommendEntity.getPic_file().contains("http://") ? mRecommendEntity
				.getPic_file() : "http://" + mRecommendEntity.getPic_file();

		// The constructor's callback is passed to every load, so it may run once per displayed
		// card.
		mFinalBitmap.display(viewHolder.iconView, path, mLoading, mLoadFail,
				mLoadImageComplete);
		return convertView;
	}

}
