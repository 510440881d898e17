package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseCallback implements StringCallback2 {
    final XiaomiPayHelper owner;

    OrderResponseCallback(XiaomiPayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("小米定单返回值..." + result);
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(owner.activity, 998);
            return;
        }
        try {
            JSONObject map = new JSONObject(result);
            int ret = map.getInt("ret");
            if (ret == 0) {
                JSONObject xiaomiPay = map.getJSONObject("xiaomipay");
                owner.outTradeNo = xiaomiPay.getString("out_trade_no");
                owner.price = "" + (xiaomiPay.getInt("total_fee") / 100.0f);
                String goodName = xiaomiPay.getString("good_name");
                AppDialog dialog = new AppDialog(owner.activity);
                dialog.showOneButtonDialog(owner.activity.getString(R.string.order_detail_lab), String.format(owner.activity.getString(R.string.order_id_tips_lab), owner.outTradeNo, owner.price), new OrderDialogDismissListener(this, dialog), owner.activity.getString(R.string.ok), true);
                dialog.show();
                owner.requestAppInfo();
            } else {
                String message = map.getString("msg");
                new NetErrorToaster(owner.activity, ret, message);
            }
        } catch (JSONException e) {
            new NetErrorToaster(owner.activity, 997);
            e.printStackTrace();
        }
    }
}
