package cn.tellanor.client.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 失去焦点的缩小动画结束后隐藏阴影 (放大动画结束时可能又显示了它)
 */
class HelpLooseFocusAnimListener implements Animation.AnimationListener {
	final UserHelpLayout layout;
	final int index;

	HelpLooseFocusAnimListener(UserHelpLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.layout.shadowBackgrounds[index].setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
