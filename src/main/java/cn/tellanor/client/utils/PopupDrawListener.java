/*
 * A one-shot draw listener: on the anchor's first draw it unregisters itself and shows the
 * PopupHelper's popup below that anchor, so the position is read after layout.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.view.ViewTreeObserver;

class PopupDrawListener implements ViewTreeObserver.OnDrawListener {
    final PopupHelper popupHelper;
    final View view;

    PopupDrawListener(PopupHelper popupHelper, View view) {
        this.popupHelper = popupHelper;
        this.view = view;
    }

    @Override
    public void onDraw() {

        view.getViewTreeObserver().removeOnDrawListener(this);
        popupHelper.showAtAnchor(view);
    }
}
