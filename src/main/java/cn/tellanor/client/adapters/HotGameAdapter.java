/*
 * Feeds a Gallery with recommendation cards that loop. getCount reports Integer.MAX_VALUE whenever
 * there is data, and getView maps each position back onto the list with a modulo. A card's size,
 * background and info panel depend on its distance from select. Focus switches the icons between
 * full colour and a grey tint. setSelect and setFoucse refresh only when the value changes. The
 * loading and failure bitmaps are decoded once and reused for every FinalBitmap load.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.tellanor.client.entity.RecommendEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HotGameAdapter extends BaseAdapter {

	private List<RecommendEntity> mData = new ArrayList<RecommendEntity>();
	private Gallery mGallery;

	private FinalBitmap mFinalBitmap;

	Context mContext;
	/**
	 * Starting at -1 makes position 0 count as one step from the selection, position 1 as two
	 * steps and position 2 as three. No card is drawn as selected until setSelect is called.
	 */
	int select = -1;

	/**
	 * The max sizes apply to the selected card, and the normal sizes to cards three or more steps
	 * away.
	 */
	int maxwidth;
	int maxheight;
	int normalwidth;
	int normalheight;

	private boolean isFoucse = false;

	private Bitmap mLoading;
	private Bitmap mLoadFail;

	public HotGameAdapter(Context context, Gallery gallery) {

		super();
		mContext = context;
		mFinalBitmap = FinalBitmap.create(mContext);
		mLoading = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.loading);
		mLoadFail = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.load_fail);
		maxwidth = mContext.getResources().getDimensionPixelOffset(
				R.dimen.recommend_item_width);
		maxheight = mContext.getResources().getDimensionPixelOffset(
				R.dimen.recommend_item_height);

		normalwidth = mContext.getResources().getDimensionPixelOffset(
				R.dimen.recommend_item_normal_width);
		normalheight = mContext.getResources().getDimensionPixelOffset(
				R.dimen.recommend_item_normal_height);

		this.mGallery = gallery;
		// Negative spacing makes neighbouring cards overlap. For example, a maxwidth of 300 gives
		// 300 / -2.59 ≈ -115.8, which the int cast truncates to -115.
		this.mGallery.setSpacing((int)(maxwidth / -2.59f));

	}

	@Override
	public int getCount() {
		// Returning 0 for an empty or null list keeps getView from taking a modulo by zero.
		if (mData == null || mData.size() == 0) {
			return 0;
		}
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position, not an entity; callers must apply the modulo against getmData
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelect() {
		return select;
	}

	public boolean isFoucse() {
		return isFoucse;
	}

	public List<RecommendEntity> getmData() {
		return mData;
	}

	/**
	 * Stores the list as given; a null list makes getCount report 0.
	 */
	public void setmData(List<RecommendEntity> data) {
		this.mData = data;
		notifyDataSetChanged();
	}

	public void setFoucse(boolean focuse) {
		if (isFoucse != focuse) {
			this.isFoucse = focuse;
			notifyDataSetChanged();
		}
	}

	public void setSelect(int select) {
		if (this.select != select) {
			this.select = select;
			notifyDataSetChanged();
		}
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// For example, with 5 entries, position 12 shows entry 2. The unwrapped position is still
		// compared with select below, so select must use the same absolute positions.
		RecommendEntity mRecommendEntity = mData.get(position % mData.size());
		HotGameView mHotGameView;
		if (convertView == null) {
			mHotGameView = new HotGameView(HotGameAdapter.this, mContext);
			mHotGameView.gameIcon = (ImageView) mHotGameView
					.findViewById(R.id.game_icon);
			mHotGameView.infoLayout = (RelativeLayout) mHotGameView
					.findViewById(R.id.info_layout);
			mHotGameView.titleTv = (TextView) mHotGameView
					.findViewById(R.id.title_tv);
			mHotGameView.contentTv = (TextView) mHotGameView
					.findViewById(R.id.content_tv);

			convertView = mHotGameView;
			convertView.setTag(mHotGameView);
		} else {
			mHotGameView = (HotGameView) convertView.getTag();
		}

		LayoutParams params = (LayoutParams) mHotGameView.gameIcon
				.getLayoutParams();

		mHotGameView.titleTv.setText(mRecommendEntity.getTitle());
		mHotGameView.contentTv.setText(Html.fromHtml(mRecommendEntity.getDesc()));
		
		LayoutParams contentParams = (LayoutParams) mHotGameView.contentTv
				.getLayoutParams();
		
		
		// These defaults are reset on every bind because recycled views would otherwise keep the
		// size, margin and background of another card.
		params.topMargin = 0;
		mHotGameView.infoLayout.setVisibility(View.GONE);
		mHotGameView.gameIcon
				.setBackgroundResource(R.drawable.game_item_unselect);

		// items shrink with their distance from the selected one
		if (select - 1 == position || select + 1 == position) {
			params.width = (int)(maxwidth / 1.2f);
			params.height = (int)(maxheight / 1.2f);
		} else if (select - 2 == position || select + 2 == position) {
			params.width = (int) (maxwidth / 1.43f);
			params.height = (int) (maxheight / 1.43f);
		} else if (select - 3 == position || select + 3 == position) {
			params.width = normalwidth;
			params.height = normalheight;
		} else if (select == position) {
			if (isFoucse) {
				mHotGameView.gameIcon
						.setBackgroundResource(R.drawable.selector);
			} else {
				mHotGameView.gameIcon
						.setBackgroundResource(R.drawable.game_item_normal);
			}
			params.width = maxwidth;
			params.height = maxheight;
			// Only the selected card is pushed down, by 25 pixels, and it alone shows the info
			// panel sized to its width.
			params.topMargin = 25;
			LayoutParams infoParams = (LayoutParams) mHotGameView.infoLayout
					.getLayoutParams();
			infoParams.width = params.width;
			mHotGameView.infoLayout.setLayoutParams(infoParams);
			mHotGameView.infoLayout.setVisibility(View.VISIBLE);
		} else {
			params.width = normalwidth;
			params.height = normalheight;
		}

		// When the adapter is not focused, every card, including the selected one, is tinted by
		// multiplying with grey.
		if (isFoucse) {
			mHotGameView.gameIcon.clearColorFilter();
		} else {
			mHotGameView.gameIcon.setColorFilter(Color.GRAY,Mode.MULTIPLY);
		}
		// The description text always takes the icon's width, so it shrinks along with the card.
		contentParams.width = params.width;
		mHotGameView.contentTv.setLayoutParams(contentParams);
		mHotGameView.gameIcon.setScaleType(ScaleType.FIT_XY);
		mHotGameView.gameIcon.setLayoutParams(params);

		String path = mRecommendEntity.getPic_file().contains("http://") ? mRecommendEntity
				.getPic_file() : "http://" + mRecommendEntity.getPic_file();

		mFinalBitmap.display(mHotGameView.gameIcon, path, mLoading, mLoadFail);
		return convertView;
	}

}
