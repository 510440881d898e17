/*
 * Finishes the source side of a player swap by setting its slot icon from the source player info,
 * then queues the layout handler.
 */
package cn.tellanor.client.activities;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

class PlayerSwapAnimListenerFrom implements Animation.AnimationListener {
    final PlayerSwapAnimRunnable parent;
    final ImageView imageView;

    PlayerSwapAnimListenerFrom(PlayerSwapAnimRunnable playerSwapAnimRunnable, ImageView imageView) {
        this.parent = playerSwapAnimRunnable;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // An account id of -1 marks the slot as empty and selects the empty icon; any other id
        // selects the normal icon, with the slot index added to the chosen 1p drawable id.
        this.imageView.setBackgroundResource((this.parent.fromInfo.s_AccountID == -1 ? R.drawable.empty_1p : R.drawable.normal_1p) + this.parent.fromInfo.s_Index);
        this.parent.activity.mMulitLayoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
