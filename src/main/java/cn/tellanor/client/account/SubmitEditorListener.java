/*
 * Editor-action listener that calls VerifyCodeFragment.submit() when the IME reports action 6,
 * EditorInfo.IME_ACTION_DONE.
 */
package cn.tellanor.client.account;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SubmitEditorListener implements OnEditorActionListener {
	final VerifyCodeFragment mVerifyCodeFragment;

	SubmitEditorListener(VerifyCodeFragment verifyCodeFragment) {
		mVerifyCodeFragment = verifyCodeFragment;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == 6)
			mVerifyCodeFragment.submit();
		// Returning false leaves every action, including DONE, to the TextView's default handling.
		return false;
	}
}
