/*
 * Shows a floating queue tip that the user can drag or tap. It is positioned through the system
 * WindowManager. Touch events move the window through the layout parameters the listener supplies.
 * A tap opens LineUpActivity unless ConnectGsActivity or GameActivity flags are set. setContent
 * writes queue data into LineUpActivity's static fields and renders it from there, so the bar and
 * that activity share one queue state. The listener must be set before dragging has any effect.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.ConnectGsActivity;
import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.LineUpActivity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

/**
 * 用于显示在桌面的排队提示
 */
public class LineUpTipView extends LinearLayout {

    private float mStartX;// 触摸开始X

    private float mStartY;// 触摸开始Y

    private float mRawX;// 触摸实时X

    private float mRawY;// 触摸实时Y

    private float mDownRawX;// 按下时屏幕X

    private float mDownRawY;// 按下时屏幕Y

    /**
     * Threshold in pixels that separates a drag from a tap, checked on each axis separately.
     */
    private final int MOVE_DISTANCE = 16;// 滑动距离

    private WindowManager mWindowManager;// 窗口管理器，用于更新悬浮窗口的位置

    private Animation mLinUpInAnim;// 滑动显示动画
    private TextView mContextTv;
    private LinearLayout mContentLayout;

    /**
     * Without a listener, dragging never moves the window and touch Y is not offset.
     */
    private LineUpTipsViewParamsListener mLineUpTipsViewParamsListener;// 用于测量标题栏高度和
    // 获取父窗口布局参数

    public LineUpTipView(Context context) {
        super(context);
        mWindowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        initView(context);
    }

    public LineUpTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWindowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        initView(context);
    }

    public LineUpTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWindowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        initView(context);
    }

    /**
     * The content starts INVISIBLE and stays hidden until showContent reveals it; the animation is
     * loaded once and reused.
     */
    private void initView(Context ctx) {
        View mRoot = View.inflate(ctx, R.layout.layout_lineuptipsview, null);
        this.mContextTv = (TextView) mRoot.findViewById(R.id.content_tv);
        this.mContentLayout = (LinearLayout) mRoot.findViewById(R.id.lineup_content_layout);
        this.mContentLayout.setVisibility(View.INVISIBLE);
        mLinUpInAnim = AnimationUtils.loadAnimation(ctx, R.anim.linup_in_anim);
        this.addView(mRoot);
    }

    /**
     * 描述:更新view的位置
     */
    private void updateWindowPosition() {
        if (mLineUpTipsViewParamsListener != null) {
            WindowManager.LayoutParams localLayoutParams = mLineUpTipsViewParamsListener
                    .getLayoutParams();
            // The window origin is the finger's screen position minus where the finger first
            // touched inside the view, so the same point stays under the finger. For example,
            // touching at x=30 inside the view with rawX=500 gives x=470.
            localLayoutParams.x = ((int) (mRawX - mStartX));
            localLayoutParams.y = ((int) (mRawY - mStartY));
            mWindowManager.updateViewLayout(this, localLayoutParams);
        }
    }

    public LineUpTipsViewParamsListener getmLineUpTipsViewParamsListener() {
        return mLineUpTipsViewParamsListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw Y is shifted up by the title height so it matches the coordinate space of the
        // window's layout parameters.
        int statusBarHeight = 0;
        if (mLineUpTipsViewParamsListener != null) {
            statusBarHeight = mLineUpTipsViewParamsListener.getTitleHeight();
        }
        mRawX = event.getRawX();
        mRawY = event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // View-local offsets anchor the drag; the screen positions are kept to measure
                // total travel at release.
                mStartX = event.getX();
                mStartY = event.getY();
                mDownRawX = mRawX;
                mDownRawY = mRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Small jitter of 16 pixels or less on both axes leaves the window where it is.
                if ((Math.abs(event.getX() - mStartX) > MOVE_DISTANCE)
                        || (Math.abs(event.getY() - mStartY) > MOVE_DISTANCE)) {
                    updateWindowPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Travel is measured on screen from the press, so a release at rawX 510 after a
                // press at 500 counts as a tap.
                if ((Math.abs(mRawX - mDownRawX) > MOVE_DISTANCE)
                        || (Math.abs(mRawY - mDownRawY) > MOVE_DISTANCE)) {
                    updateWindowPosition();
                } else {
                    // The NEW_TASK flag lets the activity start from a context that is not an
                    // Activity.
                    if (!ConnectGsActivity.isShowing && !GameActivity.isGame){
                        Intent in = new Intent(getContext(), LineUpActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(in);
                    }
                }
                break;
        }
        // Every event is consumed so that this view keeps receiving the MOVE and UP events.
        return true;
    }

    /**
     * A null or empty region falls back to the stored name, and negative counts keep the stored
     * values. Passing (null, -1, -1) redraws from the shared state alone. An active VIP level
     * shows only region and position, while other users also see the normal queue count.
     */
    public void setContent(String regionName, int qPosition, int normalQueueCount) {
        if (regionName == null || "".equals(regionName)) {
            regionName = LineUpActivity.regionName;
        }
        if (qPosition >= 0) {
            LineUpActivity.queuePosition = qPosition;
        }
        if (normalQueueCount >= 0) {
            LineUpActivity.normalQueueCount = normalQueueCount;
        }
        if (UserPreferences.getInstance(getContext()).getVipLevel() > 0 && !UserPreferences.getInstance(getContext()).isVipExpired()
                ) {
            mContextTv.setText(Html.fromHtml(String.format(getContext().getString(R.string.lineup_bar_vip_content), regionName,
                    LineUpActivity.queuePosition)));
        } else {
            mContextTv.setText(Html.fromHtml(String.format(getContext().getString(R.string.lineup_bar_content), regionName,
                    LineUpActivity.queuePosition, LineUpActivity.normalQueueCount)));
        }

    }

    public void setmLineUpTipsViewParamsListener(
            LineUpTipsViewParamsListener mLineUpTipsViewParamsListener) {
        this.mLineUpTipsViewParamsListener = mLineUpTipsViewParamsListener;
    }


    /**
     * Only the first call while hidden animates the bar in; later calls do nothing, not even
     * refresh the text.
     */
    public void showContent(){
        if(mContentLayout.getVisibility() != View.VISIBLE){
            mContentLayout.setVisibility(View.VISIBLE);
            mContentLayout.startAnimation(mLinUpInAnim);
            setContent(null, -1, -1);
        }
    }

    public interface LineUpTipsViewParamsListener {

        public int getTitleHeight();
        public WindowManager.LayoutParams getLayoutParams();
    }

}
