/*
 * Turns a payment-order reply into listener calls. With ret 0, the code_url and order_id from the
 * wxpay object go to onSuccess. Blank bodies, other ret values and JSON errors call onFailure and
 * toast 998, the server's msg, or 997.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class WxPayCallback implements StringCallback2 {
    final WxPayListener listener;
    final Context context;

    WxPayCallback(WxPayListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResult(String result) {
        if (result == null || "".equals(result) || "null".equals(result)) {
            if (listener != null) {
                listener.onFailure();
            }
            new NetErrorToaster(context, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                JSONObject jsonWxPay = jsonObject.getJSONObject("wxpay");
                // A missing code_url or order_id throws before the listener is reached, so
                // onSuccess never receives partial data.
                String code_url = jsonWxPay.getString("code_url");
                String orderId = jsonWxPay.getString("order_id");
                if (listener != null) {
                    listener.onSuccess(code_url, orderId);
                }
            } else {
                // onFailure runs before msg is read. If a reply lacks msg, the catch block calls
                // onFailure a second time.
                if (listener != null) {
                    listener.onFailure();
                }
                String msg = jsonObject.getString("msg");
                new NetErrorToaster(context, ret, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
            new NetErrorToaster(context, 997);
            return;
        }
    }
}
