/*
 * Closes the dialog it was built with when the cancel button is clicked, with no other effect.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DialogCancelListenerWithParent implements View.OnClickListener {

    final SecondMenuItemClickListener parent;
    final AppDialog dialog;

	DialogCancelListenerWithParent(SecondMenuItemClickListener secondMenuItemClickListener, AppDialog dialog) {
		parent = secondMenuItemClickListener;
		this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
