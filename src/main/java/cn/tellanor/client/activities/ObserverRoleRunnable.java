/*
 * Animates or resets the player row depending on the shared connection role. When the role is not
 * Observer, two icons in the activity's player layout slide horizontally toward each other's slot
 * over 500 ms, after the multiplayer layout is made visible. When the role is Observer, the role
 * is switched to Player and the onlooker icon and observe dialog are torn down instead. What
 * happens once a slide finishes is left to ObserverEndAnimListener and ObserverSwapAnimListener,
 * each holding the icon it moved.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.Player_Role;
import com.tellanor.clientcore.Common;

import cn.tellanor.client.utils.GameConnectionManager;

class ObserverRoleRunnable implements Runnable {
    final int fromIndex;
    final GameActivity activity;
    final int toIndex;

    ObserverRoleRunnable(GameActivity gameActivity, int fromIndex, int toIndex) {
        this.activity = gameActivity;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    public void run() {
        if (GameConnectionManager.connectDescription.PlayerRole != Common.Player_Role.Observer) {
            // Both indices must be below the layout's child count, otherwise nothing is shown or
            // animated.
            if (this.activity.mPlayerLayout != null && this.activity.mPlayerLayout.getChildCount() > this.fromIndex && this.activity.mPlayerLayout.getChildCount() > this.toIndex) {
                this.activity.mMultiPlayLayout.setVisibility(View.VISIBLE);
                int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen.player_status_icon_width);
                this.activity.getResources().getDimensionPixelSize(R.dimen.player_status_icon_height);
                ImageView imageView = (ImageView) this.activity.mPlayerLayout.getChildAt(this.fromIndex);
                ImageView toImageView = (ImageView) this.activity.mPlayerLayout.getChildAt(this.toIndex);
                // Distance in slots; e.g. fromIndex 1 and toIndex 3 give i = 2 and reverse = -2,
                // so the first icon moves two widths right and the second two widths left, each
                // ending over the other's slot.
                int i = this.toIndex - this.fromIndex;
                int reverse = i * -1;
                if (imageView != null) {
                    // TranslateAnimation takes pixel deltas, so the slot distance is multiplied by
                    // the icon width.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (dimensionPixelSize * i), 0.0f, 0.0f);
                    translateAnimation.setDuration(500);
                    translateAnimation.setAnimationListener(new ObserverEndAnimListener(this, imageView));
                    imageView.startAnimation(translateAnimation);
                }
                if (toImageView != null) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (dimensionPixelSize * reverse), 0.0f, 0.0f);
                    translateAnimation.setDuration(500);
                    translateAnimation.setAnimationListener(new ObserverSwapAnimListener(this, toImageView));
                    toImageView.startAnimation(translateAnimation);
                }
            }
        } else {
            // Flipping the shared role means a later run takes the swap branch instead of this
            // one.
            GameConnectionManager.connectDescription.PlayerRole = Common.Player_Role.Player;
            if (this.activity.mOnLookerWindowsManager != null) {
                this.activity.mOnLookerWindowsManager.removeView(this.activity.mOnLookerIcon);
                // Nulling the manager keeps a later pass from removing the icon again; the dialog
                // is dismissed only when the icon was still attached.
                this.activity.mOnLookerWindowsManager = null;
                if (this.activity.mObserveDialog != null && this.activity.mObserveDialog.isShowing()) {
                    this.activity.mObserveDialog.dismiss();
                }
            }
        }
    }
}
