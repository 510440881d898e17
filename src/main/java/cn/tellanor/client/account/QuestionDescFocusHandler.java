/*
 * Delayed message target that gives QuestionDescFragment's list view focus and selects its first
 * row; a null list view makes it do nothing.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;

	class QuestionDescFocusHandler extends Handler{
		final QuestionDescFragment fragment;

		

		QuestionDescFocusHandler(QuestionDescFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void handleMessage(Message msg) {
			if(fragment.listView != null){
				fragment.listView.requestFocus();
				fragment.listView.setSelection(0);
			}
		}
	}
