/*
 * Builds one recharge price option by inflating a fixed item layout into this LinearLayout and
 * keeping references to its child views. Callers set the RMB price, gold amount and optional tip
 * text through setters, and switch the focus background and selection mark as the user moves.
 * Every setter works on the views looked up once in initView, so each constructor runs initView
 * before any setter can be used.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

/**
 * 充值界面规格组件
 */
public class RechargeCardPriceView extends LinearLayout {
    private TextView mRmbPriceTv;
    private TextView mGoldTv;
    private TextView mTipsTv;
    private ImageView mSelectFlag;
    private LinearLayout mPriceLayout;

    public RechargeCardPriceView(final Context context) {
        super(context);
        initView(context);
    }

    public RechargeCardPriceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RechargeCardPriceView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        // Inflating with a null root drops the item root's layout_* attributes; addView then gives
        // it this LinearLayout's default wrap-content parameters.
        View view = View.inflate(context, R.layout.layout_rechargepriceitem, null);
        addView(view);
        mRmbPriceTv = (TextView) view.findViewById(R.id.rmb_price_tv);
        mGoldTv = (TextView) view.findViewById(R.id.gold_tv);
        mTipsTv = (TextView) view.findViewById(R.id.flag_tips);
        mSelectFlag = (ImageView) view.findViewById(R.id.select_flag);
        mPriceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
    }

    public void SetRmbTv(final String rmb) {
        // The null check only matters if the inflated layout has no rmb_price_tv id.
        if (mRmbPriceTv != null) {
            mRmbPriceTv.setText(rmb);
        }
    }

    public void setFocuseState(boolean focuse) {
        if (focuse) {
            mPriceLayout.setBackgroundResource(R.drawable.rechargeprice_selector);
        } else {
            mPriceLayout.setBackgroundResource(R.drawable.rechargeprice_normal);
        }
    }

    public void setGoldTv(final String goldTv) {
        if (mGoldTv != null) {
            mGoldTv.setText(goldTv);
        }
    }

    public void setSelectFlag(boolean selected) {
        if (mSelectFlag != null) {
            mSelectFlag.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public void setTips(String tips) {
        // A null tips hides the tip line and pushes the gold text down by the dp10 dimension to
        // fill the gap. Any non-null string, even an empty one, shows the tip line and sets that
        // margin to zero.
        LayoutParams param = (LinearLayout.LayoutParams) mGoldTv.getLayoutParams();
        if (tips != null) {
            param.topMargin = 0;
            mGoldTv.setLayoutParams(param);
            mTipsTv.setVisibility(View.VISIBLE);
            mTipsTv.setText(tips);
        } else {
            param.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
            mGoldTv.setLayoutParams(param);
            mTipsTv.setVisibility(View.GONE);
        }
    }
}
