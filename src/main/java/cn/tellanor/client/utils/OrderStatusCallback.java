/*
 * Handles an order-status reply. It logs the raw body, then on ret 0 copies the order's gold, bean
 * and coin balances into the shared UserPreferences and passes the order status to the listener if
 * there is one. Other ret values toast the server's msg, and blank, "null" or unparsable bodies
 * toast 998 or 997.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderStatusCallback implements StringCallback2 {
    final Context context;
    final OrderStatusListener listener;

    OrderStatusCallback(Context context, OrderStatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("帐单状态===>" + result);

        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(context, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.getInt("ret");
            switch (ret) {
                case 0:
                    JSONObject orderJson = jsonObject.getJSONObject("order");
                    // Balances are written before status is read, so a missing status field throws
                    // JSONException after gold, bean and coin have already been saved.
                    UserPreferences user = UserPreferences.getInstance(context);

                    user.setGold(orderJson.getInt("gold"));
                    user.setBean(orderJson.getInt("bean"));
                    user.setGiftCoin(orderJson.getInt("coin"));
                    int status = orderJson.getInt("status");
                    if (listener != null) {
                        listener.onStatus(status);
                    }
                    break;
                default:
                    String msg = jsonObject.getString("msg");
                    new NetErrorToaster(context, ret, msg);
                    break;
            }
        } catch (JSONException e) {
            new NetErrorToaster(context, 997);
            e.printStackTrace();
        }
    }
}
