/*
 * Backs a FancyCoverFlow of recommendation pictures that wraps endlessly: getCount reports
 * Integer.MAX_VALUE for a non-empty list, and every position is reduced modulo the list size when
 * it is read. Item sizes are computed once in the constructor from AppUtils2 scaling. The cover
 * flow's spacing is set negative so that neighbouring pictures overlap. The focus and selection
 * setters call notifyDataSetChanged only when the value actually changes.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.tellanor.client.entity.RecommendEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.FancyCoverFlow;
import cn.tellanor.client.view.FancyCoverFlowAdapter;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RecommentAdapter extends FancyCoverFlowAdapter {
	private List<RecommendEntity> mData = new ArrayList<RecommendEntity>();
	private Context mContext;
	
	private boolean isFoucse = false;
	int  maxwidth,maxheight,normalwidth,normalheight;
	private FinalBitmap mFinalBitmap;
	private Bitmap mLoading;
	private Bitmap mLoadFail;
	public RecommentAdapter(Context context,FancyCoverFlow mRecommendGallery) {
    	mContext = context;
    	mFinalBitmap = FinalBitmap.create(mContext);
    	//添加加载中/加载失败图片
    	mLoading = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loading);
    	mLoadFail = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.load_fail);
    	maxwidth = (int) AppUtils2.scaleByWidth((float) 2.86);
    	maxheight= (int) AppUtils2.getScaledHeight((float) 2.86);
    	normalwidth = (int) AppUtils2.scaleByWidth((float) 4.95);
    	normalheight= (int) AppUtils2.getScaledHeight((float) 4.77);
    	
    	mGallery = mRecommendGallery;
    	// The spacing is about minus half the item width, so each picture overlaps its neighbours:
    	// with maxwidth 400, 400 / -2.01 = -199.0, cast to -199 pixels.
    	mGallery.setSpacing((int)(maxwidth/-2.01f));
	}
	@Override
	public int getCount() {
		return (mData == null || mData.size() == 0) ? 0 : Integer.MAX_VALUE;//设为最大⊙﹏⊙
	}
	@Override
	public Object getItem(int pos) {
		// Unlike the played adapters, this returns the wrapped entity rather than the position.
		return mData.get(pos%mData.size());
	}
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	@Override
	public View getCoverFlowItem(int pos, View convertView, ViewGroup parent) {
		// Recycled views are reused as ImageViews; a new one is created only when none is passed
		// in.
		ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
        }
        // Each item is 32 pixels larger than maxwidth and maxheight in both directions.
        imageView.setLayoutParams(new Gallery.LayoutParams(maxwidth+32,maxheight+32));
        RecommendEntity recommend = mData.get(pos%mData.size());
        String url = recommend.getPic_file().contains("http://") ? recommend.getPic_file() : "http://"+recommend.getPic_file();
        mFinalBitmap.display(imageView, url,mLoading,mLoadFail);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
	}
	public List<RecommendEntity> getmData() {
		return mData;
	}
	public void setmData(List<RecommendEntity> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}
	public boolean isFoucse() {
		return isFoucse;
	}
	public void setFoucse(boolean isFoucse) {
		if (this.isFoucse != isFoucse) {
			this.isFoucse = isFoucse;
			notifyDataSetChanged();
		}
	}
	private FancyCoverFlow mGallery;//对应的gallery

	int select=-1;
	public int getSelect() {
		return select;
	}
	public void setSelect(int select) {
		if(this.select!=select){
			this.select = select;
			notifyDataSetChanged();
		}
	}
	
}
