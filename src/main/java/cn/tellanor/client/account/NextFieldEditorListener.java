/*
 * Editor-action listener for VerifyCodeFragment that moves focus to its pwdEdit field on IME
 * action 5, EditorInfo.IME_ACTION_NEXT.
 */
package cn.tellanor.client.account;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class NextFieldEditorListener implements OnEditorActionListener {
	final VerifyCodeFragment mVerifyCodeFragment;

	NextFieldEditorListener(VerifyCodeFragment verifyCodeFragment) {
		mVerifyCodeFragment = verifyCodeFragment;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == 5)
			mVerifyCodeFragment.pwdEdit.requestFocus();
		// Returning true consumes every editor action, not only NEXT.
		return true;
	}

}
