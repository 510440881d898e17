/*
 * Closes the help dialog when the view it is attached to is clicked.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final HelpDialog dialog;

    DismissClickListener2(HelpDialog sadDialog) {
        this.dialog = sadDialog;
    }
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
