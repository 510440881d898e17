/*
 * Handler that turns BindAccountFragment's delayed messages into focus requests on that fragment's
 * mail or phone layout.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;

class FocusHandler extends Handler {

	BindAccountFragment bindAccountFragment;
	
	FocusHandler(BindAccountFragment bindAccountFragment) {
		this.bindAccountFragment = bindAccountFragment;
	}

    // 1 focuses the mail entry, any other message the phone entry
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // Each layout is checked for null before requestFocus, so a message that finds its
            // field unset is dropped.
            if(bindAccountFragment.bindMailLayout != null)
                bindAccountFragment.bindMailLayout.requestFocus();
        } else if(bindAccountFragment.bindPhoneLayout != null)
            bindAccountFragment.bindPhoneLayout.requestFocus();
    }
}
