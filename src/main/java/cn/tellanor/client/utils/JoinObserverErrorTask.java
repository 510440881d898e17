/*
 * Runnable that shows a toast built from the join_observer_error_tips format string, filling in
 * the observe result's reason and then its code. The host ObserveListCallback supplies the
 * context.
 */
package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsObserveGameResult;
import com.tellanor.clientcore.GlsNotify;

class JoinObserverErrorTask implements Runnable {
    final ObserveListCallback host;
    final GlsNotify.GlsObserveGameResult result;

    JoinObserverErrorTask(ObserveListCallback host, GlsNotify.GlsObserveGameResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void run() {
        GlToast.makeText(host.context, String.format(host.context.getString(R.string.join_observer_error_tips), 
                result.s_Reason,
                result.s_Code), 1)
            .show();
    }
}
