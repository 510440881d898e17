/*
 * Animation listener that dismisses the dialog when the animation ends and then clears the
 * animation from dialog.gameListView. Start and repeat events do nothing.
 */
package cn.tellanor.client.utils;

import android.view.animation.Animation;

class DismissAfterAnimListener implements Animation.AnimationListener {
    final AppDialog dialog;

    DismissAfterAnimListener(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.dialog.dismiss();
        // Clearing runs after the dismiss, so the finished animation no longer stays attached to
        // the list view.
        this.dialog.gameListView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(final Animation arg0) {
    }

    @Override
    public void onAnimationStart(final Animation arg0) {
    }
}
