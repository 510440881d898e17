/*
 * Animates two players trading places in the player layout, once the multiplayer layout is made
 * visible. The icon at fromInfo.s_Index and the one at toInfo.s_Index slide horizontally toward
 * each other's slot over 500 ms. Each slide gets its own listener, PlayerSwapAnimListenerFrom or
 * PlayerSwapAnimListenerTo, which holds the icon it moved.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GsNotify;

class PlayerSwapAnimRunnable implements Runnable {
    final GameActivity activity;
    final GsNotify.BroadcastPlayerChanged.PlayerInfo fromInfo;
    final GsNotify.BroadcastPlayerChanged.PlayerInfo toInfo;

    PlayerSwapAnimRunnable(GameActivity gameActivity, GsNotify.BroadcastPlayerChanged.PlayerInfo fromInfo, GsNotify.BroadcastPlayerChanged.PlayerInfo toInfo) {
        this.activity = gameActivity;
        this.fromInfo = fromInfo;
        this.toInfo = toInfo;
    }

    public void run() {
        // Both indices must be below the child count; otherwise no visibility change or animation
        // happens.
        if (this.activity.mPlayerLayout != null && this.activity.mPlayerLayout.getChildCount() > this.fromInfo.s_Index && this.activity.mPlayerLayout.getChildCount() > this.toInfo.s_Index) {
            this.activity.mMultiPlayLayout.setVisibility(View.VISIBLE);
            int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen.player_status_icon_width);
            this.activity.getResources().getDimensionPixelSize(R.dimen.player_status_icon_height);
            ImageView imageView = (ImageView) this.activity.mPlayerLayout.getChildAt(this.fromInfo.s_Index);
            ImageView toImageView = (ImageView) this.activity.mPlayerLayout.getChildAt(this.toInfo.s_Index);
            // Example: from 4 and to 2 give i = -2 and reverse = 2, so the from icon moves two
            // icon widths left and the to icon two widths right.
            int i = this.toInfo.s_Index - this.fromInfo.s_Index;
            int reverse = i * -1;
            if (imageView != null) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (dimensionPixelSize * i), 0.0f, 0.0f);
                translateAnimation.setDuration(500);
                translateAnimation.setAnimationListener(new PlayerSwapAnimListenerFrom(this, imageView));
                imageView.startAnimation(translateAnimation);
            }
            if (toImageView != null) {
                // Each icon needs its own animation because the two move in opposite directions
                // and carry different listeners.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (dimensionPixelSize * reverse), 0.0f, 0.0f);
                translateAnimation.setDuration(500);
                translateAnimation.setAnimationListener(new PlayerSwapAnimListenerTo(this, toImageView));
                toImageView.startAnimation(translateAnimation);
            }
        }
    }
}
