/*
 * Submits the register fragment's account form when the keyboard's Done action fires; other editor
 * actions are ignored.
 */
package cn.tellanor.client.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {

	final RegisterFragment fragment;
	RegisterEditorActionListener( RegisterFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitAccount();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the submit.
        return false;
	}

}
