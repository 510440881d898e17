/*
 * Focus listener attached to the wallet layout by UserCenterFragment, holding a reference to that
 * fragment.
 */
package cn.tellanor.client.account;

import android.view.View;

class UserCenterFocusListener implements View.OnFocusChangeListener {
	private final UserCenterFragment fragment;

	UserCenterFocusListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
