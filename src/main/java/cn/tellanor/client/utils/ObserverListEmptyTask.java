/*
 * Runnable that shows the observer_list_isnull toast using the context of the ObserveListCallback
 * it was built with.
 */
package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

class ObserverListEmptyTask implements Runnable {
    final ObserveListCallback host;

    ObserverListEmptyTask(ObserveListCallback parent) {
        this.host = parent;
    }

    @Override
    public void run() {
        GlToast.makeText(host.context, R.string.observer_list_isnull, 1)
            .show();
    }
}
