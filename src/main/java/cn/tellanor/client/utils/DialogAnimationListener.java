/*
 * Finishes an OnlookerDialog's hide: when the out-animation ends it hides the content panel and
 * the second list, then dismisses the dialog.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.view.animation.Animation;

class DialogAnimationListener implements Animation.AnimationListener {
    final OnlookerDialog dialog;

    DialogAnimationListener(OnlookerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE lets the next showWithAnimation treat the panel as not
        // visible and replay the in-animation.
        dialog.contentLayout.setVisibility(View.GONE);
        dialog.secondListView.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
