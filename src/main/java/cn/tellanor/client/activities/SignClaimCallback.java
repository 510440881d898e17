/*
 * Handles the daily sign-in response. On ret 0 it toasts the server message, logs an analytics
 * event and counts today in signedDays. It then rewrites the sign-day text for VIP or non-VIP
 * users using that day's gift coin and marks the grid as signed and no longer signable. Last, it
 * takes the new coin balance from continuously_sign_in and shows it. Other ret values and parse
 * errors go to NetErrorToaster.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.entity.SignEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GoogleAnalytics;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

class SignClaimCallback implements StringCallback2 {
    final SignActivity activity;
    SignClaimCallback(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(String result) {
        Logger2.info("签到返回值..." + result);
        // A null, empty or literal "null" response reports code 998.
        if(result==null||"".equals(result)||"null".equals(result)){
            new NetErrorToaster(activity,998);
            return;
        }
        try {
            JSONObject jb = new JSONObject(result);
            int ret = jb.getInt("ret");
            switch (ret)
            {
                case 0:
                    GlToast.makeText(activity, jb.getString("msg"), Toast.LENGTH_LONG).show();
                    GoogleAnalytics.SendEvent("Sign", "Sign Success", activity.getString(R.string.sign_success), 1);
                    // This is incremented before the text and grid updates so they all see the day
                    // just signed.
                    activity.signedDays += 1;
                    if(!activity.accountHelper.isNotVip()){
                        // The reward index is capped at 6: signedDays 3 reads index 3 and
                        // signedDays 9 reads index 6. The non-VIP branch caps it the same way.
                        activity.signDayTv.setText(String.format(activity.getString(R.string.vip_signed_day_tisp),
                                activity.signedDays,
                                ((SignEntity) activity.signAdapter.getmData().get(activity.signedDays<7?activity.signedDays:6)).getGift_coin()));
                    }else{
                        // The non-VIP text shows the gift coin and that coin times vipBonusRate
                        // cast to int; for example, 10 coins at a rate of 1.5 gives 15.
                        activity.signDayTv.setText(String.format(activity.getString(R.string.normal_signed_tips),
                                activity.signedDays,
                                ((SignEntity) activity.signAdapter.getmData().get(activity.signedDays>=7?6:activity.signedDays)).getGift_coin(),
                                (int)(((SignEntity) activity.signAdapter.getmData().get(activity.signedDays>=7?6:activity.signedDays)).getGift_coin()*activity.vipBonusRate)
                        ));
                    }
                    activity.signAdapter.setmSigned(activity.signedDays);
                    activity.signAdapter.setmCanSign(false);
                    activity.signAdapter.notifyDataSetChanged();
                    JSONObject joCoin = jb.getJSONObject("continuously_sign_in");
                    int SignCoinNum = joCoin.getInt("gift_coin_num");
                    // This reports to UMGameAgent gift_coin_num minus the balance still held
                    // before setCoin below, so it has to run ahead of that call.
                    UMGameAgent.bonus(SignCoinNum - activity.accountHelper.getCoin(), 1);
                    activity.accountHelper.setCoin(joCoin.getInt("coin"));
                    activity.balanceTv.setText(String.format(activity.getString(R.string.balance), activity.accountHelper.getCoin()));
                    break;
                default:
                    new NetErrorToaster(activity,ret,jb.getString("msg"));
                    GoogleAnalytics.SendEvent("Sign", "Sign Faile", ret + jb.getString("msg"), 1);
                    break;
            }
        } catch (JSONException e) {
            // JSON数据解析异常
            new NetErrorToaster(activity,997);
            e.printStackTrace();
        }
    }
}
