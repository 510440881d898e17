/*
 * Button listener that calls QuestionDescFragment.submitFeedback with flag "1" and the shown
 * question's id as a decimal string.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.view.View.OnClickListener;

	class UsefulClickListener  implements OnClickListener{
		final QuestionDescFragment fragment;

		

		UsefulClickListener(QuestionDescFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onClick(View v) {
			fragment.submitFeedback("1", Integer.toString(fragment.question.getId()));
		}
	}
