/*
 * Turns the reply to an SMS recharge order into a payment URL and hands it to the host
 * RechargeableActivity, along with the phone number captured when the order was sent.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.entity.OrderEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCallback2 implements StringCallback2 {

    final SmsRechargeFragment fragment;
    final String phone;

    OrderCallback2(SmsRechargeFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onResult(String data) {

        if (data != null && !"null".equals(data) && !"".equals(data)) {
            try {
                JSONObject js = new JSONObject(data);
                int ret = js.getInt("ret");
                if (ret == 0) {
                    // The pay config holds entries keyed by channel; the entry named by
                    // AppUtils2.getChannel is parsed into the order, and that is the same channel
                    // the request sent as pay_channel.
                    JSONObject payConfig = js.getJSONObject("pay_data").getJSONObject("pay_config");

                    OrderEntity orderEntity = com.alibaba.fastjson.JSON.parseObject(payConfig.getJSONObject(AppUtils2.getChannel(fragment.getActivity())).toString(), OrderEntity.class);


                    // getRmb() is divided by 100 in integer arithmetic, so 600 gives 6 and 650
                    // also gives 6; the undivided value goes to the activity on the next
                    // statement.
                    String url = AppUtils2.buildPayUrl(fragment.userInfo.getUserId(), fragment.userInfo.getNickname(), orderEntity.getOrder_id(), orderEntity.getGood_name(), fragment.selectedBonus.getRmb() / 100, phone);

                    ((RechargeableActivity) fragment.getActivity()).showXiaomiOrder(url, phone, fragment.selectedBonus.getRmb());

                } else {

                    new NetErrorToaster(fragment.getActivity(), ret, js.getString("msg"));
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
