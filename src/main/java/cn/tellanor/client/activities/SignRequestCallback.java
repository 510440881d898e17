/*
 * Handles the sign-in status response. On ret 0 it reads my_wallet_info: the streak in
 * continuously_day, the coin balance, whether today is signed, and the reward list parsed with
 * fastjson. It then sets the bonus ratios and the sign-day text, fills the adapter and focuses the
 * grid cell for the next day to sign. A non-zero ret or a JSON error is reported through
 * NetErrorToaster.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.SignEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SignRequestCallback implements StringCallback2 {
    final SignActivity activity;
    SignRequestCallback(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(String result) {
        Logger2.info("返回值 =="+result);
        // A null, empty or literal "null" response reports code 998.
        if(result==null||"".equals(result)||"null".equals(result)){
            new NetErrorToaster(activity,998);
            return;
        }
        try {
            JSONObject jb = new JSONObject(result);
            int ret = jb.getInt("ret");
            switch (ret) {
                case 0:{
                    JSONObject walletObj = jb.getJSONObject("my_wallet_info");
                    activity.signedDays = walletObj.getInt("continuously_day");
                    int UserCoin = walletObj.getInt("coin");
                    int is_sign_today = walletObj.getInt("is_sign_today");
                    activity.accountHelper.setCoin(UserCoin);
                    JSONArray jaArray = walletObj.getJSONArray("static_sign_in_info");
                    List<SignEntity> mDatas = com.alibaba.fastjson.JSON.parseArray(jaArray.toString(), SignEntity.class);
                    // The inner try stops a missing or malformed ratio from aborting the rest: the
                    // adapter and grid are still filled, and the text and rates keep their
                    // previous values.
                    try {
                        // The "vip" ratio goes to normalBonusRate and "svip" to vipBonusRate; only
                        // vipBonusRate is used in the texts below.
                        activity.normalBonusRate = walletObj.getJSONObject("ratio").getDouble("vip");
                        activity.vipBonusRate = walletObj.getJSONObject("ratio").getDouble("svip");
                        activity.signAdapter.setmVipRate(activity.normalBonusRate, activity.vipBonusRate);
                        if(!activity.accountHelper.isNotVip()){
                            if(is_sign_today==0){
                                activity.signDayTv.setText(String.format(activity.getString(R.string.sign_day_tips), activity.signedDays));
                            }else{
                                // For a streak of 7 or more the reward index stays at 6, so
                                // signedDays 10 shows the entry at index 6.
                                activity.signDayTv.setText(String.format(activity.getString(R.string.vip_signed_day_tisp),
                                        activity.signedDays,mDatas.get(activity.signedDays>=7?6:activity.signedDays).getGift_coin()));
                            }
                        }else{
                            if(is_sign_today==0){ // 没签到
                                // The unsigned non-VIP text shows the next reward times
                                // vipBonusRate cast to int, dropping the fraction: 15 coins at 1.5
                                // gives 22.
                                activity.signDayTv.setText(String.format(activity.getString(R.string.normal_sign_tips),
                                        activity.signedDays
                                        ,(int)(mDatas.get(activity.signedDays>=7?6:activity.signedDays).getGift_coin()*activity.vipBonusRate)
                                ));
                            }else{
                                activity.signDayTv.setText(String.format(activity.getString(R.string.normal_signed_tips),
                                        activity.signedDays,
                                        mDatas.get(activity.signedDays>=7?6:activity.signedDays).getGift_coin(),
                                        (int)(mDatas.get(activity.signedDays>=7?6:activity.signedDays).getGift_coin()*activity.vipBonusRate)
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The signable flag and streak are set before the list is handed to the
                    // adapter.
                    activity.signAdapter.setmCanSign(is_sign_today == 0 ? true:false);
                    activity.signAdapter.setmSigned(activity.signedDays);
                    activity.signAdapter.setmData(mDatas);

                    // sign_focud is the cell to focus: the last signed day (signedDays-1, capped
                    // at 6), or the next cell when today can still be signed and the streak is
                    // under 7. For example, signedDays 3 unsigned gives 3 and signed gives 2;
                    // signedDays 0 unsigned gives 0; signedDays 8 gives 6.
                    int tempSignDay = (activity.signedDays - 1 < 7) ? (activity.signedDays - 1) : 6;
                    int sign_focud = (activity.signAdapter.ismCanSign() && (activity.signedDays < 7)) ? tempSignDay + 1 : tempSignDay;
                    activity.signGrid.requestFocus();
                    activity.signGrid.setSelection(sign_focud);
                }break;
                default:
                    new NetErrorToaster(activity,ret,jb.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            // JSON数据解析异常
            new NetErrorToaster(activity,997);
            e.printStackTrace();
        }
    }
}
