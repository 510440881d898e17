/*
 * Interprets the server reply to the verify-code request sent by RegisterFragment and chooses the
 * next screen or dialog. ret 0 moves the host RegisterActivity to the bind step, unless a login
 * lookup found no account. ret -107 offers to log in with the existing account, ret -115 in login
 * mode offers to register, and any other code is shown with the server message. The dialog
 * listeners receive this object so they can reach the fragment and the account.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback2 implements StringCallback2 {

	/**
	 * Package-private so the dialog listeners can read the fragment, the account and the phone
	 * flag.
	 */
	final RegisterFragment registerFragment;
	final String account;
	final boolean isPhone;
	VerifyCodeCallback2( RegisterFragment registerFragment , String acc , boolean isPhone){
		this.registerFragment = registerFragment;
		this.account = acc;
		this.isPhone = isPhone;
	}
	@Override
	public void onResult(String result) {
          Logger2.log("获取验证码返回值  .."+ result);
		

      // An empty reply or the literal text null is reported with local code 998, and nothing else
      // happens.
      if (result == null || "null".equals(result) || "".equals(result)) {
          new NetErrorToaster(registerFragment.getActivity(), 998);
          return;
      }
      try {
          JSONObject jsonObj = new JSONObject(result);
          // A missing ret, user_info or msg throws JSONException, which ends in the 997 report
          // below.
          int ret = jsonObj.getInt("ret");
          switch (ret) {
              case 0:
                  JSONObject userInfo = jsonObj.getJSONObject("user_info");
                  boolean isPsdSetted = false;//是否设置过密码
                  // A password counts as set only when is_set_password is present and equals 1; a
                  // missing key or any other value means false.
                  if (userInfo.has("is_set_password")) {
                      if (1 == userInfo.getInt("is_set_password")) {
                          isPsdSetted = true;
                      }
                  }

               // Repeats the mapping from RegisterFragment.sendVerifyCode: 4 for bind, 2 for
               // login, 3 for phone-or-email, 1 otherwise.
               String vTypeStr = registerFragment.isBind ? "4" : (registerFragment.accountType == RegisterFragment.ACCOUNT_TYPE_LOGIN ? "2" : (registerFragment.accountType == RegisterFragment.ACCOUNT_TYPE_PHONE_EMAIL ? "3" : "1"));
                  // Only a non-bind login lookup whose user_info has no id stops here; the message
                  // names mail when the account contains @ and phone number otherwise. Every other
                  // success calls showBindStep on the host, which must be a RegisterActivity.
                  if (!userInfo.has("id") && "2".equals(vTypeStr)) {
                      String currentType = account.contains("@") ? registerFragment.getString(R.string.mail) : registerFragment.getString(R.string.phone_number);
                      String hint = String.format(registerFragment.getString(R.string.login_account_not_found),
                              currentType, account, account);
                      final AppDialog accountDialog = new AppDialog(registerFragment.getActivity());
                      accountDialog.showDualButtonDialog(hint, new NewRegisterClickListener(this, accountDialog),
                              registerFragment.getString(R.string.new_use_register_title),
                              new NewRegisterCancelListener(this, accountDialog),
                              registerFragment.getString(R.string.dialog_cancel));
                      accountDialog.show();
                      return;
                  }

                  ((RegisterActivity) registerFragment.getActivity()).showBindStep(isPhone, account, isPsdSetted);
                  return;
              default:

              // Account already exists. The string test ignores isBind and passes when accountType
              // is neither login nor phone-or-email; bind mode passes through the OR. For example,
              // type 1 passes, and type 4 passes only with isBind true.
              if (-107 == ret && ("1".equals(registerFragment.accountType == RegisterFragment.ACCOUNT_TYPE_LOGIN ? "2" : (registerFragment.accountType == RegisterFragment.ACCOUNT_TYPE_PHONE_EMAIL ? "3" : "1")) || registerFragment.isBind)) {
                  final AppDialog accountExistDialog = new AppDialog(registerFragment.getActivity());
                  String currentType = isPhone ? registerFragment.getString(R.string.phone_number) : registerFragment.getString(R.string.mail);
                  // Bind mode uses the bind message, otherwise the register message; both receive
                  // the type label and then the account twice.
                  String existDialogMsg = String.format(registerFragment.isBind ? registerFragment.getString(R.string.bind_account_exist_tips) : registerFragment.getString(R.string.register_account_exist_tips), currentType, account, account);
                  accountExistDialog.showDualButtonDialog(existDialogMsg, new ExistingAccountLoginListener(this, accountExistDialog),
                          registerFragment.getString(R.string.now_login_lab),
                          new ExistingAccountCancelListener(this, accountExistDialog),
                          registerFragment.getString(R.string.cancel));

                  // The dialog is built in both cases; useToast only decides whether it is shown
                  // or replaced by a toast with the server message.
                  if (!registerFragment.useToast) {
                      accountExistDialog.show();
                  } else {
                      new NetErrorToaster(registerFragment.getActivity(), ret, jsonObj.getString("msg"));
                  }
                  return;
              }
              // Account not found in login mode (accountType 4), checked whatever isBind is; the
              // dialog offers to register a new account.
              if (-115 == ret && "2".equals(registerFragment.accountType == RegisterFragment.ACCOUNT_TYPE_LOGIN ? "2" : (registerFragment.accountType == RegisterFragment.ACCOUNT_TYPE_PHONE_EMAIL ? "3" : "1"))) {
                  final AppDialog dialog = new AppDialog(registerFragment.getActivity());
                  String currentType = isPhone ? registerFragment.getString(R.string.phone_number) : registerFragment.getString(R.string.mail);
                  String hint = String.format(registerFragment.getString(R.string.login_account_not_found),
                          currentType, account, account);
                  dialog.showDualButtonDialog(hint, new AccountNotFoundRegisterListener(this, dialog),
                          registerFragment.getString(R.string.register_new_account_lab),
                          new AccountNotFoundCancelListener(this, dialog),
                          registerFragment.getString(R.string.cancel));
                  dialog.show();
                  return;
              }
              // Any other code, including -107 and -115 outside their modes, shows the server
              // message with its code.
              new NetErrorToaster(registerFragment.getActivity(), ret, jsonObj.getString("msg"));
              break;
          }
      } catch (JSONException e) {
          // Malformed JSON or a missing key is reported as local code 997.
          new NetErrorToaster(registerFragment.getActivity(), 997);
          e.printStackTrace();
      }
	}

}
