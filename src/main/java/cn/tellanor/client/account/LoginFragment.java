/*
 * Shows an account and password login form and hands the login request to AppUtils2.login, passing
 * this fragment as the StateListener that receives the outcome. onStatusChanged turns a failure
 * code into a two-button AppDialog. onHide opens the next screen and finishes the host activity.
 * The register and forgot-password links both start RegisterActivity and forward the union id pair
 * only when both parts are set. setUnionId and setUnionIdType must be called before the user
 * submits, or the plain login overload is used.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.activities.SingleGameDetailActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.StateListener;
import cn.tellanor.shafa42.R;

public class LoginFragment extends Fragment implements OnClickListener, StateListener {
	
	private View rootView;
	private EditText accountEdit;
	private EditText pwdEdit;
	private Button loginBtn;
	private TextView registerText;
	private TextView forgetPwdText;
	/**
	 * Both union id fields stay null unless set through their setters; null means no union id is
	 * attached.
	 */
	private String unionId = null;
	private String unionIdType = null;
	private String presetAccount = "";

	public LoginFragment() {
	}

	/**
	 * A null account keeps the empty-string default, so presetAccount is never null.
	 */
	public LoginFragment(String account) {
		if(account != null)
			this.presetAccount = account;
	}
	
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	
	public void setUnionIdType(String unionIdType) {
		this.unionIdType = unionIdType;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is cached, so the views are inflated and wired only once per fragment instance;
		// a later onCreateView call reuses the same tree and keeps any typed text.
		if(rootView == null) {
			rootView = View.inflate(getActivity(), R.layout.layout_tellanor_login, null);
			accountEdit = (EditText) rootView.findViewById(R.id.account_etx);
			accountEdit.setText(presetAccount);
			pwdEdit = (EditText) rootView.findViewById(R.id.pwd_etx);
			loginBtn = (Button) rootView.findViewById(R.id.login_btn);
			loginBtn.setOnClickListener(this);
			registerText = (TextView) rootView.findViewById(R.id.register_tv);
			registerText.setOnClickListener(this);
			forgetPwdText = (TextView) rootView.findViewById(R.id.forget_pwd_tv);
			forgetPwdText.setOnClickListener(this);
		}
		// presetAccount is never null, so this always runs and puts the cursor after the account
		// text, for example at index 3 for "abc".
		if(presetAccount != null) {
			accountEdit.setSelection(accountEdit.getText().toString().length());
		}
		return rootView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.login_btn:
			submitLogin();
			break;
		case R.id.register_tv:
			intent = new Intent(getActivity(), RegisterActivity.class);
			if(unionId != null && unionIdType != null) {
				intent.putExtra("unionid", unionId);
				intent.putExtra("unionid_type", unionIdType);
			}
			startActivity(intent);
			break;
		case R.id.forget_pwd_tv:
			intent = new Intent(getActivity(), RegisterActivity.class);
			intent.putExtra("type", 4);
			// The account is passed with every space removed, the same form submitLogin sends.
			intent.putExtra("paccount", accountEdit.getText().toString().replaceAll(" ", ""));
			if(unionId != null && unionIdType != null) {
				intent.putExtra("unionid", unionId);
				intent.putExtra("unionid_type", unionIdType);
			}
			startActivity(intent);
			break;
		}
	}

	final void submitLogin() {
		// Spaces are removed anywhere in the account, but the password only loses leading and
		// trailing whitespace.
		String account = accountEdit.getText().toString().replaceAll(" ", "");
		String pwd = pwdEdit.getText().toString().trim();
		
		if("".equals(account) || "".equals(pwd)) {
			GlToast.makeText(getActivity(), R.string.login_account_pwd_empty_tips, 1).show();
			return;
		}
		// Here either union id part is enough to pick the extended overload, so the other part may
		// be passed as null.
		if(unionId != null || unionIdType != null)
			AppUtils2.login(getActivity(), true, this, true, account, pwd, false, false, null, unionId, unionIdType);
		else
			AppUtils2.login(getActivity(), true, this, true, account, pwd, false, false, null);
	}
	
	@Override
	public void onStatusChanged(int code, String msg) {
		// The account is read again at callback time, so it reflects the field's current text
		// rather than the submitted text.
		String account = accountEdit.getText().toString().replaceAll(" ", "");
		// These defaults (generic failure, retry button) are what code 999 shows.
		String errorMsg = getString(R.string.login_request_fail), btnTxt = getString(R.string.retry);
		if(code == 1000)
			errorMsg = getString(R.string.resolve_fail);
		else if(code == -106) {
			if(account.contains("@")){
				if(AppUtils2.isValidEmail(account) == false) {
					GlToast.makeText(getActivity(), R.string.account_format_error_tips, 1).show();
					return;
				}
			} else {
				if(AppUtils2.isValidPhone(account) == false) {
					GlToast.makeText(getActivity(), R.string.account_format_error_tips, 1).show();
					return;
				}
			}
			// The account is inserted twice after the mail or phone label.
			errorMsg = String.format(getString(R.string.login_account_not_found), (account.contains("@") ? getString(R.string.mail) : getString(R.string.phone_number)), account, account);
			btnTxt = getString(R.string.new_use_register_title);
		} 
		// 未设置密码
		else if(code == -121) {
			errorMsg = getString(R.string.not_setpwd_tips);
			btnTxt = getString(R.string.code_login);
		} 
		else if(code != 999) {
			errorMsg = String.format(getString(R.string.login_error), msg, code);
		}
		final AppDialog dialog = new AppDialog(getActivity());
		// The confirm listener receives the code and account so it can act on the specific
		// failure; cancel goes to DialogDismissListener2.
		dialog.showDualButtonDialog(errorMsg, new LoginErrorClickListener(this, dialog, code, account), btnTxt, new DialogDismissListener2(this, dialog), getString(R.string.dialog_cancel));
		dialog.show();
	}

	@Override
	public void onMessage(int what, String msg) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		if(!WelcomeBaseActivity.isStartupDone) {
			startActivity(new Intent(getActivity(), MainActivityN.class));
		} else {
			Intent intent = new Intent(getActivity(), SingleGameDetailActivity.class);
			// The game id is concatenated with "" so it travels as a String extra.
			intent.putExtra("gameid",StartGameActivity.getGameId(getActivity())+"");
			startActivity(intent);
		}
		getActivity().finish();
	}
}
