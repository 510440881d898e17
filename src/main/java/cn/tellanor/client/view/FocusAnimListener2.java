package cn.tellanor.client.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 获得焦点的放大动画结束后显示阴影
 */
class FocusAnimListener2 implements Animation.AnimationListener {
	final MyWalletLayout layout;
	final int index;

	FocusAnimListener2(MyWalletLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.layout.shadowBackgrounds[index].setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
