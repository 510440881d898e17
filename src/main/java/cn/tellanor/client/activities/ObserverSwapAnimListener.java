/*
 * When the observer swap animation ends, marks the target slot with the player's own "ready" icon
 * and queues the same delayed message that the other animation listeners use.
 */
package cn.tellanor.client.activities;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

class ObserverSwapAnimListener implements Animation.AnimationListener {
    final ObserverRoleRunnable parent;
    final ImageView imageView;

    ObserverSwapAnimListener(ObserverRoleRunnable observerRoleRunnable, ImageView imageView) {
        this.parent = observerRoleRunnable;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The target index is added to the 1p drawable id, which works only if the per-slot icons
        // have consecutive ids.
        this.imageView.setBackgroundResource(this.parent.toIndex + R.drawable.status_me_ready_1p);
        this.parent.activity.mMulitLayoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
