/*
 * A bottom bar of tappable hints for the A, B, LB, RB and X buttons. Each tap turns into a pair of
 * key events for one key code: action 0 (KeyEvent.ACTION_DOWN) then 1 (ACTION_UP). Each event is
 * handed to its own KeyEventThread, which receives this view. The remaining public methods show,
 * hide or relabel single hints, and two getters expose the LB and RB views.
 */
package cn.tellanor.client.view;

import android.app.Instrumentation;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class BottomVirtualKeyView extends LinearLayout implements
		View.OnClickListener {
	private TextView mATv;
	private TextView mBTv;
	private TextView mLbTv;
	private TextView mRbTv;
	private TextView mXTv;
	/**
	 * Package-visible and created in initView, so KeyEventThread can reach it through the view it
	 * is given.
	 */
	Instrumentation mInstrumentation;
	/**
	 * Holds only the most recently started thread; earlier ones are not tracked.
	 */
	private Thread mThread;

	public BottomVirtualKeyView(Context context) {
		super(context);
		initView(context);
	}

	public BottomVirtualKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BottomVirtualKeyView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The hint layout is inflated without a parent and then added, so it sits as one child inside
	 * this LinearLayout.
	 */
	private void initView(Context context) {
		mInstrumentation = new Instrumentation();
		View view = View.inflate(context, R.layout.layout_bottom_key_tips,
				null);
		mATv = (TextView) view.findViewById(R.id.tips_a_tv);
		mATv.setOnClickListener(this);
		mBTv = (TextView) view.findViewById(R.id.tips_b_tv);
		mBTv.setOnClickListener(this);
		mLbTv = (TextView) view.findViewById(R.id.tips_lb_tv);
		mLbTv.setOnClickListener(this);
		mRbTv = (TextView) view.findViewById(R.id.tips_rb_tv);
		mRbTv.setOnClickListener(this);
		mXTv = (TextView) view.findViewById(R.id.button_x_tv);
		mXTv.setOnClickListener(this);
		addView(view);
	}

	public TextView getmLbTv() {
		return mLbTv;
	}

	public TextView getmRbTv() {
		return mRbTv;
	}

	@Override
	public void onClick(View v) {
		// Mapping: A to DPAD_CENTER, B to BACK, LB to BUTTON_L1, RB to BUTTON_R1, X to BUTTON_X.
		switch (v.getId()) {
		case R.id.tips_a_tv:
			sendKeyEvent(0,KeyEvent.KEYCODE_DPAD_CENTER);
			sendKeyEvent(1,KeyEvent.KEYCODE_DPAD_CENTER);
			break;
		case R.id.tips_b_tv:
			sendKeyEvent(0,KeyEvent.KEYCODE_BACK);
			sendKeyEvent(1,KeyEvent.KEYCODE_BACK);
			break;
		case R.id.tips_lb_tv:
			sendKeyEvent(0,KeyEvent.KEYCODE_BUTTON_L1);
			sendKeyEvent(1,KeyEvent.KEYCODE_BUTTON_L1);
			break;
		case R.id.tips_rb_tv:
			sendKeyEvent(0,KeyEvent.KEYCODE_BUTTON_R1);
			sendKeyEvent(1,KeyEvent.KEYCODE_BUTTON_R1);
			break;
		case R.id.button_x_tv:
			sendKeyEvent(0,KeyEvent.KEYCODE_BUTTON_X);
			sendKeyEvent(1,KeyEvent.KEYCODE_BUTTON_X);
			break;

		default:
			break;
		}
	}

	/**
	 * Action is the KeyEvent action number: onClick passes 0 for down and 1 for up, and each call
	 * starts a new thread.
	 */
	public void sendKeyEvent(int Action,int keyCode) {
		mThread  = new KeyEventThread(this,Action,keyCode);
		mThread.start();
	
	}

	/**
	 * 设置A键提示的文字
	 * 
	 * @param text
	 */
	public void setATipsTv(String text) {
		mATv.setText(text);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden hint frees its space and the others close up.
	 */
	public void setAVisibility(boolean isVisible) {
		mATv.setVisibility(isVisible ? VISIBLE:GONE);
	}

	public void setBVisibility(boolean isVisible) {
		mBTv.setVisibility(isVisible ?  VISIBLE:GONE);
	}

	public void setLBVisibility(boolean isVisible) {
		mLbTv.setVisibility(isVisible ? VISIBLE:GONE);
	}

	public void setRBVisibility(boolean isVisible) {
		mRbTv.setVisibility(isVisible ? VISIBLE:GONE);
	}

	public void setXVisibility(boolean isVisible) {
		mXTv.setVisibility(isVisible ? VISIBLE:GONE);
	}

	public void setXtipsTv(String text) {
		mXTv.setText(text);
	}

}
