/*
 * Builds an on-screen gamepad by inflating a layout into this LinearLayout, routing touch events
 * from every button to one handler and turning them into press and release calls on a
 * GamePadKeyListener. The same listener also supplies the move listeners for the two joystick
 * views. A listener passed to the second constructor is stored before initView runs, so the
 * joysticks are wired at once. With the XML constructor they are wired only when
 * setmGamePadKeyListener is called. Every callback except onSwitch receives mPoston.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tellanor.shafa42.R;

public class GamePadView extends LinearLayout implements View.OnTouchListener {

	private Button mBackBtn, mSwitchBtn, mStartBtn, mABtn, mBBtn, mXBtn,
			mYBtn, mLbBtn, mRbBtn, mLtBtn, mRtBtn, mDpadUp, mDpadRight,
			mDpadDown, mDpadLeft;

	private Button direct_1_btn, direct_3_btn, direct_7_btn, direct_9_btn,
			direct_5_btn;

	private GamePadKeyListener mGamePadKeyListener;

	private Context mContext;

	private View mView;

	private JoystickView mLeftJoystickView, mRightJoystickView;
	private Bitmap mBkBitmap;
	private Bitmap mSelectBkBitmap;
	private Bitmap mBarBitmap;
	/**
	 * Position index passed to every listener callback; nothing in this class changes it, so it
	 * stays 0.
	 */
	private int mPoston = 0;

	/**
	 * Layout-inflation constructor: the listener is still null when initView runs, so the
	 * joysticks get no move listener here.
	 */
	public GamePadView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);

	}

	private void initView(Context context) {

		this.mContext = context;

		// Inflated with a null parent and attached by addView at the end, so layout_ attributes on
		// the layout's root element are not applied.
		mView = View.inflate(this.mContext, R.layout.layout_gamepad, null);

		mLbBtn = (Button) mView.findViewById(R.id.lb_btn);
		mLbBtn.setOnTouchListener(this);

		mBackBtn = (Button) mView.findViewById(R.id.back_btn);
		mBackBtn.setOnTouchListener(this);

		mSwitchBtn = (Button) mView.findViewById(R.id.switch_btn);
		mSwitchBtn.setOnTouchListener(this);

		mStartBtn = (Button) mView.findViewById(R.id.start_btn);
		mStartBtn.setOnTouchListener(this);

		mRbBtn = (Button) mView.findViewById(R.id.rb_btn);
		mRbBtn.setOnTouchListener(this);

		mXBtn = (Button) mView.findViewById(R.id.x_btn);
		mXBtn.setOnTouchListener(this);

		mYBtn = (Button) mView.findViewById(R.id.y_btn);
		mYBtn.setOnTouchListener(this);

		mABtn = (Button) mView.findViewById(R.id.a_btn);
		mABtn.setOnTouchListener(this);

		mBBtn = (Button) mView.findViewById(R.id.b_btn);
		mBBtn.setOnTouchListener(this);

		mLtBtn = (Button) mView.findViewById(R.id.lt_btn);
		mLtBtn.setOnTouchListener(this);

		mRtBtn = (Button) mView.findViewById(R.id.rt_btn);
		mRtBtn.setOnTouchListener(this);

		// The numbered direct ids stand for directions: 2 is up, 8 is down, 4 is left and 6 is
		// right.
		mDpadUp = (Button) mView.findViewById(R.id.direct_2_btn);
		mDpadUp.setOnTouchListener(this);

		mDpadDown = (Button) mView.findViewById(R.id.direct_8_btn);
		mDpadDown.setOnTouchListener(this);

		mDpadLeft = (Button) mView.findViewById(R.id.direct_4_btn);
		mDpadLeft.setOnTouchListener(this);

		mDpadRight = (Button) mView.findViewById(R.id.direct_6_btn);
		mDpadRight.setOnTouchListener(this);

		mLeftJoystickView = (JoystickView) mView
				.findViewById(R.id.left_joystickview);

		mRightJoystickView = (JoystickView) mView
				.findViewById(R.id.right_joystickview);

		// Non-null only when the listener constructor stored it before calling initView; the same
		// 100 is passed again by the setter.
		if (mGamePadKeyListener != null) {

			mLeftJoystickView.setOnJoystickMoveListener(
					mGamePadKeyListener.LeftJoyStickListener(mPoston), 100);
			mRightJoystickView.setOnJoystickMoveListener(
					mGamePadKeyListener.RightJoyStickListener(mPoston), 100);

		}

		addView(mView);
	}

	/**
	 * Compares getAction() directly, so ACTION_MOVE, ACTION_CANCEL and any other action give false
	 * here and in isUp.
	 */
	private boolean isDown(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		return false;
	}

	private boolean isUp(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			return true;
		}
		return false;
	}

	public GamePadKeyListener getmGamePadKeyListener() {
		return mGamePadKeyListener;
	}

	public GamePadView(Context context, GamePadKeyListener listener) {
		super(context);

		mGamePadKeyListener = listener;

		initView(context);

	}

	/**
	 * Looks up the touched button by view id and reports ACTION_DOWN as a Down call and ACTION_UP
	 * as an Up call, both with mPoston.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (view.getId()) {
		case R.id.a_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onADown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onAUp(mPoston);
			}
			break;

		case R.id.b_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onBDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onBUp(mPoston);
			}
			break;

		case R.id.x_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onXDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onXUp(mPoston);
			}

			break;

		case R.id.y_btn:

			if (isDown(event)) {
				mGamePadKeyListener.onYDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onYUp(mPoston);
			}
			break;

		case R.id.lb_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onLbDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onLbUp(mPoston);

			}
			break;

		case R.id.rb_btn:

			if (isDown(event)) {
				mGamePadKeyListener.onRbDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onRbUp(mPoston);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mGamePadKeyListener.onRbDown(mPoston);
			}
			break;

		case R.id.lt_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onLtDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onLtUp(mPoston);
			}
			break;

		case R.id.rt_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onRtdown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onRtUp(mPoston);
			}
			break;

		case R.id.start_btn:

			if (isDown(event)) {
				mGamePadKeyListener.onStartDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onStartUp(mPoston);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mGamePadKeyListener.onStartDown(mPoston);
			}
			break;

		case R.id.back_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onBackDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onBackUp(mPoston);
			}

			break;

		// Switch reports only on release and carries no position, so pressing it sends nothing.
		case R.id.switch_btn:

			if (isUp(event)) {
				mGamePadKeyListener.onSwitch();
			}

			break;

		case R.id.direct_8_btn:
			if (isDown(event)) {
				mGamePadKeyListener.onDpadDownDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onDpadDownUp(mPoston);
			}

			break;

		case R.id.direct_2_btn:

			if (isDown(event)) {
				mGamePadKeyListener.onDpadUpDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onDpadUpUp(mPoston);
			}

			break;

		case R.id.direct_4_btn:

			if (isDown(event)) {
				mGamePadKeyListener.onDpadLeftDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onDpadLeftUp(mPoston);
			}

			break;

		case R.id.direct_6_btn:

			if (isDown(event)) {
				mGamePadKeyListener.onDpadRightDown(mPoston);
			} else if (isUp(event)) {
				mGamePadKeyListener.onDpadRightUp(mPoston);
			}

			break;
		}

		// Returning false lets the Button's own touch handling run. Because a Button is clickable,
		// that handling consumes the gesture, so later MOVE and UP events keep reaching this
		// method.
		return false;
	}

	/**
	 * Replaces the listener and asks it for new joystick listeners for both sticks. initView must
	 * already have found the joystick views, which both constructors ensure.
	 */
	public void setmGamePadKeyListener(GamePadKeyListener mGamePadKeyListener) {
		this.mGamePadKeyListener = mGamePadKeyListener;
		mLeftJoystickView.setOnJoystickMoveListener(
				mGamePadKeyListener.LeftJoyStickListener(mPoston), 100);
		mRightJoystickView.setOnJoystickMoveListener(
				mGamePadKeyListener.RightJoyStickListener(mPoston), 100);
	}

	/**
	 * Receives one Down and Up pair for each button and the D-pad, plus onSwitch. Each int
	 * argument is the view's mPoston.
	 */
	public interface GamePadKeyListener {
		void onADown(int poston);

		void onAUp(int poston);

		void onBDown(int poston);

		void onBUp(int poston);

		void onXDown(int poston);

		void onXUp(int poston);

		void onYDown(int poston);

		void onYUp(int poston);

		void onLbDown(int poston);

		void onLbUp(int poston);

		void onRbDown(int poston);

		void onRbUp(int poston);

		void onLtDown(int poston);

		void onLtUp(int poston);

		void onRtdown(int poston);

		void onRtUp(int poston);

		void onStartDown(int poston);

		void onStartUp(int poston);

		void onBackDown(int poston);

		void onBackUp(int poston);

		void onSwitch();

		// 十字键
		void onDpadUpDown(int poston);

		void onDpadUpUp(int poston);

		void onDpadLeftDown(int poston);

		void onDpadLeftUp(int poston);

		void onDpadRightDown(int poston);

		void onDpadRightUp(int poston);

		void onDpadDownDown(int poston);

		void onDpadDownUp(int poston);

		// 摇杆
		JoystickView.OnJoystickMoveListener LeftJoyStickListener(int poston);

		JoystickView.OnJoystickMoveListener RightJoyStickListener(int poston);
	}

}
