/*
 * Binds a list of SignEntity records to sign-in item views, reusing each inflated view through a
 * SignViewHolder stored in its tag. Each row shows the entity's day, gift coins, extra coins and
 * exp, plus a second coin figure whose value and colours depend on isVipExpired() and
 * isVipExpire() and on the VIP and SVIP rates. The sign state held in mSigned and mCanSign,
 * together with focus and selection, decides each row's selected state, whether its tip layout
 * shows, and which entity gets setmCanClick(true). Setters for data, selection and focus call
 * notifyDataSetChanged, but setmSigned, setmCanSign and setmVipRate do not, so their values appear
 * only on the next redraw.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.SignEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends BaseAdapter {

	private Context mContext;
	private List<SignEntity> mData;
	private UserPreferences mMyuser;

	/**
	 * Starts at -1 and is compared both with row positions and with 7 in getView.
	 */
	private int mSigned = -1;

	private boolean mCanSign = false;

	/**
	 * Written by getView as well as by its setter: whenever a focused row below the seven-day case
	 * is bound while mCanSign is true, it is set to mSigned.
	 */
	public int mCanSelectPostion = 0;

	private boolean isFocuse = true;

	private int mSelectPostion = 0;

	/**
	 * Both rates default to 1, so dividing or multiplying by them leaves the coin count unchanged
	 * until setmVipRate is called.
	 */
	private double mVipRate = 1;
	private double mSvipRate = 1;
	
	private Drawable mCoinIcon;
	
	public double getmSvipRate() {
		return mSvipRate;
	}

	public double getmVipRate() {
		return mVipRate;
	}

	/**
	 * Sets both rates together without a redraw.
	 */
	public void setmVipRate(double vip, double svip) {
		mVipRate = vip;
		mSvipRate = svip;
	}

	public SignAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<SignEntity>();
		mMyuser = UserPreferences.getInstance(mContext);
		
		// The bounds are set once here because setCompoundDrawables draws a drawable only at
		// bounds already set on it, and the same icon instance is shared by every row.
		mCoinIcon = mContext.getResources().getDrawable(R.drawable.tellanor_money_icon);
		mCoinIcon.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.text_20), 
				mContext.getResources().getDimensionPixelSize(R.dimen.text_18));
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SignViewHolder holder;

		if (null == convertView) {
			holder = new SignViewHolder(this);
			convertView = View.inflate(mContext, R.layout.layout_sign_item, null);

			holder.subtitleTv = (TextView) convertView.findViewById(R.id.sign_coin_tv);
			holder.titleTv = (TextView) convertView.findViewById(R.id.sing_day_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.sign_exp_tv);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.sign_tips_layout);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);

			holder.priceTv = (TextView) convertView.findViewById(R.id.first_sign_tips_tv);
			holder.dateTv = (TextView) convertView.findViewById(R.id.base_coin_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.base_cointips_tv);
			holder.countTv = (TextView) convertView.findViewById(R.id.vip_tips);
			convertView.setTag(holder);
		} else {
			holder = (SignViewHolder) convertView.getTag();
		}

		// Reapplied on every bind since the holder may come from a recycled view.
		holder.subtitleTv.setCompoundDrawables(null, null, mCoinIcon, null);
		holder.dateTv.setCompoundDrawables(null, null, mCoinIcon, null);
		
		SignEntity mEntity = mData.get(position);

		if (!mMyuser.isVipExpired()) {
			holder.subtitleTv.setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));

			holder.subtitleTv.setText("" + mEntity.getGift_coin());
			holder.countTv.setVisibility(View.VISIBLE);

			// The SVIP rate replaces the VIP rate when isVipExpire() also returns false.
			double rate = mVipRate;

			if (!mMyuser.isVipExpire()) {
				rate = mSvipRate;
			}

			// A whole rate is shown without decimals: 2.0 gives "2", while 1.5 stays "1.5".
			int intRate = (int) rate;
			if (rate == intRate) {

				holder.countTv.setText(String.format(mContext.getString(R.string.vip_sign_tips), "" + intRate));

			} else {
				holder.countTv.setText(String.format(mContext.getString(R.string.vip_sign_tips), "" + rate));
			}

			holder.dateTv.setTextColor(mContext.getResources().getColor(R.color.White));

			holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.White));
			holder.statusTv.setText(R.string.vip_base_sign_coin_tips);

			if (!mMyuser.isVipExpire()) {
				// The struck-through base value is the gift divided by the chosen rate, e.g. 30
				// coins at an SVIP rate of 1.5 shows 20.
				holder.dateTv.setText("" + (int) (mEntity.getGift_coin() / mSvipRate));
			} else {
				holder.dateTv.setText("" + (int) (mEntity.getGift_coin() / mVipRate));
			}

			holder.dateTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		} else {
			holder.countTv.setVisibility(View.GONE);
			holder.subtitleTv.setTextColor(mContext.getResources().getColor(R.color.White));
			holder.subtitleTv.setText("" + mEntity.getGift_coin());

			holder.dateTv.setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
			holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
			holder.statusTv.setText(String.format(mContext.getString(R.string.updatevip_base_sign_coin_tips)));

			// Outside the VIP branch the second figure is the gift multiplied by the SVIP rate,
			// e.g. 20 coins at 1.5 shows 30.
			holder.dateTv.setText("" + (int) (mEntity.getGift_coin() * mSvipRate));
		}

		holder.titleTv.setText(String.format(mContext.getString(R.string.sing_day_item_text), mEntity.getSign_day()));

		if (0 != mEntity.getExtra_gift_coin()) {
			holder.priceTv.setVisibility(View.VISIBLE);
			holder.priceTv.setText(String.format(mContext.getString(R.string.first_gift_lab), mEntity.getExtra_gift_coin()));
		} else {
			// INVISIBLE rather than GONE keeps the row layout the same whether or not there is an
			// extra gift.
			holder.priceTv.setVisibility(View.INVISIBLE);
		}

		if (0 != mEntity.getGift_exp()) {
			holder.timeTv.setText(String.format(mContext.getString(R.string.sign_exp_text), mEntity.getGift_exp()));
		}

		if (isFocuse) {

			if (position == mSelectPostion) {
				holder.rootLayout.setSelected(true);
			} else {
				holder.rootLayout.setSelected(false);
			}

			// From seven sign-ins on, every row shows its tip layout and only the row at position
			// 6 can change: if signing is allowed it is relabelled as day mSigned + 1, its tip is
			// hidden and it becomes clickable, otherwise it is labelled as day mSigned.
			if (mSigned >= 7) {
				holder.contentLayout.setVisibility(View.VISIBLE);
				if (mCanSign) {
					if (6 == position) {
						holder.titleTv.setText(String.format(mContext.getString(R.string.sing_day_item_text), mSigned + 1));
						mEntity.setmCanClick(true);
						holder.contentLayout.setVisibility(View.GONE);
					} else {
						mEntity.setmCanClick(false);
					}
				} else {
					mEntity.setmCanClick(false);
					if (6 == position) {
						holder.contentLayout.setVisibility(View.VISIBLE);
						holder.titleTv.setText(String.format(mContext.getString(R.string.sing_day_item_text), mSigned));
					}
				}
			} else {
				// Below seven, rows before mSigned show the tip layout. With mSigned = 3 and
				// mCanSign true, rows 0 to 2 show tips, row 3 is clickable with its tip hidden,
				// and rows 4 to 6 are not clickable.
				if (position < mSigned) {
					holder.contentLayout.setVisibility(View.VISIBLE);
					if (mCanSign) {
						mCanSelectPostion = mSigned;
						if (mSigned == position) {
							mEntity.setmCanClick(true);
							holder.contentLayout.setVisibility(View.GONE);
						}
					}
				} else {
					holder.contentLayout.setVisibility(View.GONE);
					if (mCanSign) {
						mCanSelectPostion = mSigned;
						if (mSigned == position) {
							mEntity.setmCanClick(true);
							holder.contentLayout.setVisibility(View.GONE);
						} else {
							mEntity.setmCanClick(false);
						}
					} else {
						mEntity.setmCanClick(false);
					}
				}
			}
		} else {
			// When unfocused no row is drawn selected, and the entities' click flags are left as
			// they were.
			holder.rootLayout.setSelected(false);
		}

		return convertView;
	}

	public boolean isFocuse() {
		return isFocuse;
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	/**
	 * Moving the selection redraws all rows so the previously selected row clears its state.
	 */
	public void setmSelectPostion(int mSelectPostion) {
		this.mSelectPostion = mSelectPostion;
		notifyDataSetChanged();
	}

	public int getmSigned() {
		return mSigned;
	}

	public void setmSigned(int mSigned) {
		this.mSigned = mSigned;
	}

	public List<SignEntity> getmData() {
		return mData;
	}

	public void setmData(List<SignEntity> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public void setFocuse(boolean isFocuse) {
		// Redraws only when the value actually changes, so repeated calls with the same value cost
		// nothing.
		if (this.isFocuse != isFocuse) {
			this.isFocuse = isFocuse;
			notifyDataSetChanged();
		}
	}

	public boolean ismCanSign() {
		return mCanSign;
	}

	/**
	 * No redraw happens here, so a caller must trigger one for the new sign state to appear.
	 */
	public void setmCanSign(boolean mCanSign) {
		this.mCanSign = mCanSign;
	}

	public int getmCanSelectPostion() {
		return mCanSelectPostion;
	}

	public void setmCanSelectPostion(int mCanSelectPostion) {
		this.mCanSelectPostion = mCanSelectPostion;
		notifyDataSetChanged();
	}
}
