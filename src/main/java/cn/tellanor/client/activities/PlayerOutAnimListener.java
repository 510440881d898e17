/*
 * When a player's leave animation ends, sets that slot back to the "no player" icon and queues the
 * layout handler.
 */
package cn.tellanor.client.activities;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

class PlayerOutAnimListener implements Animation.AnimationListener {
    final PlayerOutAnimRunnable parent;
    final ImageView imageView;

    PlayerOutAnimListener(PlayerOutAnimRunnable playerOutAnimRunnable, ImageView imageView) {
        this.parent = playerOutAnimRunnable;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The slot index is added to the 1p drawable id, which relies on the per-slot icons having
        // consecutive ids.
        this.imageView.setBackgroundResource(this.parent.info.s_Index + R.drawable.status_no_1p);
        this.parent.activity.mMulitLayoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
