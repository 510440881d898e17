/*
 * Removes the detail dialog once its hide animation completes, so the panel is gone from the
 * layout before the dialog is dismissed.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.view.animation.Animation;

class GameDetailAnimListener implements Animation.AnimationListener {

    final GameDetailDialog dialog;

    GameDetailAnimListener(GameDetailDialog dialog) {
        this.dialog = dialog;
    }


    /**
     * Runs after the hide animation ends, so the dialog closes only after the panel has slid out.
     */
    public void onAnimationEnd(Animation animation) {
        dialog.detailLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
