/*
 * Once a player's join animation ends, sets that slot's icon from the player info and queues the
 * layout handler again.
 */
package cn.tellanor.client.activities;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

class PlayerInAnimListener implements Animation.AnimationListener {
    final PlayerInAnimRunnable parent;
    final ImageView imageView;

    PlayerInAnimListener(PlayerInAnimRunnable playerInAnimRunnable, ImageView imageView) {
        this.parent = playerInAnimRunnable;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The account id stored for the current user is parsed as an int on each call; if it
        // matches the joining player, the slot gets the "me ready" icon, otherwise the plain
        // "ready" icon, offset by the slot index.
        this.imageView.setBackgroundResource(this.parent.info.s_AccountID == Integer.parseInt(GameActivity.mMyUser.getAccountId()) ? this.parent.info.s_Index + R.drawable.status_me_ready_1p : this.parent.info.s_Index + R.drawable.status_ready_1p);
        // Message 0 is sent after 5 s, the same delay the other slot animation listeners use.
        this.parent.activity.mMulitLayoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
