/*
 * Collects feedback text and an optional contact from two inputs. When the submit button is
 * clicked, it validates them and posts them, with the device id and login token, to the host URL
 * through HttpRequestTask, whose reply goes to FeedbackResultCallback. onCreate must run first,
 * because it binds the views and loads the UserPreferences session that onClick reads.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

/**
 * @Description 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private EditText feedbackContentEdit, contactEdit;

	private Button submitButton;

	private UserPreferences userSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_feedback);
		
		BottomVirtualKeyView bottom_key_tips = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottom_key_tips.setLBVisibility(false);
		bottom_key_tips.setRBVisibility(false);

		// The session supplies the device id and login token that are added to every submission.
		userSession = UserPreferences.initPreferences(this);

		feedbackContentEdit = (EditText) findViewById(R.id.feedback_content_etx);

		contactEdit = (EditText) findViewById(R.id.feedback_constact_etx);

		submitButton = (Button) findViewById(R.id.submit_btn);

		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Every literal space is removed, not just those at the ends, so "a b" is sent as "ab";
		// other whitespace such as line breaks is kept.
		String feedbackContent = feedbackContentEdit.getText().toString()
				.replaceAll(" ", "");
		String constant = contactEdit.getText().toString().trim();
		// Text made only of spaces is empty by this point, so it is rejected before any request is
		// built.
		if ("".equals(feedbackContent)) {
			GlToast.makeText(this, R.string.feed_back_content_empty_tips,
					1).show();
			return;
		}

		// The contact is optional, but when given it must be a phone number, e-mail or number
		if (!"".equals(constant) && !AppUtils2.isValidPhone(constant)
				&& !AppUtils2.isValidEmail(constant) && !AppUtils2.isLongNumber(constant)) {
			GlToast.makeText(this, R.string.constant_err_tips,
					1).show();
			return;
		}
		// Parameters m and a pick the server handler; content is the space-stripped text, and
		// contact may be an empty string.
		AjaxParams params = new AjaxParams();
		params.put("m", "UserFeedback");
		params.put("a", "user_feedback");
		params.put("deviceid", userSession.getUuid());
		params.put("logintoken", userSession.getLoginToken());
		params.put("content", feedbackContent);
		params.put("contact", constant);

		HttpRequestTask task = new HttpRequestTask(this,
				ConStantUrl.getInstance(this).getHostUrl(), params, true,
				new FeedbackResultCallback(this));
		task.execute();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the event on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

}
