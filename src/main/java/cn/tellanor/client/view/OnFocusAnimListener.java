package cn.tellanor.client.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 获得焦点的放大动画结束后显示阴影
 */
class OnFocusAnimListener implements Animation.AnimationListener {
	final UserCenterLayout layout;
	final int index;

	OnFocusAnimListener(UserCenterLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.layout.shadowBackgrounds[index].setVisibility(View.VISIBLE);
		this.layout.handler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
