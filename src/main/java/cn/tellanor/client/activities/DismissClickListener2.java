/*
 * Button handler tied to a JoinRoomResultRunnable; a click only dismisses that activity's
 * passwordDialog, with no further action.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final JoinRoomResultRunnable host;


    DismissClickListener2(JoinRoomResultRunnable host) {
        this.host = host;

    }

    @Override
    public void onClick(View v) {
        host.activity.passwordDialog.dismiss();
    }
}
