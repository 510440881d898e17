/*
 * Lets the left menu's key listener close it through the animated hide instead of closing it at
 * once.
 */
package cn.tellanor.client.utils;

class LeftMenuBackHandler implements Dismissible {

    final LeftMenuDialog dialog;

    LeftMenuBackHandler(LeftMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        dialog.hideWithAnimation();
    }

}
