/*
 * When the left menu's hide animation ends, removes its root from the layout, hides the second
 * list and dismisses the dialog, so the next show starts again from a hidden state.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.view.animation.Animation;

class LeftMenuAnimListener implements Animation.AnimationListener {

    final LeftMenuDialog dialog;

    LeftMenuAnimListener(LeftMenuDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationEnd(Animation animation) {
        dialog.root.setVisibility(View.GONE);
        dialog.secondList.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
