/*
 * Lets the user move the account to a new phone number (bindType 1) or email (bindType 2).
 * onCreateView builds the form once and refreshes its hint and tips text. onClick checks the typed
 * account and password, then requestVerifyCode checks the password again and sends a
 * get_verify_code request whose reply goes to VerifyCodeCallback3 along with the account.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

/**
 * Arguments arrive through a constructor rather than a Bundle, so when Android recreates the
 * fragment with the empty constructor, bindType is 1 and currentAccount is null.
 */
@SuppressLint("ValidFragment")
public class ChangeBindFragment extends Fragment implements OnClickListener {

	/**
	 * Kept across onDestroyView so that the next onCreateView reuses the same inflated layout and
	 * the widget fields taken from it.
	 */
	private View view;
	private UserPreferences deviceInfo;

	private TextView tipsTv;

	/**
	 * 1 selects phone checks and texts, and 2 selects email; onClick rejects every other value
	 * with the email message.
	 */
	int bindType = 1;
	
	private String currentAccount;
	
	private EditText accountInput;
	private EditText pwdInput;
	private Button bindBtn;

	public ChangeBindFragment() {
	}

	public ChangeBindFragment(int type, String old_account) {
		bindType = type;
		currentAccount = old_account;
	}

	/**
	 * 获取验证码
	 * 
	 * @param account 账号
	 * @param pwd 密码
	 */
	private void requestVerifyCode(final String account, String pwd) {

		// 密码参数验证
		if (pwd.length() >= 6 && pwd.length() <= 16 && !AppUtils2.isAsciiPrintable(pwd)) {
			GlToast.makeText(getActivity(), R.string.set_pwdparams_tips4, Toast.LENGTH_LONG).show();
			return;
		} else if ("".equals(pwd) || pwd.length() < 6
				|| pwd.length() > 16) {
			// An empty password shows set_pwdparams_tips, and any other length outside 6–16, such
			// as the 3 characters of "abc", shows set_pwdparams_tips2.
			GlToast.makeText(getActivity(), ("".equals(pwd) ? R.string.set_pwdparams_tips : R.string.set_pwdparams_tips2), Toast.LENGTH_LONG).show();
			return;
		} else if (AppUtils2.containsChinese(pwd)) {
			GlToast.makeText(getActivity(), R.string.set_pwdparams_tips3, Toast.LENGTH_LONG).show();
			return;
		}
		
		AjaxParams params = new AjaxParams();
		params.put("deviceid", deviceInfo.getUuid());
		params.put("m", "User");
		params.put("a", "get_verify_code");
		params.put("ver", AppUtils.getVersionCode(getActivity()) + "");
		params.put("pid", AppUtils2.getChannel(getActivity()));
		params.put("type", "4");
		// The password is sent as CipherHelper.encode of its default-charset bytes, while the
		// account is sent as typed.
		params.put("password", CipherHelper.encode(pwd.getBytes()));
		params.put("username", account);
		params.put("deviceid", deviceInfo.getUuid());
		
		HttpRequestTask request = new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(),
				params, true, new VerifyCodeCallback3(this, account));
		request.execute();
	}

	@Override
	public void onClick(View v) {
			// Spaces are removed anywhere in the account, but the password is only trimmed at its
			// ends, so inner spaces reach requestVerifyCode.
			String account = accountInput.getText().toString().replace(" ", "");
			String pwd = pwdInput.getText().toString().trim();
			if (!(bindType == 1 && AppUtils2.isValidPhone(account) ||
					bindType == 2 && AppUtils2.isValidEmail(account))) {
				GlToast.makeText(getActivity(), bindType == 1 ? R.string.phone_unlaw : R.string.bind_mail_tips2, Toast.LENGTH_LONG).show();
						
			} else if ("".equals(pwd)) {
				GlToast.makeText(getActivity(), R.string.pwd_empty_tips, Toast.LENGTH_LONG).show();
			} else {
				requestVerifyCode(account, pwd);
			}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Widgets and deviceInfo are looked up only on first inflation, and requestVerifyCode
		// depends on deviceInfo being set here.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.layout_changebindinfo, null);
			tipsTv = (TextView) view.findViewById(R.id.tips_tv);
			bindBtn = (Button) view.findViewById(R.id.bind_btn);
			bindBtn.setOnClickListener(this);
			accountInput = (EditText) view.findViewById(R.id.account_etx);
			pwdInput = (EditText) view.findViewById(R.id.pwd_etx);
			deviceInfo = UserPreferences.getInstance(getActivity());
		}

		// These are reapplied on every call, so they follow bindType and currentAccount even when
		// the view is reused.
		accountInput.setHint(bindType == 1 ? R.string.phone_hint : R.string.mail_hint);
		tipsTv.setText(String.format(getString(R.string.change_bind_tips), currentAccount, bindType == 1 ? getString(R.string.phone_number) : getString(R.string.mail)));

		return view;
	}

	@Override
	public void onDestroyView() {
		view = getView();
		super.onDestroyView();
	}
}
