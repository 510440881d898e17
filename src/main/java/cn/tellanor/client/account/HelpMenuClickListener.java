/*
 * Routes clicks on the help-center menu entries to their activities by the id of the clicked view.
 * Each activity is started through the owning HelpCenterFragment, so the fragment's activity is
 * the launch context.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tellanor.client.activities.AboutActivity;
import cn.tellanor.client.activities.FeedBackActivity;
import cn.tellanor.client.activities.GamePadActivity;
import cn.tellanor.client.activities.QuestionActivity;
import cn.tellanor.client.activities.StatementActivity;
import cn.tellanor.shafa42.R;

class HelpMenuClickListener implements OnClickListener {

	final HelpCenterFragment mHelpCenterFragment;
	
	HelpMenuClickListener(HelpCenterFragment helpCenterFragment) {
		mHelpCenterFragment = helpCenterFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Five ids map to five activities and no intent carries extras; a click on a view with any
		// other id starts nothing.
		switch (v.getId()) {
		case R.id.gamepad_layout:
			// getActivity() supplies the Context for the Intent, and the fragment's own
			// startActivity launches it.
			intent = new Intent(mHelpCenterFragment.getActivity(), GamePadActivity.class);
			mHelpCenterFragment.startActivity(intent);
			break;
		case R.id.introduce_layout:
			intent = new Intent(mHelpCenterFragment.getActivity(), QuestionActivity.class);
			mHelpCenterFragment.startActivity(intent);
			break;
		case R.id.feedback_layout:
			intent = new Intent(mHelpCenterFragment.getActivity(), FeedBackActivity.class);
			mHelpCenterFragment.startActivity(intent);
			break;
		case R.id.statement_layout:
			intent = new Intent(mHelpCenterFragment.getActivity(), StatementActivity.class);
			mHelpCenterFragment.startActivity(intent);
			break;
		case R.id.about_layout:
			intent = new Intent(mHelpCenterFragment.getActivity(), AboutActivity.class);
			mHelpCenterFragment.startActivity(intent);
			break;
		}
	}
}
