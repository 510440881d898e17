/*
 * Dismisses the fragment's shared dialog field when clicked, closing the set-default confirmation
 * without sending any request.
 */
package cn.tellanor.client.account;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    private final MySavesFragment fragment;

    CancelDialogClickListener(MySavesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
