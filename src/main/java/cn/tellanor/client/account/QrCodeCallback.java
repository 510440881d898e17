/*
 * Handles the reply to a QR-code request for WxBindFragment. A successful JSON reply has its image
 * URL shown in the fragment's image view, and the fragment is then asked to request the bind
 * status. Any bad reply raises an error toast instead.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class QrCodeCallback implements StringCallback2 {

    final WxBindFragment fragment;

    QrCodeCallback(WxBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String resultStr) {
        if (!fragment.isAdded()) { // 绑定界面已关闭：不再查询
            return;
        }
        // A null reply, the text "null" and an empty reply all give error code 998.
        if (resultStr != null && !"null".equals(resultStr) && !"".equals(resultStr)) {
            try {
                JSONObject js = new JSONObject(resultStr);
                int ret = js.getInt("ret");
                if (ret == 0) {
                    String qrcodeUrl = js.getJSONObject("qrcode_info").getString("qrcode_image_url");


                    fragment.bitmapLoader.display(fragment.qrcodeImg, qrcodeUrl);

                    // Reached only when ret is 0, so the bind status is requested only after a QR
                    // code URL has been handed to the image loader.
                    fragment.requestBindStatus();
                } else {
                    new NetErrorToaster(fragment.getActivity(), ret, js.getString("msg"));
                }
            } catch (JSONException e) {
                // This also covers missing keys, since getInt, getJSONObject and getString throw
                // JSONException.
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(fragment.getActivity(), 998);
        }
    }
}
