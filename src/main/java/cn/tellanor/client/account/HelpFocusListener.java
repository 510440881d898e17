/*
 * Focus-change listener that HelpCenterFragment passes to UserHelpLayout; it keeps a reference to
 * that fragment.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class HelpFocusListener implements OnFocusChangeListener {

	final HelpCenterFragment mHelpCenterFragment;
	
	HelpFocusListener(HelpCenterFragment helpCenterFragment) {
		mHelpCenterFragment = helpCenterFragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
}
