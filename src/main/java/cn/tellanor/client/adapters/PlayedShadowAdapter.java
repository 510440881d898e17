/*
 * Supplies an endless-looking strip of played-game tiles in which one raw adapter position, set
 * through setSelect, is drawn larger than the rest. getCount pretends to hold Integer.MAX_VALUE
 * items, and getView wraps each position into the list by modulo. Every change to the data or the
 * selection calls notifyDataSetChanged, so visible tiles are rebuilt. Remote pictures load through
 * FinalBitmap, which is handed the caller's LoadImageComplete callback along with loading and
 * failure placeholders.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.PlayedEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class PlayedShadowAdapter extends BaseAdapter{
	private List<PlayedEntity> mData = new ArrayList<PlayedEntity>();
	private Context mContext;
	private BitmapDisplayConfig.LoadImageComplete mLoadImageComplete;
	
	private float density = 1.0f;
	private FinalBitmap mFinalBitmap;
	private Bitmap mLoading;
	private Bitmap mLoadFail;
	
	/**
	 * The completion callback is stored here and passed to every remote image load.
	 */
	public PlayedShadowAdapter(Context context,BitmapDisplayConfig.LoadImageComplete loadImageComplete) {
    	mContext = context;
    	mFinalBitmap = FinalBitmap.create(mContext);
    	//添加加载中/加载失败图片
    	mLoading = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loading);
    	mLoadFail = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.load_fail);
    	mLoadImageComplete = loadImageComplete;
		density = AppUtils2.getDensity(mContext);
	}
	@Override
	public int getCount() {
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
	/**
	 * The value -1 matches no position, so no tile starts enlarged. It is compared with the
	 * unwrapped position, so it must hold the raw gallery position, not a list index.
	 */
	int select=-1;
	public int getSelect() {
		return select;
	}
	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		PlayedEntity info = mData.get(pos%mData.size());
		
		PlayedShadowViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new PlayedShadowViewHolder(this);
			convertView = View.inflate(mContext, R.layout.layout_recommend_item, null);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.game_icon);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.game_name_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PlayedShadowViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
		// Sizes scale with screen density: at density 2.0 the selected tile is (int)(293.6*2) =
		// 587 by (int)(164.8*2) = 329 pixels, with a -55 pixel bottom margin, and the other tiles
		// are 328 by 184.
		if(select==pos){
			params.width=(int)(293.6*density);
			params.height=(int)(164.8*density);
			params.bottomMargin = -55;
			viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.itemLayout.setVisibility(View.GONE);
		}else{
			viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			params.width=(int)(164*density);
			params.height=(int)(92*density);
			
			viewHolder.itemLayout.setVisibility(View.GONE);
		}
		viewHolder.iconView.setLayoutParams(params);
		
		// The checks run in order: an id of -1 shows the no-play picture, a missing title picture
		// shows the failure bitmap at once, and only otherwise is a remote load started.
		if(-1 == info.getGame_id()){
			viewHolder.iconView.setImageResource(R.drawable.no_play_pic);
		}else if(info.getTitle_pic() == null){
			viewHolder.iconView.setImageBitmap(mLoadFail);
		}else{
				String url = info.getTitle_pic().contains("http://") ? info.getTitle_pic() : "http://"+info.getTitle_pic();
				mFinalBitmap.display(viewHolder.iconView, url,mLoading,mLoadFail,mLoadImageComplete);
		}
		return convertView;
	}
	public List<PlayedEntity> getmData() {
		return mData;
	}
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}
	public void setmData(List<PlayedEntity> mData) {
		this.mData = mData;
		Logger2.log("玩过的游戏==>"+mData.size());
		notifyDataSetChanged();
	}
	
}
