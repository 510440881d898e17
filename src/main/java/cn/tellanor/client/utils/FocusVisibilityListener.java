/*
 * Shows frame while the watched view has focus and hides it when focus leaves, so a highlight
 * frame follows the focused view.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.FrameLayout;

class FocusVisibilityListener implements View.OnFocusChangeListener {
    final AppDialog dialog;
    final FrameLayout frame;

    FocusVisibilityListener(final AppDialog dialog, final FrameLayout frame) {
        this.dialog = dialog;
        this.frame = frame;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // GONE is used rather than INVISIBLE, so the hidden frame also gives up its layout space.
        int visibility = View.GONE;
        if (hasFocus) {
            visibility = View.VISIBLE;
        }
        this.frame.setVisibility(visibility);
    }
}
