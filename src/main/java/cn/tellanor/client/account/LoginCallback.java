/*
 * Processes the login reply from the verify-code screen. On ret 0 it copies user_info and
 * device_info into the fragment's userInfo, starts the line-up manager, and then either restarts
 * the app at a new screen or just closes the current one. A nonzero ret is shown with the server
 * message, and an empty or malformed reply becomes an error toast.
 */
package cn.tellanor.client.account;

import android.app.Activity;
import android.content.Intent;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.activities.SingleGameDetailActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

//登录结果监听

class LoginCallback implements StringCallback2 {
    private final VerifyCodeFragment fragment;

    LoginCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        // Re-enabled first, before any parsing, so the user can submit again whatever the reply
        // turns out to be.
        fragment.submitBtn.setEnabled(true);
        // 返回值含登录令牌，只记录长度
        Logger2.log("验证码返回值 =>" + (result != null ? result.length() : 0));
        if (result != null && !"null".equals(result) && !"".equals(result)) {

            try {
                JSONObject object = new JSONObject(result);
                int ret = object.getInt("ret");
                switch (ret) {
                    case 0:
                        // Each getX call below throws JSONException on a missing key and jumps to
                        // the 997 toast; fields already set by then keep their new values.
                        JSONObject userInfo = object.getJSONObject("user_info");
                        fragment.userInfo.setLevel(userInfo.getInt("level"));
                        fragment.userInfo.setVipLevel(userInfo.getInt("vip_level"));
                        fragment.userInfo.setVipValidTime(userInfo.getLong("vip_valid_time"));
                        fragment.userInfo.setNickname(userInfo.getString("nickname"));
                        fragment.userInfo.setGold(userInfo.getInt("gold"));
                        fragment.userInfo.setGiftCoin(userInfo.getInt("coin"));
                        fragment.userInfo.setBean(userInfo.getInt("bean"));
                        fragment.userInfo.setAvatar(userInfo.getString("avatar"));
                        fragment.userInfo.setNickname(userInfo.getString("nickname"));
                        fragment.userInfo.setExp(userInfo.getInt("exp"));
                        fragment.userInfo.setUserId(userInfo.getString("id"));
                        fragment.userInfo.setCurrExp(userInfo.getInt("curr_lvl_exp"));
                        fragment.userInfo.setExt(userInfo.getInt("next_lvl_exp"));
                        fragment.userInfo.setPhone(userInfo.getString("bind_phone"));
                        fragment.userInfo.setEmail(userInfo.getString("bind_email"));
                        // wechat_unionid is optional, so the open id is left unchanged when it is
                        // absent.
                        if (userInfo.has("wechat_unionid"))
                            fragment.userInfo.setOpenId(userInfo.getString("wechat_unionid"));
                        fragment.userInfo.setVipExpired(1 == userInfo.getInt("is_vip_expire"));
                        // Wrapped separately so a missing is_set_password key does not abort the
                        // login; passwordSet then keeps its previous value.
                        try {
                            fragment.userInfo.setPasswordSet(1 == userInfo.getInt("is_set_password"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // device_info is required, but login_token inside it is optional and its
                        // failure is caught locally; ip is read outside that try, so a missing ip
                        // still aborts.
                        JSONObject deviceInfo = userInfo.getJSONObject("device_info");
                        try {
                            if (deviceInfo.has("login_token"))
                                fragment.userInfo.setLoginToken(deviceInfo.getString("login_token"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fragment.userInfo.setIpAddress(deviceInfo.getString("ip"));
                        // Called only after userInfo holds the new login data.
                        LineUpManager.getInstance().refreshRegionStatus();
                        LineUpManager.getInstance().init(fragment.getActivity());
                        //如果不是绑定页面跳转到首页
                        if(!fragment.bindMode && !fragment.resetPwdMode || (fragment.bindMode && RegisterActivity.bindPageFlag)) {
                            // Finishes each tracked activity not already finishing, then empties
                            // the map before a new screen is started.
                            for (String key : TellanorApplication.activityStack.keySet()) {
                                Activity mActivity = TellanorApplication.activityStack.get(key);
                                if (!mActivity.isFinishing()) {
                                    mActivity.finish();
                                }
                            }
                            TellanorApplication.activityStack.clear();
                            // Before startup has completed, the main screen is opened; afterwards
                            // the detail screen is opened for the game id returned by
                            // StartGameActivity.getGameId, passed as a string extra.
                            if (!WelcomeBaseActivity.isStartupDone) {
                                Intent intent = new Intent(fragment.getActivity(), MainActivityN.class);
                                fragment.startActivity(intent);
                            } else {
                                Intent intent = new Intent(fragment.getActivity(), SingleGameDetailActivity.class);
                                intent.putExtra("gameid", "" + StartGameActivity.getGameId(fragment.getActivity()));
                                fragment.startActivity(intent);
                            }
                        }
                        if(fragment.verifyType == 3)
                            GlToast.makeText(fragment.getActivity(),R.string.set_pwd_success_tips,1).show();
                        // Runs for ret 0 in both branches above, so the verify screen closes even
                        // when no new screen is started.
                        fragment.getActivity().finish();
                        break;
                    default:
                        // getString("msg") throws if the key is absent, which turns this into the
                        // 997 toast instead.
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
