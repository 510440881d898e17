/*
 * Calls dismissProgress on the owning HttpRequestTask when run.
 */
package cn.tellanor.client.utils;

class OuterCallRunnable implements Runnable {
    final HttpRequestTask outer;

    OuterCallRunnable(HttpRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dismissProgress();
    }
}
