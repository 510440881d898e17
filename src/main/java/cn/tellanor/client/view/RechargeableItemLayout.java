/*
 * Shows one recharge option, either a fixed gold package or a custom amount the user types, inside
 * an inflated item layout. setData(BonusGoldEntity) fills a package: it picks a local gold icon by
 * tier or loads a remote one through FinalBitmap, then sets the gift and purchase text.
 * setData(String, TextWatcher) instead shows the edit field for a typed amount. Both finish by
 * sizing the selection frame to the content's measured width, and selection is read back from that
 * frame's visibility.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.FinalBitmap;

public class RechargeableItemLayout extends LinearLayout {
    private LinearLayout mContentLayout;
    private TextView mBuyGoldTv;
    private EditText mEditText;
    private LinearLayout mEdxLayout;
    private ImageView mSelectFlagLayout;
    private RelativeLayout mItemRootLayout;
    private TextView mGiftGoldTv;
    private ImageView mItemLineImg;
    private View mGoldIconImg;
    private View mView;
    private FinalBitmap mFinalBitmap;

    public RechargeableItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public RechargeableItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RechargeableItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mView = View.inflate(context, R.layout.layout_rechargeable_item, null);
        // Each item creates its own FinalBitmap instance for loading remote icons.
        mFinalBitmap = FinalBitmap.create(context);
        mGoldIconImg = mView.findViewById(R.id.gold_icon_img);
        mGiftGoldTv = (TextView) mView.findViewById(R.id.gift_gold_tv);
        mBuyGoldTv = (TextView) mView.findViewById(R.id.buy_gold_tv);
        mContentLayout = (LinearLayout) mView.findViewById(R.id.rechargeable_item_content_layout);
        mEdxLayout = (LinearLayout) mView.findViewById(R.id.rechargeab_edx_layout);
        mItemLineImg = (ImageView) mView.findViewById(R.id.item_line_img);
        mItemRootLayout = (RelativeLayout) mView.findViewById(R.id.rechargeable_item_root);
        mEditText = (EditText) mView.findViewById(R.id.rechargeab_edx);
        mSelectFlagLayout = (ImageView) mView.findViewById(R.id.rechargeable_select_flag_layout);
        if (UserPreferences.getInstance(context).isPhone()) {
        }

        addView(mView);
    }

    /**
     * Selection has no separate field. It is whatever visibility setSelectFlag last gave the
     * frame, so VISIBLE means selected.
     */
    public boolean getSelectFlag() {
        return mSelectFlagLayout.getVisibility() == View.VISIBLE;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public TextView getmGiftGoldTv() {
        return mGiftGoldTv;
    }

    public RelativeLayout getmItemRootLayout() {
        return mItemRootLayout;
    }

    public void setData(BonusGoldEntity data) {
        int i = data.getGold();
        // The literal string "null" is treated like a missing URL, so it is never handed to the
        // image loader.
        if (data.getBackground_url() == null || "".equals(data.getBackground_url())
                || "null".equals(data.getBackground_url())) {
            // Tier example: 3000 gold gives gold_icon_1, 7500 gives gold_icon_2, and 12000 falls
            // through to the last branch and gives gold_icon_3.
            if (i < 5000) {
                mGoldIconImg.setBackgroundResource(R.drawable.gold_icon_1);
            } else if (i >= 5000 && i < 10000) {
                mGoldIconImg.setBackgroundResource(R.drawable.gold_icon_2);
            } else if (i >= 1000) {
                mGoldIconImg.setBackgroundResource(R.drawable.gold_icon_3);
            }
        } else {
            // The tier-one icon is decoded here and passed as both fallback bitmaps to
            // FinalBitmap.display, so it stands in for the remote image.
            Bitmap errBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.gold_icon_1);
            mFinalBitmap.display(mGoldIconImg, data.getBackground_url(), errBitmap, errBitmap);
        }
        // A zero bonus leaves the gift label untouched, so it keeps whatever text the layout or an
        // earlier call put there.
        if (data.getBonus_gold() != 0) {
            mGiftGoldTv.setText(String.format(getContext().getString(R.string.gold_gift_lable),
                    data.getBonus_gold()));
        }
        mBuyGoldTv.setText(data.getGold() + " ");

        RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams) mSelectFlagLayout.getLayoutParams();
        // measure(0, 0) is an UNSPECIFIED spec, so the content reports its natural width. Doing
        // this after the texts are set makes the selection frame match the new content; a wider
        // gold number widens the frame.
        mContentLayout.measure(0, 0);
        s.width = mContentLayout.getMeasuredWidth();
        mSelectFlagLayout.setLayoutParams(s);
    }


    public void setData(String path, TextWatcher watcher) {
        if (mEditText != null) {
            // Every call attaches another watcher, and earlier ones stay registered on the same
            // EditText.
            mEditText.addTextChangedListener(watcher);
        }
        if (path == null || "".equals(path) || "null".equals(path)) {
            mGoldIconImg.setBackgroundResource(R.drawable.gold_icon_4);
        } else {

            Bitmap errBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.gold_icon_4);
            mFinalBitmap.display(mGoldIconImg, path, errBitmap, errBitmap);
        }
        mEdxLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the gold text's space in the layout while the edit box
        // is shown.
        mBuyGoldTv.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams) mSelectFlagLayout.getLayoutParams();
        mContentLayout.measure(0, 0);
        s.width = mContentLayout.getMeasuredWidth();
        mSelectFlagLayout.setLayoutParams(s);
    }

    public void setSelectFlag(boolean isSelected) {
        if (isSelected) {
            mSelectFlagLayout.setVisibility(View.VISIBLE);
        } else {
            mSelectFlagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swapping these references does not change the views inside the inflated layout; afterwards
     * the getters return the replacement.
     */
    public void setmEditText(EditText mEditText) {
        this.mEditText = mEditText;
    }

    public void setmGiftGoldTv(TextView mGiftGoldTv) {
        this.mGiftGoldTv = mGiftGoldTv;
    }

    public void setmItemRootLayout(RelativeLayout mItemRootLayout) {
        this.mItemRootLayout = mItemRootLayout;
    }

}
