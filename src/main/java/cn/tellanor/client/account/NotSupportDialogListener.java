/*
 * OK-button handler of the "not supported" dialog; it dismisses the dialog only while the host
 * activity is not finishing and the dialog is showing.
 */
package cn.tellanor.client.account;

import android.view.View;

class NotSupportDialogListener implements View.OnClickListener {

    final SaveMarketFragment fragment;

    NotSupportDialogListener(SaveMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.getActivity().isFinishing() && fragment.notSupportDialog != null && fragment.notSupportDialog.isShowing()) {
            fragment.notSupportDialog.dismiss();
        }
    }

}
