/*
 * Plays the activity's shared player-in animation on the player layout's icon at the notified
 * player's s_Index, first making the multiplayer layout visible. An index at or beyond the child
 * count skips everything.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.ImageView;

import com.tellanor.clientcore.GsNotify;

class PlayerInAnimRunnable implements Runnable {
    final GameActivity activity;
    final GsNotify.BroadcastPlayerChanged.PlayerInfo info;

    PlayerInAnimRunnable(GameActivity gameActivity, GsNotify.BroadcastPlayerChanged.PlayerInfo playerInfo) {
        this.activity = gameActivity;
        this.info = playerInfo;
    }

    public void run() {
        if (this.activity.mPlayerLayout != null && this.activity.mPlayerLayout.getChildCount() > this.info.s_Index) {
            this.activity.mMultiPlayLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) this.activity.mPlayerLayout.getChildAt(this.info.s_Index);
            if (imageView != null) {
                // The animation object is shared, so its listener is replaced on each run with one
                // holding this icon.
                this.activity.mPlayerInAnim.setAnimationListener(new PlayerInAnimListener(this, imageView));
                imageView.startAnimation(this.activity.mPlayerInAnim);
            }
        }
    }
}
