/*
 * Supplies picture rows for a game's detail screen and loads each picture URL through FinalBitmap,
 * with loading and failure placeholders. Row size depends on two states: on phones every picture
 * shrinks, and while the adapter has focus every row except the selected position shrinks further
 * and gets the selector background. setFoucse and setmSelectPostion change these states and
 * redraw. Type-2 pictures whose file lacks "small" have their URL rewritten to the large-size
 * suffix.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.client.entity.GameDetailPicEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 游戏详情大图Adapter
 */
public class GameDetailImageAdapter extends BaseAdapter {

	private int mSelectPostion = 0;
	private boolean isFoucse = false;
	private Context mContext;
	private List<GameDetailPicEntity> mPicArray;

	private FinalBitmap mFinalBitmap;
	
	/**
	 * Placeholder bitmaps, decoded once in the constructor and passed to every display call.
	 */
	private Bitmap mLoadBitmap;
	private Bitmap mLoadFailBitmap;
	
	int mGalleryItemBackground;

	public GameDetailImageAdapter(Context c) {
		this.mContext = c;
		this.mFinalBitmap = FinalBitmap.create(mContext);
		
		mLoadBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loading);
		mLoadFailBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.load_fail);
	
		mPicArray = new ArrayList<GameDetailPicEntity>();
	}

	public int getCount() {
		// A null list set through setmPicArray is replaced with an empty one here, which gives a
		// count of 0.
		if (mPicArray == null)
			mPicArray = new ArrayList<GameDetailPicEntity>();
		return mPicArray.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the entity.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GameDetailImageViewHolder holder;

		if (view == null) {
			holder = new GameDetailImageViewHolder(this);

			view = View.inflate(mContext, R.layout.layout_game_detail_pic_item,
					null);
			holder.iconView = (ImageView) view.findViewById(R.id.pic_img);
			view.setTag(holder);
		} else {
			holder = (GameDetailImageViewHolder) view.getTag();
		}


		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.iconView
				.getLayoutParams();
		
		// smaller pictures on phones
		if (UserPreferences.getInstance(mContext).isPhone()) {
			// Example: a 400-pixel width becomes 304 on a phone, and 243 when the row is also
			// unselected while focused; the casts truncate.
			para.width = (int)(para.width * 0.76);
			para.height = (int)(para.height * 0.76);
		}
		
		
		
		// Without focus no row is shrunk by the focus rule, and the background is tran_bk.
		if (isFoucse) {
			
			holder.iconView.setBackgroundResource(R.drawable.selector);
			
			if (mSelectPostion != position) {
				para.height = (int) (para.height * 0.8);
				para.width = (int) (para.width * 0.8);
			}
		} else {
			holder.iconView.setBackgroundResource(R.drawable.tran_bk);
		}
		
		holder.iconView.setLayoutParams(para);

		GameDetailPicEntity entity = mPicArray.get(position);
		String url = entity.getPic_file();

		// replace any existing size suffix with the large-picture one
		if (!entity.getPic_file().contains("small") && entity.getPic_type() == 2) {
			String urlMark = "@448w_90Q_1x.jpg";
			
			if (entity.getPic_file().contains("@")) { 
				url = entity.getPic_file().substring(0, entity.getPic_file().lastIndexOf("@"));
			}
		
			url = url + urlMark ;
		}
		
		mFinalBitmap.display(holder.iconView, url, mLoadBitmap, mLoadFailBitmap);

		return view;
	}

	public boolean isFoucse() {
		return isFoucse;
	}

	public void setFoucse(boolean isFoucse) {
		// Redraws only on an actual change.
		if (this.isFoucse != isFoucse) {
			this.isFoucse = isFoucse;
			notifyDataSetChanged();
		}
	}

	public List<GameDetailPicEntity> getmPicArray() {
		return mPicArray;
	}

	public void setmPicArray(List<GameDetailPicEntity> mPicArray) {
		this.mPicArray = mPicArray;
		notifyDataSetChanged();
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	public void setmSelectPostion(int mSelectPostion) {
		// Always redraws, so the newly selected row is restored to full size.
		this.mSelectPostion = mSelectPostion;
		
		notifyDataSetChanged();
	}

}
