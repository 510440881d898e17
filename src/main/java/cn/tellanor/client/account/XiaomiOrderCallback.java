/*
 * Reads the order reply requested in XiaomiPayFragment.onCreateView and fills the fragment's
 * outTradeNo and price fields and their labels. Errors toast 998 for an empty reply, the server
 * msg for a non-zero ret, or 997 for bad JSON.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class XiaomiOrderCallback implements StringCallback2 {
    final XiaomiPayFragment fragment;
    XiaomiOrderCallback(XiaomiPayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResult(String result) {
        Logger2.log("小米定单返回值..."+result);

        if(result != null && !"null".equals(result)&& !"".equals(result)){
            try {
                JSONObject obj = new JSONObject(result);
                int ret = obj.getInt("ret");

                if(ret == 0){
                    JSONObject orderObj = obj.getJSONObject("xiaomipay");
                    fragment.outTradeNo = orderObj.getString("out_trade_no");
                    fragment.orderIdLabel.setText(fragment.outTradeNo);
                    // total_fee is in hundredths and becomes a decimal string: 1000 gives "10.0"
                    // and 1050 gives "10.5". This replaces the price given to the constructor.
                    fragment.price = ""+orderObj.getInt("total_fee")/100.0f;
                    fragment.priceTv.setText(String.format(fragment.getString(R.string.xiaomi_coin_lab),fragment.price));

                }else{
                    new NetErrorToaster(fragment.getActivity(), ret,obj.getString("msg"));
                }
            } catch (JSONException e) {
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }

        }else{
            new NetErrorToaster(fragment.getActivity(), 998);
        }
    }
}
