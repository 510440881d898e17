/*
 * Builds a new AppDialog on the owning HttpRequestTask's context, stores it as the task's dialog
 * and sets it up for loading.
 */
package cn.tellanor.client.utils;

class LaunchTaskRunnable implements Runnable {
    final HttpRequestTask outer;

    LaunchTaskRunnable(HttpRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog = new AppDialog(outer.context);
        outer.dialog.initLoadingDialog(null);
    }
}
