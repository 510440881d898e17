/*
 * Runnable posted to the UI thread that shows the test-failure toast, reaching the context through
 * the callback, the thread and the dialog.
 */
package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

class ShowTestFailToast implements Runnable {
    final ServerTestCallback callback;

    ShowTestFailToast(ServerTestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlToast.makeText(this.callback.testThread.dialog.context, R.string.room_test_fail_tips, 1).show();
    }
}
