package cn.tellanor.client.view;

import android.view.animation.Animation;

/**
 * 文字动画结束后显示新文字
 */
class TextAnimationListener implements Animation.AnimationListener {
	final AnimTextView view;
	final String text;

	TextAnimationListener(AnimTextView view, String text) {
		this.view = view;
		this.text = text;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setText(text);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
