/*
 * Finishes the target side of a player swap by giving the new slot a ready icon, then queues the
 * layout handler.
 */
package cn.tellanor.client.activities;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

class PlayerSwapAnimListenerTo implements Animation.AnimationListener {
    final PlayerSwapAnimRunnable parent;
    final ImageView imageView;

    PlayerSwapAnimListenerTo(PlayerSwapAnimRunnable playerSwapAnimRunnable, ImageView imageView) {
        this.parent = playerSwapAnimRunnable;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The current user's account id is parsed as an int here, so a non-numeric id would throw;
        // a match shows "me ready", any other player "ready", both offset by the slot index.
        this.imageView.setBackgroundResource(this.parent.toInfo.s_AccountID == Integer.parseInt(GameActivity.mMyUser.getAccountId()) ? this.parent.toInfo.s_Index + R.drawable.status_me_ready_1p : this.parent.toInfo.s_Index + R.drawable.status_ready_1p);
        this.parent.activity.mMulitLayoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
