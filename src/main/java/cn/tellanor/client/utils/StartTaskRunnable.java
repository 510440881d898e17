/*
 * Replaces the owning HttpRequestTask's dialog with a new AppDialog on its context, set up as a
 * loading dialog.
 */
package cn.tellanor.client.utils;

class StartTaskRunnable implements Runnable {
    final HttpRequestTask outer;

    StartTaskRunnable(HttpRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog = new AppDialog(outer.context);
        outer.dialog.initLoadingDialog(null);
    }
}
