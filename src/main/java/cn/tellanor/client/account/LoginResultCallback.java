/*
 * Handles the server's reply to the union-id login that WxLoginFragment.loginWithUnionId sends. It
 * parses the JSON, reports the outcome to analytics, copies the user_info fields into the
 * fragment's UserPreferences, stores the login token, opens the next screen and finishes the host
 * activity. A non-zero ret shows the server's msg through NetErrorToaster, a JSON error shows code
 * 997, and a reply that is null, empty or the text "null" shows code 998. The fragment's userInfo
 * must already be set, which onViewCreated does.
 */
package cn.tellanor.client.account;

import android.content.Intent;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.activities.SingleGameDetailActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.tellanor.clientcore.GoogleAnalytics;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements StringCallback2 {
    final WxLoginFragment fragment;
    LoginResultCallback(WxLoginFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResult(String result) {
        Logger2.log("result====>" + result);
        // A null reference, an empty string and the literal text "null" all count as no reply and
        // go to the 998 toast.
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int ret = json.getInt("ret");

                Logger2.log("ret==" + ret);

                // Analytics gets one event per parsed reply. A failure carries the ret code in the
                // action text and a success uses a fixed label, and both use the host activity's
                // class name.
                if (ret != 0) {
                    GoogleAnalytics.SendEvent("Login","WX Login Faile Code:"+ret, fragment.getActivity().getClass().getName(),1);
                }else
                    GoogleAnalytics.SendEvent("Login","WX Old Login Success", fragment.getActivity().getClass().getName(),1);

                if (ret == 0) {
                    // Each getString or getInt on user_info throws JSONException when its key is
                    // missing, which skips the rest of the copy and lands in the 997 branch.
                    // Fields set before the missing key keep their new values.
                    JSONObject mUserObj = json.getJSONObject("user_info");
                    fragment.userInfo.setUserId(mUserObj.getString("id"));
                    fragment.userInfo.setPhone(mUserObj.getString("bind_phone"));
                    fragment.userInfo.setEmail(mUserObj.getString("bind_email"));
                    fragment.userInfo.setBean(mUserObj.getInt("bean"));
                    fragment.userInfo.setGold(mUserObj.getInt("gold"));
                    fragment.userInfo.setGiftCoin(mUserObj.getInt("coin"));
                    fragment.userInfo.setVipLevel(mUserObj.getInt("vip_level"));
                    fragment.userInfo.setNickname(mUserObj.getString("nickname"));
                    fragment.userInfo.setAvatar(mUserObj.getString("avatar"));
                    fragment.userInfo.setCurrExp(mUserObj.getInt("curr_lvl_exp"));
                    fragment.userInfo.setExt(mUserObj.getInt("next_lvl_exp"));
                    // Flags arrive as integers and only exactly 1 maps to true, so 0, 2 or any
                    // other value gives false.
                    fragment.userInfo.setVipExpired(mUserObj.getInt("is_vip_expire") == 1);
                    fragment.userInfo.setPasswordSet(mUserObj.getInt("is_set_password") == 1);
                    fragment.userInfo.setVipLevel(mUserObj.getInt("vip_level"));
                    fragment.userInfo.setLevel(mUserObj.getInt("level"));
                    fragment.userInfo.setVipValidTime(mUserObj.getLong("vip_valid_time"));
                    fragment.userInfo.setExp(mUserObj.getInt("exp"));
                    // Optional keys are checked with has(), so when one is absent the stored value
                    // stays as it was and the login does not fail.
                    if(mUserObj.has("wechat_unionid")){
                        fragment.userInfo.setOpenId(mUserObj.getString("wechat_unionid"));
                    }
                    if(mUserObj.has("is_follow_wechat")){
                        fragment.userInfo.setWxFollow(mUserObj.getInt("is_follow_wechat")==1);
                        // isInBackground becomes the inverse of the follow flag: is_follow_wechat
                        // 1 gives false and 0 gives true.
                        TellanorApplication.isInBackground = !fragment.userInfo.isWxFollow();
                    }
                    if (mUserObj.has("svip_level")) {
                        // The three svip fields share their own catch, so a missing
                        // svip_valid_time or is_svip_expire is only logged and the login
                        // continues. By then svip_level may already have been stored.
                        try {
                            fragment.userInfo.setSvipLevel(mUserObj.getInt("svip_level"));
                            fragment.userInfo.setSvipValidTime(mUserObj.getLong("svip_valid_time"));
                            fragment.userInfo.setVipExpire(mUserObj.getInt("is_svip_expire")==1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mUserObj.has("svip_remain_day")){
                        fragment.userInfo.setSvipRemainDay(mUserObj.getInt("svip_remain_day"));
                    }
                    if (mUserObj.has("wechat_nickname")){
                        fragment.userInfo.setWxNickname(mUserObj.getString("wechat_nickname"));
                    }
                    JSONObject deviceObj = mUserObj.getJSONObject("device_info");
                    fragment.userInfo.setLoginToken(deviceObj.getString("login_token"));
                    fragment.userInfo.storeLoginToken(deviceObj.getString("login_token"));
                    // UMGameAgent receives the level that setLevel stored above, so this call must
                    // stay after the copy.
                    UMGameAgent.setPlayerLevel(fragment.userInfo.getLevel());
                    LineUpManager.getInstance().init(fragment.getActivity());
                    //登录并启动
                    if(!WelcomeBaseActivity.isStartupDone){
                        // While WelcomeBaseActivity.isStartupDone is false the user goes to
                        // MainActivityN. Otherwise the user goes to SingleGameDetailActivity, with
                        // the id from StartGameActivity passed as the string extra "gameid".
                        Intent intent = new Intent(fragment.getActivity(), MainActivityN.class);
                        fragment.startActivity(intent);
                    }else{
                        Intent intent = new Intent(fragment.getActivity(), SingleGameDetailActivity.class);
                        intent.putExtra("gameid", "" + StartGameActivity.getGameId(fragment.getActivity()));
                        fragment.startActivity(intent);
                    }
                    // The host activity is finished on either branch once the next screen has been
                    // started.
                    fragment.getActivity().finish();
                } else {
                    // The server's msg is shown together with ret; if the msg key is missing, this
                    // throws and the 997 toast appears instead.
                    new NetErrorToaster(fragment.getActivity(), ret,json.getString("msg"));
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
