/*
 * Adapts an OnlookerDialog to Dismissible, so a dismiss request plays the dialog's out-animation
 * instead of closing it at once.
 */
package cn.tellanor.client.utils;

class DialogHideCallback implements Dismissible {
    final OnlookerDialog dialog;

    DialogHideCallback(OnlookerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        dialog.hideWithAnimation();
    }
}
