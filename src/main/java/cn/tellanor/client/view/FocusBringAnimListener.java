package cn.tellanor.client.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 首次获得焦点时直接放大, 结束后显示阴影
 */
class FocusBringAnimListener implements Animation.AnimationListener {
	final UserCenterLayout layout;

	FocusBringAnimListener(UserCenterLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.layout.shadowBackgrounds[layout.mFocusPostion].setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
