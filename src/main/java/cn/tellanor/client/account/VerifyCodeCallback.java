package cn.tellanor.client.account;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements StringCallback2 {
    final CodeLoginFragment fragment;
    final String           account;
    final boolean          isPhone;

    VerifyCodeCallback(CodeLoginFragment fragment, String account, boolean isPhone) {
        this.fragment = fragment;
        this.account  = account;
        this.isPhone  = isPhone;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("获取验证码返回值  .."+ result);
        if(result != null && !"null".equals(result) && !"".equals(result)){
            try {
                JSONObject object = new JSONObject(result);
                int netCode         = object.getInt("ret");
                switch (netCode) {//网络请求结果判断
                    case  0://验证码获取结果
                        JSONObject userObject = object.getJSONObject("user_info");
                        final boolean isSetPassword = userObject.has("is_set_password") && 1 ==userObject.getInt("is_set_password");
                        //没有用户id,跳转注册
                        if(!userObject.has("id")){
                            String errorInfo = String.format(fragment.getString(R.string.login_account_not_found), (account.contains("@") ? fragment.getString(R.string.mail): fragment.getString(R.string.phone_number)),account, account);
                            
                            final AppDialog dialog = new AppDialog(fragment.getActivity());
                            dialog.showDualButtonDialog(errorInfo, new NewUseRegisterListener(this,dialog), fragment.getString(R.string.new_use_register_title), new DialogDismissListener(this,dialog), fragment.getString(R.string.dialog_cancel));
                            dialog.show();
                            return;
                        }
                        fragment.startCountdown();
                        fragment.accountEditText().setEnabled(false);
                        fragment.codeEditText().setEnabled(true);
                        fragment.sendCodeButton.setEnabled(false);
                        fragment.loginButton.setEnabled(true);
                    break;
                    default:
                        if(-115 == netCode){
                            final AppDialog needRegisterDialog = new AppDialog(fragment.getActivity());
                            String msg = String.format(fragment.getString(R.string.login_account_not_found),
                                                    isPhone ? fragment.getString(R.string.phone_number) : fragment.getString(R.string.mail),
                                                    account,
                                                    account);
                            needRegisterDialog.showDualButtonDialog(msg, new RegisterNewAccountListener(this,needRegisterDialog), fragment.getString(R.string.register_new_account_lab), new CancelDialogListener(this,needRegisterDialog), fragment.getString(R.string.cancel));
                            needRegisterDialog.show();
                            break;
                        }
                        new NetErrorToaster(fragment.getActivity(), netCode,object.getString("msg"));
                    break;
                }
            } catch (JSONException e) {
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }
        }else{
            new NetErrorToaster(fragment.getActivity(), 998);
        }
    }
}
