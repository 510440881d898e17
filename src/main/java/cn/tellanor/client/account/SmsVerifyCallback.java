/*
 * Handles the reply to an SMS verification request. On ret 0 it disables the resend button, starts
 * the countdown, and records in the fragment's setPwdMode whether the account already has a
 * password; other replies become error toasts.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class SmsVerifyCallback implements StringCallback2 {
    private final VerifyCodeFragment fragment;

    SmsVerifyCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("短信验证返回值 .." + result);
        if (result != null && !"null".equals(result) && !"".equals(result)) {

            try {
                JSONObject object = new JSONObject(result);
                int ret = object.getInt("ret");
                switch (ret) {
                    case 0:
                        fragment.resendBtn.setEnabled(false);
                        // The countdown starts before user_info is read, so a reply missing
                        // user_info or is_set_password still runs the countdown but ends in the
                        // 997 toast.
                        fragment.startCountdown();
                        JSONObject userInfo = object.getJSONObject("user_info");
                        fragment.setPwdMode = (1 == userInfo.getInt("is_set_password"));
                        break;
                    default:
                        // A missing msg key also ends in the 997 toast.
                        new NetErrorToaster(fragment.getActivity(), ret,
                                object.getString("msg"));
                        break;
                }

            } catch (JSONException e) {
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(fragment.getActivity(), 998);
        }
    }
}
