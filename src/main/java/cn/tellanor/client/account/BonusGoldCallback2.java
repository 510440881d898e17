/*
 * Handles the server reply that lists the SMS recharge price options for SmsRechargeFragment, and
 * fills that fragment's shared bonusList, adapter and selectedBonus fields from it.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class BonusGoldCallback2 implements StringCallback2 {

    final SmsRechargeFragment fragment;

    BonusGoldCallback2(SmsRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String data) {
        Logger2.log("短信返回值 ..." + data);


        // A null, empty or "null" reply shows error code 998, a JSON parse failure below shows
        // 997, and a nonzero ret shows the server's msg.
        if (data != null && !"".equals(data) && !"null".equals(data)) {
            try {
                JSONObject js = new JSONObject(data);
                int ret = js.getInt("ret");
                if (ret == 0) {

                    // fastjson turns the "data" array into the bonus list that
                    // GridItemClickListener and OrderCallback2 read later.
                    fragment.bonusList = com.alibaba.fastjson.JSON.parseArray(js.getString("data"), BonusGoldEntity.class);

                    fragment.adapter.setmData(fragment.bonusList);
                    ListViewMeasureUtils.measureGridHeight(fragment.priceGrid, 3);

                    // Preselecting the first option lets the Next button work before any grid tap;
                    // an empty list leaves selectedBonus as it was.
                    if (fragment.bonusList != null && fragment.bonusList.size() > 0) {
                        fragment.selectedBonus = fragment.bonusList.get(0);
                        fragment.priceGrid.setSelection(0);
                    }
                    fragment.priceGrid.setFocusable(true);
                    fragment.priceGrid.requestFocus();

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
