/*
 * Dismisses the shared AppUtils2.use3gDialog and clears dialogsSuppressed, the opposite flag value
 * to the one ConfirmClickListener sets.
 */
package cn.tellanor.client.utils;

import android.view.View;

final class DismissClickListener3 implements android.view.View.OnClickListener {
	DismissClickListener3(){
	}

	@Override
	public void onClick(View v) {
		AppUtils2.dialogsSuppressed = false;
		AppUtils2.use3gDialog.dismiss();
	}
}
