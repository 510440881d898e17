/*
 * Button listener that calls QuestionDescFragment.submitFeedback with flag "2" and the shown
 * question's id as a decimal string.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.view.View.OnClickListener;

	class UselessClickListener  implements OnClickListener{
		final QuestionDescFragment fragment;

		

		UselessClickListener(QuestionDescFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onClick(View v) {
			fragment.submitFeedback("2", Integer.toString(fragment.question.getId()));
		}
	}
