/*
 * Click listener that only dismisses the given AppDialog; it stores the LoginFragment it was built
 * with but does not use it.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.view.View.OnClickListener;

import cn.tellanor.client.utils.AppDialog;

class DialogDismissListener2 implements OnClickListener {

	final AppDialog dialog;
	final LoginFragment mLoginFragmentEx;

	DialogDismissListener2(LoginFragment loginFragmentEx, AppDialog adialog) {
		mLoginFragmentEx = loginFragmentEx;
		dialog = adialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
