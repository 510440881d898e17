/*
 * Lets the detail dialog's key listener close it through the animated hide instead of closing it
 * at once.
 */
package cn.tellanor.client.utils;

class GameDetailBackHandler implements Dismissible {

    final GameDetailDialog dialog;

    GameDetailBackHandler(GameDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        dialog.hideWithAnimation();
    }

}
