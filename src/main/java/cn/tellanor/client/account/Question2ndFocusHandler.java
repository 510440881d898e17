/*
 * Delayed message target that gives Question2ndFragment's grid focus and selects its first item;
 * it does nothing while the grid reference is null.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;

	class Question2ndFocusHandler extends Handler{

		final Question2ndFragment fragment;

		Question2ndFocusHandler(Question2ndFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			if(fragment.gridView != null){
				fragment.gridView.requestFocus();
				fragment.gridView.setSelection(0);
			}
		}
	}
