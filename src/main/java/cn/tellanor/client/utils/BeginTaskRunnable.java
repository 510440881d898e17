/*
 * Replaces the owning HttpRequestTask's dialog with a new AppDialog on the task's context and sets
 * it up as a loading dialog.
 */
package cn.tellanor.client.utils;

class BeginTaskRunnable implements Runnable {
    final HttpRequestTask outer;

    BeginTaskRunnable(HttpRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog = new AppDialog(outer.context);
        outer.dialog.initLoadingDialog(null);
    }
}
