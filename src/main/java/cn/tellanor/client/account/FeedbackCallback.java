/*
 * Handles the server reply to a question-feedback submission for QuestionDescFragment. An empty or
 * unparseable reply shows network error 998, and a nonzero ret shows the server's msg. With ret 0
 * it either hides the fragment's feedback buttons or opens a confirm dialog whose buttons are
 * FeedbackConfirmListener and FeedbackCancelListener, both given this callback and the dialog.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

	class FeedbackCallback implements StringCallback2 {

		final QuestionDescFragment fragment;
		final String usefulFlag;

		FeedbackCallback(QuestionDescFragment fragment,
				String usefulFlag) {
			this.fragment = fragment;
			this.usefulFlag = usefulFlag;
		}

		@Override
		public void onResult(String result) {
			if (result == null || "".equals(result) || "null".equals(result)) {
				new NetErrorToaster(fragment.getActivity(), 998);
				return;
			}
			JSONObject json;
			try {
				json = new JSONObject(result);
				int ret = json.getInt("ret");
				switch (ret) {
				case 0:
					// Only flag "2" asks whether to go on to the feedback screen; any other flag
					// hides the buttons at once.
					if(usefulFlag.equals("2")){
						final AppDialog dialog = new AppDialog(fragment.getActivity());
						dialog.showConfirmDialog(fragment.getString(R.string.confirm_title),fragment.getString(R.string.text_qustion_dialog_feedback),
								new FeedbackConfirmListener(this, dialog), fragment.getString(R.string.button_qustion_dialog_feedback),
								new FeedbackCancelListener(this, dialog), fragment.getString(R.string.cancel));
						dialog.show();
					} else {
						fragment.hideFeedbackButtons();
					}
					
					break;

				default:
					new NetErrorToaster(fragment.getActivity(), ret, json.getString("msg"));
					break;
				}

			} catch (JSONException e) {
				new NetErrorToaster(fragment.getActivity(), 998);
				e.printStackTrace();
			}
		}
	}
