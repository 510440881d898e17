/*
 * Binds a list of GameEntity rows to recycled item views, with an optional leading placeholder row
 * whose game id is -1. Callers load data through one of the setmData overloads, which sort the
 * list with one of the GameListSort comparators and refresh the list. The two-argument form also
 * records a type string that decides whether the placeholder is inserted and which icon it shows.
 * getView reuses a GameListViewHolder stored in the view tag, then fills the name, VIP badge,
 * level tip, cover image, deadline, play count and prices from the entity. setmSelectPostion picks
 * the one row whose price panel is shown and animated.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/** 游戏列表适配器
 */
public class GameListAdapter extends BaseAdapter {

	/**
	 * Backing list. The setters replace this reference, so after setmData it can be the caller's
	 * own list object rather than a copy.
	 */
	private List<GameEntity> mData = new ArrayList<GameEntity>();
	private Context mContext;
	/**
	 * Position whose price panel is visible. It starts at 0, so the first row counts as selected
	 * until setmSelectPostion is called.
	 */
	private int mSelectPostion = 0;
	private FinalBitmap mFinalBitmap;
	/**
	 * The loading and failure placeholders are decoded once here and passed to every
	 * FinalBitmap.display call, rather than being decoded for each row.
	 */
	private Bitmap mLoadBitmap;
	private Bitmap mLoadFailBitmap;
	/**
	 * The VIP and SVIP badges get fixed bounds from dimension resources in the constructor, which
	 * setCompoundDrawables needs because it draws drawables with the bounds they already have.
	 */
	private Drawable mVipDrawable;
	private Drawable mSvipDrawable;
	/**
	 * Type string from the two-argument setmData. Only the value "8" changes the placeholder row's
	 * image.
	 */
	private String mType = "";
	
	private Drawable mCoinDrawable;
	private Drawable mGoldDrawable;
	UserPreferences	mMyuser;
	/**
	 * Single shared Animation instance, started on the selected row's price panel.
	 */
	private Animation mPriceLayoutAnim;
	
	public GameListAdapter(Context c){
		mContext = c;
		mFinalBitmap = FinalBitmap.create(mContext);
		mLoadBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loading);
		mLoadFailBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.load_fail);
		mVipDrawable = mContext.getResources().getDrawable(R.drawable.vip_icon);
		mVipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_icon_width), mContext.getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		mSvipDrawable = mContext.getResources().getDrawable(R.drawable.svip_icon);
		mSvipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_icon_width), mContext.getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		mCoinDrawable	= mContext.getResources().getDrawable(R.drawable.tellanor_money_icon);
		// The coin and gold icons use their minimum size as bounds so that ImageSpan can draw them
		// inline with text.
		mCoinDrawable.setBounds(0, 0, mCoinDrawable.getMinimumWidth(), mCoinDrawable.getMinimumHeight());
		mGoldDrawable	= mContext.getResources().getDrawable(R.drawable.main_title_gold_icon);
		mGoldDrawable.setBounds(0, 0, mGoldDrawable.getMinimumWidth(), mGoldDrawable.getMinimumHeight());
		mMyuser = UserPreferences.getInstance(mContext);
		mPriceLayoutAnim = AnimationUtils.loadAnimation(c, R.anim.gameitem_price_layout_down_to_up);
		mData = new ArrayList<GameEntity>();
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		GameListViewHolder holder;
		// Holder pattern: child views are inflated and looked up only for a fresh row; otherwise
		// the holder kept in the view tag is reused.
		if(arg1 == null){
			arg1 = View.inflate(mContext, R.layout.layout_game_list_item, null);
			holder = new GameListViewHolder(this);
			holder.iconView = (ImageView) arg1.findViewById(R.id.image_item);
			holder.nameTv = (TextView) arg1.findViewById(R.id.game_name_tv);
			holder.statusTv = (TextView) arg1.findViewById(R.id.deadline_time_tv);
			holder.sizeTv = (TextView) arg1.findViewById(R.id.played_all_count);
			holder.typeTv = (TextView) arg1.findViewById(R.id.controller_tv);
			holder.priceTv = (TextView) arg1.findViewById(R.id.coin_price_tv);
			holder.tagTv = (TextView) arg1.findViewById(R.id.gold_price_tv);
			holder.infoLayout = (RelativeLayout) arg1.findViewById(R.id.price_layout);
			
			holder.tagIcon = (ImageView) arg1.findViewById(R.id.room_img);
			holder.bottomLayout = (LinearLayout) arg1.findViewById(R.id.content_layout);
			holder.coverLayout = (FrameLayout) arg1.findViewById(R.id.item_layout);
			holder.rootLayout = (RelativeLayout) arg1.findViewById(R.id.root_layout);
			holder.tipTv = (TextView) arg1.findViewById(R.id.wait_tv);
			arg1.setTag(holder);
		}else{
			holder = (GameListViewHolder) arg1.getTag();
		}
		
		GameEntity entity = mData.get(arg0);
		// Placeholder row: the normal content is hidden and tagIcon is stretched over the area
		// that the cover and bottom parts would take.
		if(entity.getGame_id() == -1){
			holder.bottomLayout.setVisibility(View.INVISIBLE);
			holder.coverLayout.setVisibility(View.INVISIBLE);
			// measure(0, 0) passes UNSPECIFIED specs, so the measured sizes below are the views'
			// natural sizes even though the views are invisible.
			holder.bottomLayout.measure(0, 0);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tagIcon.getLayoutParams();
			holder.coverLayout.measure(0, 0);
			holder.bottomLayout.measure(0, 0);
			// Both dimensions are summed. Example: a cover measuring 200x150 and a bottom part
			// measuring 200x40 give the icon a height of 190 and a width of 400.
			params.height = holder.coverLayout.getMeasuredHeight() + holder.bottomLayout.getMeasuredHeight();
			params.width = holder.coverLayout.getMeasuredWidth() + holder.bottomLayout.getMeasuredWidth();
			holder.tagIcon.setLayoutParams(params);
			if("8".equals(mType)){
				holder.tagIcon.setImageResource(R.drawable.quick_find_game_icon);
			}
			holder.tagIcon.setVisibility(View.VISIBLE);
			// The selector background is set here and removed in the other branch, because a
			// recycled view can switch between the two kinds of row.
			holder.rootLayout.setBackgroundResource(R.drawable.selector);
		}else{
			// View.setBackground exists only from API 16 onward, hence the version check.
			if(Build.VERSION.SDK_INT>15)
				holder.rootLayout.setBackground(null);
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.coverLayout.setVisibility(View.VISIBLE);
			holder.tagIcon.setVisibility(View.GONE);
			holder.typeTv.setText(String.format(mContext.getString(R.string.game_detail_max_player), entity.getMax_player()));
			holder.nameTv.setText(entity.getGame_name());
			// The SVIP badge takes priority over the VIP badge, but only when vip_level is also
			// positive. A row with svip_level above zero and vip_level zero shows no badge.
			if(entity.getVip_level() > 0){
				if(entity.getSvip_level() > 0){
					holder.nameTv.setCompoundDrawables(mSvipDrawable, null, null, null);
				}else{
					holder.nameTv.setCompoundDrawables(mVipDrawable, null, null, null);
				}
			}else{
				holder.nameTv.setCompoundDrawables(null, null, null, null);
			}
			// The level tip shows only when the game's level is strictly higher than the user's
			// stored level.
			holder.tipTv.setVisibility(entity.getLevel() > UserPreferences.getInstance(mContext).getLevel() ? View.VISIBLE : View.GONE);
			
			mFinalBitmap.display(holder.iconView, entity.getTitle_pic(), mLoadBitmap, mLoadFailBitmap);
			// deadline_time is in seconds. Multiplying by 1000L gives milliseconds in long
			// arithmetic, so large timestamps do not overflow an int. An expired flag of 1 selects
			// the expired wording.
			if(0 != entity.getDeadline_time()){
				holder.statusTv.setText(String.format(mContext.getString(entity.getExpired()==1?R.string.expired_deadline_time:R.string.deadline_time), AppUtils.formatDateTime(entity.getDeadline_time() * 1000L)));					
			}else{
				// A deadline of zero is shown as not bought, so the not-bought tip replaces the
				// date.
				holder.statusTv.setText(mContext.getString(R.string.game_not_buy_tips));
			}
			holder.sizeTv.setText(String.format(mContext.getString(R.string.all_played_count), entity.getAll_played_user_num()));
			// 用户等级低于游戏等级且 action 大于 2 时改用另一条提示
			if (UserPreferences.getInstance(mContext).getLevel() < entity.getLevel() && entity.getAction()>2) {
				holder.sizeTv.setText(R.string.all_played_count1);
			}
			List<ChargePointsEntity> listChargePointsEntities = entity.getChargepoints();
			// Both price texts are reset first, because a recycled view would otherwise keep the
			// previous row's prices when no charge point matches.
			holder.priceTv.setText(R.string.no_price);
			holder.tagTv.setText(R.string.no_price);
			if(listChargePointsEntities != null){
				for (int i = 0; i < listChargePointsEntities.size(); i++) {
					ChargePointsEntity cEntity = listChargePointsEntities.get(i);
					// Only the first charge point with exactly this deadline increase supplies
					// prices, and the loop stops there. A coin or gold value of -1 leaves that
					// field at no_price.
					if(cEntity.getDeadline_time_increase() == 2678400){
						if(cEntity.getCoin() != -1)
							holder.priceTv.setText(cEntity.getCoin()+"");
						if(cEntity.getGold() != -1)
							holder.tagTv.setText(cEntity.getGold()+"");
						break;
					}
				}
			}
			
			// Category 2 rows never show the price panel; they put save support in sizeTv and coin
			// and gold prices in statusTv instead. Other categories show the panel only at the
			// selected position.
			if(entity.getCategory() != 2){
				if(mSelectPostion == arg0){
					holder.infoLayout.setVisibility(View.VISIBLE);
					// The animation starts only when none is attached, so repeated
					// notifyDataSetChanged calls do not restart it on the row that is already
					// selected.
					if(holder.infoLayout.getAnimation() == null){
						holder.infoLayout.startAnimation(mPriceLayoutAnim);
					}
				}else{
					holder.infoLayout.setVisibility(View.GONE);
					// Clearing the animation lets the check above start it again when this view is
					// later bound to the selected position.
					holder.infoLayout.clearAnimation();
				}
			}else{
				holder.infoLayout.setVisibility(View.GONE);
				// For category 2 rows, this overwrites the play-count text set above.
				holder.sizeTv.setText(String.format(mContext.getString(R.string.game_detail_save_enable), entity.getSave_enabled()==1?mContext.getString(R.string.save_enable):mContext.getString(R.string.save_disenable)));
				ImageSpan span1 = new ImageSpan(mCoinDrawable, ImageSpan.ALIGN_BASELINE);
				ImageSpan span2 = new ImageSpan(mGoldDrawable, ImageSpan.ALIGN_BASELINE);
				// The loop overwrites these on each pass, so only the last charge point's prices
				// are shown. Example: coin 5 and gold 3 give "C5/" and "G3"; a value of -1 gives
				// the lab1 text and a value of 0 gives the lab2 text.
				String cString = "",gString = "";
				if(listChargePointsEntities!=null){
					for(int i =0;i<listChargePointsEntities.size();i++){
						ChargePointsEntity cpentity = listChargePointsEntities.get(i);
						cString = "C"+(cpentity.getCoin()==-1?mContext.getString(R.string.arcade_coin_lab1):cpentity.getCoin()+"/");
						if(cpentity.getCoin()==0){
							cString = "C"+mContext.getString(R.string.arcade_coin_lab2);
						}
						gString = "G"+(cpentity.getGold()==-1?mContext.getString(R.string.arcade_coin_lab1):cpentity.getGold())+"";
						if(cpentity.getGold()==0){
							gString = "G"+mContext.getString(R.string.arcade_coin_lab2);
						}
					}
					// With a null or empty list, statusTv keeps the deadline text set above.
					if(listChargePointsEntities.size()>0){
						holder.statusTv.setText(R.string.arcade_coin_lab);
						SpannableString spanStringCoin = new SpannableString(cString);
						SpannableString spanStringGold = new SpannableString(gString);
						// Each span covers index 0 to 1, so the leading C or G is drawn as the
						// coin or gold icon on the text baseline.
						spanStringCoin.setSpan(span1,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanStringGold.setSpan(span2,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.statusTv.append(spanStringCoin);
						holder.statusTv.append(spanStringGold);
					}
				}
				
			}
		}
		return arg1;
	}
	
	/**
	 * Returns the live backing list; changes made through it show up only after
	 * notifyDataSetChanged.
	 */
	public List<GameEntity> getmData() {
		return mData;
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	/** 更改游戏列表数据 
	 *  @param mData
	 */
	public void setmData(List<GameEntity> mData) {
		// Clears the current backing list, then adopts the given list and sorts it in place with
		// GameListSortA.
		this.mData.clear();
		this.mData = mData;
		Collections.sort(this.mData, new GameListSortA(this));
		notifyDataSetChanged();
	}

	public void setmData(List<GameEntity> mData,String type) {
		this.mData.clear();
		mType = type;
		// Types "3" and "8", and type "9" with a non-empty list, get a new list that starts with
		// one placeholder whose game id is -1, followed by the sorted input. Any other type sorts
		// the input with GameListSortC and adopts it directly.
		if("3".equals(type)||"8".equals(type)||"9".equals(type) && mData!=null && mData.size()>0){
			this.mData = new ArrayList<GameEntity>();
			GameEntity gameEntity = new GameEntity();
			gameEntity.setGame_id(-1);
			this.mData.add(gameEntity);
			// Sorts the caller's list in place with GameListSortB, then copies its entries after
			// the placeholder.
			Collections.sort(mData,new GameListSortB(this));
			this.mData.addAll(mData);
		}else{
			Collections.sort(mData,new GameListSortC(this));
			this.mData = mData;
		}

		notifyDataSetChanged();
	}
	
	
	
	public void setmSelectPostion(int mSelectPostion) {
		// The list is refreshed only on an actual change, so selecting the same position again
		// does not rebind rows.
		if(this.mSelectPostion != mSelectPostion){
			this.mSelectPostion = mSelectPostion;
			notifyDataSetChanged();
		}
	}
}
