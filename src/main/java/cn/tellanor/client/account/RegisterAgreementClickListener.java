/*
 * Opens the statement screen when a register fragment view using this listener is clicked,
 * starting it through the fragment.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.StatementActivity;

class RegisterAgreementClickListener implements View.OnClickListener {

	final RegisterFragment fragment;
	RegisterAgreementClickListener( RegisterFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The intent uses the fragment's host activity as its context, which is null while the
		// fragment is detached.
		Intent intent = new Intent(fragment.getActivity(), StatementActivity.class);
		fragment.startActivity(intent);
	}

}
