/*
 * Resets a player slot's status icon when the observer role animation ends, then schedules the
 * activity's layout handler.
 */
package cn.tellanor.client.activities;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GsNotify;

class ObserverEndAnimListener implements Animation.AnimationListener {
    final ObserverRoleRunnable parent;
    final ImageView imageView;

    ObserverEndAnimListener(ObserverRoleRunnable observerRoleRunnable, ImageView imageView) {
        this.parent = observerRoleRunnable;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // An index past the end of the player array falls back to the "no player" icon instead of
        // reading the array.
        if (this.parent.activity.mPlayerArray.length > this.parent.fromIndex) {
            // The slot icon is picked by adding the index to the 1p resource id, so the per-slot
            // drawables must have consecutive ids; an EMPTY player gets the "no" icon, any other
            // status the "ready" one.
            this.imageView.setBackgroundResource(this.parent.activity.mPlayerArray[this.parent.fromIndex].s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.EMPTY ? this.parent.fromIndex + R.drawable.status_no_1p : this.parent.fromIndex + R.drawable.status_ready_1p);
        } else {
            this.imageView.setBackgroundResource(this.parent.fromIndex + R.drawable.status_no_1p);
        }
        // Queues empty message 0 on the layout handler after 5000 ms.
        this.parent.activity.mMulitLayoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
