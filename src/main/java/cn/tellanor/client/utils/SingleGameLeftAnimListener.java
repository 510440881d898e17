/*
 * When the single-game menu's hide animation ends, removes its root from the layout and dismisses
 * the dialog, so the next show sees the root as not visible.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.view.animation.Animation;

class SingleGameLeftAnimListener implements Animation.AnimationListener {

    final SingleGameLeftDialog dialog;

    SingleGameLeftAnimListener(SingleGameLeftDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationEnd(Animation animation) {
        dialog.root.setVisibility(View.GONE);
        dialog.dismiss();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
