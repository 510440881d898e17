/*
 * Submits the edited nickname from the rename dialog. It dismisses the dialog, removes every space
 * from the text, and if anything remains posts a modify_nick_name request with the device id and
 * login token. The reply goes to NickUpdateCallback, which gets the same cleaned name to store on
 * success. An empty or all-space entry only shows a toast.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

class NickConfirmListener implements View.OnClickListener {
	final EditText nickText;
	final NickChangeCallback owner;

	NickConfirmListener(NickChangeCallback callback, EditText editText){owner=callback;nickText=editText;}

	@Override
	public void onClick(View v) {
		// The dialog closes before validation, so an empty entry also closes it.
		owner.owner.nickDialog.dismiss();
		// replace removes all spaces, inner ones included: "a b " becomes "ab".
		String nickName = nickText.getText().toString().replace(" ", "");
		if (!("".equals(nickName))) {
			AjaxParams requestNickChageParams = new AjaxParams();
			requestNickChageParams.put("a", "modify_nick_name");
			requestNickChageParams.put("m", "Client");
			requestNickChageParams.put("deviceid",
					owner.owner.userSession.getUuid());
			requestNickChageParams.put("nick_name", nickName);
			requestNickChageParams.put("logintoken",
					owner.owner.userSession.getLoginToken());
			new HttpRequestTask(owner.owner.getActivity(),
					ConStantUrl.getInstance(owner.owner.getActivity())
							.getHostUrl(), requestNickChageParams, true,
					new NickUpdateCallback(this,nickName)).execute();

		} else {
			GlToast.makeText(owner.owner.getActivity(), R.string.new_nick_not_empty,Toast.LENGTH_SHORT).show();
		}

	}

}
