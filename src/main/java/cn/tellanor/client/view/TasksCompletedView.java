package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度 (测速进度 0~100)
 */
public class TasksCompletedView extends View {
	private int mProgress;
	private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();

	public TasksCompletedView(Context context) {
		this(context, null);
	}

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgress(int progress) {
		mProgress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		mRingPaint.setStrokeWidth(stroke);
		mOval.set((getWidth() - size + stroke) / 2, (getHeight() - size + stroke) / 2,
				(getWidth() + size - stroke) / 2, (getHeight() + size - stroke) / 2);
		mRingPaint.setColor(0x55FFFFFF);
		canvas.drawArc(mOval, 0, 360, false, mRingPaint);
		mRingPaint.setColor(0xFF33B5E5);
		canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);
		mTextPaint.setTextSize(size / 4);
		canvas.drawText(mProgress + "%", getWidth() / 2f,
				getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
	}
}
