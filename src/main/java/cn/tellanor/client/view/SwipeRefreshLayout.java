package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载更多的布局, 包裹一个列表
 */
public class SwipeRefreshLayout extends FrameLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private OnRefreshListener mRefreshListener;
	private OnLoadListener mLoadListener;
	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mLoadNoFull = true;// 列表不满一屏时也可加载更多
	private boolean mRefreshing;
	private boolean mLoading;
	private int[] mColors = { 0xFF33B5E5 };
	private final Paint mPaint = new Paint();
	private final int mTouchSlop;
	private final int mBarHeight;
	private float mDownY;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBarHeight = (int) (4 * getResources().getDisplayMetrics().density);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mLoadListener = listener;
	}

	/**
	 * 进度条的四种颜色 (颜色资源ID)
	 */
	public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		mColors = new int[] { getResources().getColor(colorRes1), getResources().getColor(colorRes2),
				getResources().getColor(colorRes3), getResources().getColor(colorRes4) };
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setLoadNoFull(boolean loadNoFull) {
		mLoadNoFull = loadNoFull;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		invalidate();
	}

	public void setLoading(boolean loading) {
		mLoading = loading;
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pulled(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pulled(event);
		return true;
	}

	/**
	 * 列表在顶部时下拉即刷新, 在底部时上拉即加载更多
	 */
	private boolean pulled(MotionEvent ev) {
		View list = getChildAt(0);
		if (list == null || mMode == Mode.DISABLED || mRefreshing || mLoading) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - mDownY;
			if (dy > mTouchSlop && mMode != Mode.PULL_FROM_END && !list.canScrollVertically(-1)) {
				setRefreshing(true);
				if (mRefreshListener != null) {
					mRefreshListener.onRefresh();
				}
				return true;
			}
			if (dy < -mTouchSlop && mMode != Mode.PULL_FROM_START && !list.canScrollVertically(1)
					&& (mLoadNoFull || list.canScrollVertically(-1))) {
				setLoading(true);
				if (mLoadListener != null) {
					mLoadListener.onLoad();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mRefreshing || mLoading) {
			mPaint.setColor(mColors[(int) (SystemClock.uptimeMillis() / 150 % mColors.length)]);
			int top = mRefreshing ? 0 : getHeight() - mBarHeight;
			canvas.drawRect(0, top, getWidth(), top + mBarHeight, mPaint);
			postInvalidateOnAnimation();
		}
	}
}
