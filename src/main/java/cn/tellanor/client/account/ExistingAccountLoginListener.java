/*
 * Handles the login button of the account-exists dialog that VerifyCodeCallback2 builds. It closes
 * the dialog, opens LoginActivity with the entered account passed as the account_id extra, and
 * then calls AppUtils2.finishAllActivities.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;

class ExistingAccountLoginListener implements View.OnClickListener {

	final VerifyCodeCallback2 callback;
	final AppDialog dialog;
	ExistingAccountLoginListener( VerifyCodeCallback2 callback , AppDialog dialog){
		this.callback = callback;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(callback.registerFragment.getActivity(), LoginActivity.class);
		intent.putExtra("account_id", callback.account);
		callback.registerFragment.startActivity(intent);

        AppUtils2.finishAllActivities();		
	}

}
