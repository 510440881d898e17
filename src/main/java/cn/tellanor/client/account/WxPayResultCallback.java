/*
 * Parses the server's WeChat pay order reply for WxPayFragment. On ret 0 it enables the refresh
 * and phone-pay controls, keeps the order fields and the app_pay object as a WxPayEntity, records
 * the order on RechargeableActivity.rechargeInfo and loads the QR image. A non-zero ret, malformed
 * JSON or an empty reply disables the refresh button and shows a toast with the server msg, 997 or
 * 998.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.entity.WxPayEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付的回调
 */
class WxPayResultCallback implements StringCallback2 {
    final WxPayFragment fragment;

    WxPayResultCallback(WxPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("微信反回值==>" + result);
        if (result != null && !"".equals(result) && !"null".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int ret = json.getInt("ret");
                if (ret == 0) {
                    fragment.refreshButton.setEnabled(true);
                    fragment.phonePayImage.setEnabled(true);
                    JSONObject payOrderInfo = json.getJSONObject("wxpay");
                    // payOrderId takes code_url, which is also the image URL displayed below, and
                    // payToken takes order_id.
                    fragment.payOrderId = payOrderInfo.getString("code_url");
                    fragment.payToken = payOrderInfo.getString("order_id");
                    JSONObject appPay = payOrderInfo.getJSONObject("app_pay");
                    fragment.payEntity = com.alibaba.fastjson.JSON.parseObject(appPay.toString(), WxPayEntity.class);
                    // The JSON key "package" is set on the entity explicitly through setPackageStr
                    // after parsing.
                    fragment.payEntity.setPackageStr(appPay.getString("package"));
                    RechargeableActivity.rechargeInfo.setWx_order(fragment.payToken);
                    // If the image fails to load, QrCodeLoadCallback2 makes one more attempt.
                    fragment.bitmapLoader.display(fragment.alipayQrImage, fragment.payOrderId,
                        fragment.loadingBitmap,fragment.failBitmap,new QrCodeLoadCallback2(this));
                } else {
                    fragment.refreshButton.setEnabled(false);
                    fragment.phonePayImage.setEnabled(false);
                    new NetErrorToaster(fragment.getActivity(), ret, json.getString("msg"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse error only the refresh button is disabled; phonePayImage keeps its
                // previous state.
                fragment.refreshButton.setEnabled(false);
                new NetErrorToaster(fragment.getActivity(), 997);
            }
        } else {
            fragment.refreshButton.setEnabled(false);
            new NetErrorToaster(fragment.getActivity(), 998);
        }
    }
}
