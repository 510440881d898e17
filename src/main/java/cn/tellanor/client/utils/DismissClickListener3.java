package cn.tellanor.client.utils;

import android.view.View;

final class DismissClickListener3 implements android.view.View.OnClickListener {
	DismissClickListener3(){
	}

	@Override
	public void onClick(View v) {
		ViewUtils.dialogsSuppressed = false;
		ViewUtils.use3gDialog.dismiss();
	}
}
