/*
 * Click handler for a login-error dialog that always dismisses the dialog and then acts on the
 * error code it was built with. Codes -106 and -121 open RegisterActivity with the failed account
 * in paccount, and -121 also sends type 4. Codes 999 and 1000 retry through
 * LoginFragment.submitLogin. Any other code only closes the dialog.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.AppDialog;

class LoginErrorClickListener implements OnClickListener {
	final LoginFragment mLoginFragmentEx;
	final AppDialog dialog;
	final int errorCode;
	final String account;

	LoginErrorClickListener(LoginFragment loginFragmentEx, AppDialog dialog, int i, String account) {
		mLoginFragmentEx = loginFragmentEx;
		this.dialog = dialog;
		this.errorCode = i;
		this.account = account;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if(errorCode == -106) {
			Intent intent = new Intent(mLoginFragmentEx.getActivity(), RegisterActivity.class);
			intent.putExtra("paccount", account);
			mLoginFragmentEx.startActivity(intent);
		} else if(errorCode == -121) {
			Intent intent1 = new Intent(mLoginFragmentEx.getActivity(), RegisterActivity.class);
			intent1.putExtra("paccount", account);
			intent1.putExtra("type", 4);
			mLoginFragmentEx.startActivity(intent1);
		} else if(errorCode == 999 || errorCode == 1000) {
			mLoginFragmentEx.submitLogin();
		}
	}
}
