/*
 * Runs one verification-code screen that serves registration, binding, rebinding, setting or
 * resetting a password, and code login, chosen by the constructor flags and verifyType.
 * onCreateView builds the layout once, relabels it and hides or shows the password field from
 * those flags, starts the resend countdown and wires the listeners. submit checks the password
 * only when its field is visible, then either hands off to AppUtils2.login for verifyType 4 or
 * posts a "User" request whose action follows bindMode, changeBindMode and verifyType.
 * onStatusChanged turns a status code into a retry/cancel dialog, and onHide opens MainActivityN
 * and finishes the host activity.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StateListener;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Timer;

import net.tsz.afinal.http.AjaxParams;

/**
 * 验证码
 */
@SuppressLint("ValidFragment")
public class VerifyCodeFragment extends Fragment implements OnClickListener, OnFocusChangeListener, StateListener {
	
    private View rootView;
	private TextView tipsText;
	private EditText codeEdit;
	Button resendBtn;
	Button submitBtn;
	EditText pwdEdit;
	TextView verifyTipsText;
	
	private Button visitorBtn;
	/**
	 * Counts down from countdownLimit; onClick resets it to countdownLimit each time it sends a
	 * new code request.
	 */
	int countdown = 180;
	private final int countdownLimit = 180;
	private boolean isPhoneAccount = false;
	private String account;
	/**
	 * Values 3 and 4 are special: 4 routes submit to AppUtils2.login, and 3 sends the set_password
	 * action and labels submit with login_str1. The resend "type" maps bindMode to "4", verifyType
	 * 4 to "2", 3 to "3" and anything else to "1".
	 */
	int verifyType = 0;
	UserPreferences userInfo;
	boolean setPwdMode = false;
	boolean bindMode = false;
	boolean resetPwdMode = false;
	private boolean changeBindMode = false;
	private String unionId = null;
	private String unionIdType = null;
	

	/**
	 * Leaves every flag at its field default, so verifyType is 0 and account stays null.
	 */
	public VerifyCodeFragment() {
	}

	/**
	 * The first block only re-sets the field defaults, and the arguments then overwrite every one
	 * of them. i becomes verifyType and flag2 becomes resetPwdMode.
	 */
	public VerifyCodeFragment(boolean isPhoneAccount, String account, int i, boolean setPwdMode, boolean bindMode, boolean flag2, boolean changeBindMode, String unionId, String unionIdType) {
		this.isPhoneAccount = false;
		verifyType = 0;
		this.setPwdMode = false;
		this.bindMode = false;
		resetPwdMode = false;
		this.changeBindMode = false;
		this.unionId = null;
		this.unionIdType = null;
		this.isPhoneAccount = isPhoneAccount;
		this.account = account;
		verifyType = i;
		this.setPwdMode = setPwdMode;
		this.bindMode = bindMode;
		resetPwdMode = flag2;
		this.changeBindMode = changeBindMode;
		this.unionId = unionId;
		this.unionIdType = unionIdType;
		Logger2.log((new StringBuilder("mTypeFlag====>")).append(verifyType).toString());
	}

	/**
	 * The password is checked only while pwdEdit is visible. Traced: "" gives set_pwdparams_tips,
	 * a 5-character password gives tips2, and 8 characters that are not all printable ASCII give
	 * tips4. An empty code then stops with input_is_null.
	 */
	protected void submit() {
		String code = codeEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString();
		if(pwdEdit.getVisibility() == View.VISIBLE) {
			if(pwd.length() < 6 || pwd.length() > 16 || !AppUtils2.isAsciiPrintable(pwd)) {
				if(pwd.length() >= 6 && pwd.length() <= 16 && !AppUtils2.isAsciiPrintable(pwd)) {
					GlToast.makeText(getActivity(), R.string.set_pwdparams_tips4, 1).show();
					return;
				}
				if("".equals(pwd) || (pwd.length() < 6 || pwd.length() > 16)) {
					GlToast.makeText(getActivity(), "".equals(pwd) ? R.string.set_pwdparams_tips : R.string.set_pwdparams_tips2, 1).show();
					return;
				}
			}
		}

		if("".equals(code) == false) {
			// Stays disabled until onStatusChanged or the Chinese-character check below enables it
			// again, which stops double submits.
			submitBtn.setEnabled(false);
			if(verifyType == 4) {
				if(unionId != null && unionIdType != null)
					AppUtils2.login(getActivity(), true, this, false, account, pwdEdit.getVisibility() != View.VISIBLE ? null : pwd, false, true, code, unionId,
							unionIdType);
				else
					AppUtils2.login(getActivity(), true, this, false, account, pwdEdit.getVisibility() != View.VISIBLE ? null : pwd, false, true, code);
			} else {
				AjaxParams ajaxParams1 = new AjaxParams();
				ajaxParams1.put("deviceid", userInfo.getUuid());
				ajaxParams1.put("m", "User");
				// changeBindMode later puts "Bind" under the same key together with the login
				// token.
				ajaxParams1.put("a", bindMode ? "Bind" : (verifyType == 3 ? "set_password" : "reg"));
				ajaxParams1.put("ver", (new StringBuilder()).append(AppUtils.getVersionCode(getActivity())).toString());
				ajaxParams1.put("username", account);
				ajaxParams1.put("pid", AppUtils2.getChannel(getActivity()));
				ajaxParams1.put("type", GameActivity.loadConfig(getActivity()));
				ajaxParams1.put("verify_code", code);
				if(bindMode)
					ajaxParams1.put("logintoken", userInfo.getLoginToken());
				else if(verifyType != 3 && unionId != null && unionIdType != null) {
					ajaxParams1.put("unionid", unionId);
					ajaxParams1.put("unionid_type", unionIdType);
				}
				if(changeBindMode) {
					ajaxParams1.put("a", "Bind");
					ajaxParams1.put("logintoken", userInfo.getLoginToken());
				}
				if(pwdEdit.getVisibility() == View.VISIBLE) {
					// This check runs only on this request path, after the button was disabled, so
					// the button must be re-enabled before returning. The login path for
					// verifyType 4 skips it.
					if(AppUtils2.containsChinese(pwd)) {
						GlToast.makeText(getActivity(), R.string.set_pwdparams_tips3, 1).show();
						submitBtn.setEnabled(true);
						return;
					}
					// getBytes uses the platform default charset before CipherHelper encodes the
					// bytes.
					ajaxParams1.put("password", CipherHelper.encode(pwd.getBytes()));
				}
				new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), ajaxParams1, true, new LoginCallback(this))
						.execute(new String[0]);
			}
		} else {
			GlToast.makeText(getActivity(), R.string.input_is_null, 1).show();
		}
	}
	
	@Override
	public void onStatusChanged(int code, String msg) {
		// 999 keeps login_request_fail and 1000 gives resolve_fail. Any other code formats
		// login_error with msg and code. The retry listener receives the same code.
		String errorMsg = getString(R.string.login_request_fail);
		submitBtn.setEnabled(true);
		if(code == 1000) {
			errorMsg = getString(R.string.resolve_fail);
		} else if(code != 999) {
			errorMsg = String.format(getString(R.string.login_error), msg, code);
		}
		final AppDialog dialog = new AppDialog(getActivity());
		dialog.showDualButtonDialog(errorMsg, new DialogConfirmClickListener(this, dialog, code), getString(R.string.retry), new DialogDismissClickListener(this, dialog), getString(R.string.dialog_cancel));
		dialog.show();
	}

	public EditText getCodeEdit() {
		return codeEdit;
	}

	@Override
	public void onMessage(int what, String msg) {
	}

	public void startCountdown() {
		// schedule(task, delay) runs CountdownTask once, one second from now, on a new Timer
		// thread. Any further ticks depend on that task.
		Timer timer = new Timer();
		timer.schedule(new CountdownTask(this), 1000L);
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		// Ends the flow by replacing the host activity with MainActivityN.
		startActivity(new Intent(getActivity(), MainActivityN.class));
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			submit();
			break;
		case R.id.re_verify_btn:
			String replaceTxt = getString(R.string.re_verify);
			String btnText = resendBtn.getText().toString();
			// A new code is requested only when the button text equals re_verify, so clicks are
			// ignored while it shows anything else.
			if(replaceTxt.equals(btnText)) {
				countdown = countdownLimit;
				codeEdit.setText("");
				AjaxParams params = new AjaxParams();
				params.put("deviceid", userInfo.getUuid());
				params.put("m", "User");
				params.put("a", "get_verify_code");
				params.put("ver", (new StringBuilder()).append(AppUtils.getVersionCode(getActivity())).toString());
				params.put("pid", AppUtils2.getChannel(getActivity()));
				params.put("type", bindMode ? "4" : (verifyType == 4 ? "2" : (verifyType == 3 ? "3" : "1")));
				Logger2.log((new StringBuilder("mTypeFlag===?")).append(verifyType).append("----").append(bindMode ? "4" : (verifyType == 4 ? "2" : (verifyType == 3 ? "3" : "1"))).toString());
				params.put("username", account);
				params.put("deviceid", userInfo.getUuid());
				new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new SmsVerifyCallback(this))
						.execute(new String[0]);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userInfo = UserPreferences.getInstance(getActivity());
		UMGameAgent.startLevel("3-inputverifyCode");
        // rootView is kept across view recreation, so widgets and click listeners are set up once.
        // The mode-dependent labels below run on every call.
        if(rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.layout_register_input_code, null);
            BottomVirtualKeyView bvkv = (BottomVirtualKeyView)rootView.findViewById(R.id.bottom_key_tips);
            bvkv.setLBVisibility(false);
            bvkv.setRBVisibility(false);
            tipsText = (TextView)rootView.findViewById(R.id.tips_tv);
            codeEdit = (EditText)rootView.findViewById(R.id.code_etx);
            resendBtn = (Button)rootView.findViewById(R.id.re_verify_btn);
            visitorBtn = (Button)rootView.findViewById(R.id.vistior_btn);
            resendBtn.setOnClickListener(this);
            verifyTipsText = (TextView)rootView.findViewById(R.id.verify_tips_tv);
            submitBtn = (Button)rootView.findViewById(R.id.submit_btn);
            pwdEdit = (EditText)rootView.findViewById(R.id.pwd1_etx);
            if(verifyType == 3)
                submitBtn.setText(R.string.login_str1);
            submitBtn.setOnClickListener(this);
        }
        if(isPhoneAccount == false)
            verifyTipsText.setVisibility(View.GONE);
        TextView topTv = (TextView)rootView.findViewById(R.id.top_tv);
        // Later blocks override earlier ones. For example, with changeBindMode and verifyType 4
        // both set, the screen ends with change_bind_info_title.
        if(bindMode) {
            topTv.setText(R.string.use_bind_title);
            submitBtn.setText(R.string.to_bind_btn_lab);
        }
        if(setPwdMode) {
            topTv.setText(R.string.set_pwd_lab);
            submitBtn.setText(R.string.set_finish_lab);
        }
        if(resetPwdMode && verifyType != 0) {
            topTv.setText(R.string.reset_pwd_lab);
            submitBtn.setText(R.string.reset_lab);
        }
        if(verifyType == 4) {
            topTv.setText(R.string.login_title);
            submitBtn.setText(R.string.login_str1);
        }
        if(changeBindMode) {
            topTv.setText(R.string.change_bind_info_title);
            submitBtn.setText(R.string.to_bind_btn_lab);
        }
        // Runs on every onCreateView, including when a cached rootView is reused.
        startCountdown();
        codeEdit.requestFocus();
        codeEdit.setOnEditorActionListener(new SubmitEditorListener(this));
        tipsText.setText(String.format(getString(R.string.send_code_tips), new Object[] {
                isPhoneAccount ? getString(R.string.phone_number) : getString(R.string.mail), account
            }));
        // && binds tighter than ||, so the password is hidden for setPwdMode without resetPwdMode,
        // or for any changeBindMode. A hidden field also skips password validation and sending in
        // submit.
        if(setPwdMode && resetPwdMode == false || changeBindMode) {
            rootView.findViewById(R.id.set_pwd_tips).setVisibility(View.GONE);
            pwdEdit.setVisibility(View.GONE);
        } else {
            codeEdit.setNextFocusDownId(R.id.code_etx);
        }
        // With a visible password field, the code field's editor action moves focus to the
        // password field instead of submitting.
        if(pwdEdit.getVisibility() == View.VISIBLE) {
            codeEdit.setNextFocusDownId(R.id.pwd1_etx);
            codeEdit.setOnEditorActionListener(new NextFieldEditorListener(this));
        }
		
		return rootView;
	}
	
	@Override
    public void onDestroyView() {
        // Closes the analytics level that onCreateView opened with the same name.
        UMGameAgent.finishLevel("3-inputverifyCode");
        super.onDestroyView();
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// INVISIBLE keeps the tip's layout space, unlike GONE, which is used in onCreateView for
		// non-phone accounts.
		if(hasFocus)
			verifyTipsText.setVisibility(View.VISIBLE);
		else
			verifyTipsText.setVisibility(View.INVISIBLE);
	}
}
