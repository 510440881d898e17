/*
 * Lets the single-game menu's key listener close it through the animated hide instead of closing
 * it at once.
 */
package cn.tellanor.client.utils;

class SingleGameLeftBackHandler implements Dismissible {

    final SingleGameLeftDialog dialog;

    SingleGameLeftBackHandler(SingleGameLeftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        dialog.hideWithAnimation();
    }

}
