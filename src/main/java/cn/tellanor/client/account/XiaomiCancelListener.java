/*
 * Cancel button of XiaomiPayFragment's login dialog: it only dismisses the dialog and does not
 * request the app info again.
 */
package cn.tellanor.client.account;

import android.view.View;

class XiaomiCancelListener implements View.OnClickListener {
    final XiaomiPayFragment fragment;
    XiaomiCancelListener(XiaomiPayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.loginDialog.dismiss();
    }
}
