/*
 * Click handler for the help dialog's more button; it starts QuestionActivity with the dialog's
 * context and leaves the dialog open.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.QuestionActivity;

class MoreClickListener implements android.view.View.OnClickListener {

	HelpDialog outer;

	MoreClickListener(HelpDialog ctx) {
		outer = ctx;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, QuestionActivity.class);
		outer.context.startActivity(intent);
	}

}
