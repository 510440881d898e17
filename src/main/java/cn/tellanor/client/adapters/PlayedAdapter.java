/*
 * Feeds a Gallery of played-game tiles that looks endless: getCount reports Integer.MAX_VALUE for
 * any non-empty list, and getView wraps each position back into the list by modulo. A single focus
 * flag, changed through setFoucse, controls both the gallery's focusability and how every tile is
 * drawn. setFoucse and setmData both end with notifyDataSetChanged, so visible tiles redraw with
 * the new state. Remote pictures load through FinalBitmap, with decoded loading and failure
 * bitmaps as placeholders.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tellanor.client.entity.PlayedEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PlayedAdapter extends BaseAdapter{
	private List<PlayedEntity> mData = new ArrayList<PlayedEntity>();
	private Context mContext;
	
	private float density = 1.0f;
	private boolean isFoucse = false;
	int  normalwidth,normalheight;
	private FinalBitmap mFinalBitmap;
	private Bitmap mLoading;
	private Bitmap mLoadFail;
	
	public PlayedAdapter(Context context,Gallery mRecommendGallery) {
    	mContext = context;
    	mFinalBitmap = FinalBitmap.create(mContext);
    	//添加加载中/加载失败图片
    	mLoading = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loading);
    	mLoadFail = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.load_fail);
    	density = AppUtils2.getDensity(mContext);
    	normalwidth = mContext.getResources().getDimensionPixelOffset(R.dimen.played_item_width);
    	normalheight= mContext.getResources().getDimensionPixelOffset(R.dimen.played_item_height);
    	mGallery = mRecommendGallery;
    	mGallery.setSpacing(2);
	}
	@Override
	public int getCount() {
		// An empty or null list reports 0, so the Gallery never calls getView, whose modulo would
		// otherwise divide by zero.
		return (mData == null || mData.size() == 0) ? 0 : Integer.MAX_VALUE;//设为最大⊙﹏⊙
	}
	@Override
	public Object getItem(int pos) {
		return pos;
	}
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		// Wraps the endless position into the list: with 3 entries, position 7 becomes 7 % 3 = 1.
		pos = pos%mData.size();
		PlayedEntity info = mData.get(pos);
		
		PlayedViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new PlayedViewHolder(this);
			convertView = View.inflate(mContext, R.layout.layout_recommend_item, null);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.game_icon);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PlayedViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
		//设置焦点状态
		if(isFoucse){
			viewHolder.iconView.setBackgroundResource(R.drawable.selector);
		}else{
			viewHolder.iconView.setBackgroundResource(R.drawable.game_item_normal);
		}
		viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		viewHolder.itemLayout.setVisibility(View.GONE);
		if(isFoucse){
			viewHolder.iconView.clearColorFilter();
		}else{
			viewHolder.iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}
		
		// The size is reset on every bind, so a recycled view never keeps another size.
		params.width=normalwidth;
		params.height=normalheight;
		viewHolder.iconView.setLayoutParams(params);
		if(-1 == info.getGame_id()){
			viewHolder.iconView.setImageResource(R.drawable.no_play_pic);
		}else{
			if(info.getTitle_pic()!=null){
				String url = info.getTitle_pic().contains("http://") ? info.getTitle_pic() : "http://"+info.getTitle_pic();
				mFinalBitmap.display(viewHolder.iconView, url,mLoading,mLoadFail);
			}
		}
		return convertView;
	}
	public List<PlayedEntity> getmData() {
		return mData;
	}
	public boolean isFoucse() {
		return isFoucse;
	}
	public void setFoucse(boolean isFoucse) {
		// Only a real change does any work. Focusability is switched on before requestFocus,
		// because Android ignores focus requests on views that are not focusable. When turning
		// off, focus is cleared before focusability is removed.
		if (this.isFoucse != isFoucse) {
			this.isFoucse = isFoucse;
			if(isFoucse) {
				mGallery.setFocusable(true);
	    		mGallery.requestFocus();
			} else{
				mGallery.clearFocus();
				mGallery.setFocusable(false);
			}
			notifyDataSetChanged();
		}
	}
	public void setmData(List<PlayedEntity> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}
	private Gallery mGallery;//对应的gallery
}
