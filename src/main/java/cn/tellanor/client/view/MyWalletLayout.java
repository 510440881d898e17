/*
 * A vertical wallet screen that inflates layout_mywallet into itself, then looks up four focusable
 * tiles, each with a frame and a shadow view, plus two coin labels filled from UserPreferences.
 * Focus and click events from each tile come to this class. Clicks are passed on to an optional
 * external listener. Focus changes are passed on too, then start a scale animation on the tile; a
 * gain also sends a message to mHandler, and a loss hides the white border. flyWhiteBorder moves
 * and scales that border with a short property animation.
 */
package cn.tellanor.client.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.Random;

/**
 * 我的钱包
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MyWalletLayout extends LinearLayout implements View.OnClickListener,
        View.OnFocusChangeListener, ShadowCallBack {

    private String TAG = "SettingLayout";

    private Context context;

    ScaleAnimEffect animEffect;

    /**
     * The three arrays are parallel: index i names the same tile in shadowBackgrounds,
     * frameLayoutViews and mViews, all filled in initView.
     */
    ImageView[] shadowBackgrounds = new ImageView[4];
    private ImageView whiteBorder;
    private FrameLayout[] frameLayoutViews = new FrameLayout[4];

    private View[] mViews = new View[4];
    private TextView mGcoinTv, mCoinTv;
    private int randomTemp = -1;

    /**
     * Target border position in pixels, rewritten by onFocusChange from fixed dp offsets for the
     * focused tile.
     */
    float x = 0, y = 0;

    /**
     * Set in the constructor to 247 by 357 dp converted to pixels.
     */
    int width = 0, height = 0;

    private Handler mHandler = new WalletHandler(this);

    /**
     * Draws a value from 0 to num-1 and redraws until it differs from the previous result kept in
     * randomTemp, so two calls in a row never return the same value.
     */
    private int createRandom(int num) {
        int random;
        Random rd = new Random();
        random = rd.nextInt(num);
        while (random == randomTemp) {
            random = rd.nextInt(num);
        }
        randomTemp = random;
        return random;
    }


    private OnClickListener onClickListener;

    private OnFocusChangeListener onFocusChangeListener;

    public MyWalletLayout(Context context) {
        super(context);
        this.context = context;
        animEffect = new ScaleAnimEffect();
        width = ListViewMeasureUtils.dpToPx(this.context, 247);
        height = ListViewMeasureUtils.dpToPx(this.context, 357);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        this.setLayoutParams(para);
        this.setGravity(Gravity.LEFT);
        this.setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated and added before initView, because initView's findViewById calls
        // search this view's own children.
        this.addView(LayoutInflater.from(this.context).inflate(
                R.layout.layout_mywallet, null));
        initView();
    }

    /**
     * Scale is the target size times 1.105, the factor also used by the tile animations, divided
     * by the border's current size: a 247-pixel target on a 100-pixel-wide border gives a scaleX
     * of about 2.73. A border with width or height 0 is treated as size 1 to avoid dividing by
     * zero.
     */
    final void flyWhiteBorder(int nw, int nh, float x2, float y2) {
        if (null != whiteBorder) {
            whiteBorder.setVisibility(View.VISIBLE);
            int w = whiteBorder.getWidth(), h = whiteBorder.getHeight();
            boolean measured = 0 != w && 0 != h;
            w = measured ? w : 1;
            h = measured ? h : 1;
            ViewPropertyAnimator vpa = whiteBorder.animate();
            vpa.setDuration(150);
            vpa.scaleX((float) (nw * 1.105) / w);
            vpa.scaleY((float) (nh * 1.105) / h);
            vpa.x(x2);
            vpa.y(y2);
            vpa.start();
        }
    }

    /**
     * 失去焦点动画,传view的索引
     *
     * @param index
     */
    private void showLooseFocusAinimation(int index) {
        // The shadow is hidden at once and the tile then shrinks with the reverse of the focus
        // parameters; the shared animEffect is reconfigured before each createAnimation, so
        // setAttributs must come first.
        shadowBackgrounds[index].setVisibility(View.GONE);
        animEffect.setAttributs(1.105f, 1.0f, 1.105f, 1.0f, 100);
        Animation scaleAnimation = animEffect.createAnimation();
        scaleAnimation.setAnimationListener(new LooseFocusAnimListener3(this,
                index));
        mViews[index].startAnimation(scaleAnimation);
    }

    /**
     * 获得焦点动画传view的索引
     *
     * @param index
     */
    private void showOnFocusAnimation(int index) {
        // Raises the tile's frame within its parent so the enlarged tile is drawn over its
        // neighbours.
        frameLayoutViews[index].bringToFront();
        animEffect.setAttributs(1.0f, 1.105f, 1.0f, 1.105f, 100);
        Animation scaleAnimation = animEffect.createAnimation();
        scaleAnimation.setAnimationListener(new FocusAnimListener2(this, index));
        mViews[index].startAnimation(scaleAnimation);
    }

    @Override
    public void destroy() {

    }

    /**
     * 刷新账户相关
     */
    public void getGoinInfo() {
        // Formats the gold and gift-coin amounts into their string resources; a label is skipped
        // when its lookup found no view.
        if (mGcoinTv != null){
            mGcoinTv.setText(String.format(getContext().getString(R.string.gold_coin_tips),
                    UserPreferences.getInstance(context).getGold()));
        }

        if (mCoinTv != null){
            mCoinTv.setText(String.format(getContext().getString(R.string.price_coin),
                    UserPreferences.getInstance(context).getGiftCoin()));
        }

    }

    @Override
    public void initListener() {
    }

    /**
     * Only one external click listener and one focus listener are kept; a later call replaces the
     * earlier one.
     */
    public void initListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void initListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void initView() {
        mGcoinTv = (TextView) findViewById(R.id.account_rechargeable_tv);
        mCoinTv = (TextView) findViewById(R.id.user_money_tv);
        getGoinInfo();

        frameLayoutViews[0] = (FrameLayout) findViewById(R.id.layout_rechargeable);
        frameLayoutViews[1] = (FrameLayout) findViewById(R.id.layout_game);
        frameLayoutViews[2] = (FrameLayout) findViewById(R.id.layout_exchange);
        frameLayoutViews[3] = (FrameLayout) findViewById(R.id.layout_setting);

        shadowBackgrounds[0] = (ImageView) findViewById(R.id.rechargeable_shadow);
        shadowBackgrounds[1] = (ImageView) findViewById(R.id.game_shadow);
        shadowBackgrounds[2] = (ImageView) findViewById(R.id.exchange_shadow);
        shadowBackgrounds[3] = (ImageView) findViewById(R.id.setting_shadow);

        mViews[0] = findViewById(R.id.account_rechargeable_layout);
        mViews[1] = findViewById(R.id.user_money_layout);
        mViews[2] = findViewById(R.id.conversion_center_layout);
        mViews[3] = findViewById(R.id.pay_history_layout);
        whiteBorder = (ImageView) findViewById(R.id.white_boder);
        // The border starts at 0 by 0 with fixed pixel margins of 168 and 60, so its measured size
        // can be 0, the case flyWhiteBorder handles.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        params.leftMargin = 168;
        params.topMargin = 60;
        whiteBorder.setLayoutParams(params);

        // Shadows start hidden, and every tile reports focus and clicks back to this layout.
        for (int i = 0; i < shadowBackgrounds.length; i++) {
            shadowBackgrounds[i].setVisibility(View.GONE);
            mViews[i].setOnFocusChangeListener(this);
            mViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks stop here.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    // 根据焦点反应，给view添加焦点变化动画
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
        // Each known tile id picks its array index and a dp offset for the border; an id not
        // listed leaves index at -1.
        int index = -1;// 有错误或未选中的下标

        switch (v.getId()) {
            case R.id.account_rechargeable_layout:
                index = 0;

                x = ListViewMeasureUtils.dpToPx(context, 118);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            case R.id.user_money_layout:
                index = 1;

                x = ListViewMeasureUtils.dpToPx(context, 374);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            case R.id.conversion_center_layout:
                index = 2;

                x = ListViewMeasureUtils.dpToPx(context, 634);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            case R.id.pay_history_layout:
                index = 3;

                x = ListViewMeasureUtils.dpToPx(context, 374);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            default:
                break;
        }
        // The message is sent right after the grow animation starts; on loss the border is hidden
        // at once while the shrink animation still runs.
        if (hasFocus) {
            showOnFocusAnimation(index);
            Message message = new Message();
            message.what = 0;
            mHandler.sendMessage(message);
        } else {
            showLooseFocusAinimation(index);
            whiteBorder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateData() {

    }
}
