/*
 * Handles the reply to a save purchase sent by SaveMarketFragment. On success it calls initCommon
 * on the host, which must be a SaveActivity, reloads the sale list and copies the returned account
 * figures into the cached user info. On failure it shows the server's message.
 */
package cn.tellanor.client.account;

import android.widget.Toast;

import cn.tellanor.client.activities.SaveActivity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseCallback implements StringCallback2 {

    final SaveMarketFragment fragment;

    PurchaseCallback(SaveMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String data) {
        Logger2.log("购买存档返回值 ==============>" + data);

        // A null, empty or "null" reply shows code 998, and JSON that can't be parsed shows 997.
        if (data != null && !"null".equals(data) && !"".equals(data)) {
            try {
                JSONObject js = new JSONObject(data);
                int ret = js.getInt("ret");
                if (ret == 0) {
                    ((SaveActivity) fragment.getActivity()).initCommon();

                    GlToast.makeText(fragment.getActivity(), R.string.buy_success, Toast.LENGTH_LONG).show();

                    // The reload starts before the balances below are copied; loadSaves sends only
                    // the device id, login token and game id, so it does not depend on them.
                    fragment.loadSaves();//加载可卖的存档数据
                    JSONObject obj = js.getJSONObject("account");
                    fragment.userInfo.setExp(obj.getInt("exp"));
                    fragment.userInfo.setNickname(obj.getString("nickname"));
                    fragment.userInfo.setAvatar(obj.getString("avatar"));
                    fragment.userInfo.setGold(obj.getInt("gold"));
                    // The reply's "coin" field becomes the gift-coin balance that
                    // CoinPurchaseListener checks.
                    fragment.userInfo.setGiftCoin(obj.getInt("coin"));
                    fragment.userInfo.setLevel(obj.getInt("level"));
                } else {
                    GlToast.makeText(fragment.getActivity(), js.getString("msg"), ret).show();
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
