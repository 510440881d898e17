/*
 * Retry button of XiaomiPayFragment's login dialog: it dismisses the dialog and asks for the app
 * info again, which sends nothing once appInfo is already set.
 */
package cn.tellanor.client.account;

import android.view.View;

class XiaomiRetryListener implements View.OnClickListener {
    final XiaomiPayFragment fragment;
    XiaomiRetryListener(XiaomiPayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.loginDialog.dismiss();
        fragment.requestXiaomiAppInfo();
    }
}
