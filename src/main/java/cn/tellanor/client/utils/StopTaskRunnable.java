/*
 * Shows loading on the owning task's existing dialog, which must already be set, as the other task
 * runnables do.
 */
package cn.tellanor.client.utils;

class StopTaskRunnable implements Runnable {
    final HttpRequestTask outer;

    StopTaskRunnable(HttpRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.showLoading();
    }
}
