/*
 * Handles the serial_list reply for MySavesFragment. A game with no serials triggers a serial_add
 * request for one named 我的存档, whose callback reloads the list. Otherwise the serials array is
 * parsed with fastjson into the fragment's savesList, and refreshSerialList sorts and displays it.
 * Empty or malformed replies and nonzero ret codes become error toasts.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.SavesEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SerialListCallback implements StringCallback2 {
    /**
     * Read by SerialAddCallback to reach the same fragment after the add completes.
     */
    final MySavesFragment fragment;

    SerialListCallback(MySavesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("存档返回值==>" + result);
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(fragment.getActivity(), 998);
        } else {
            try {
                JSONObject object = new JSONObject(result);
                int ret = object.getInt("ret");
                switch (ret) {
                    case 0:
                        JSONArray arrays = object.getJSONArray("serials");
                        // Returning before the parse leaves savesList and the grid unchanged until
                        // the follow-up load arrives.
                        if (arrays.length() == 0 ) {
                            AjaxParams addSaveParams = new AjaxParams();
                            addSaveParams.put("a", "serial_add");
                            addSaveParams.put("m", "GameSave");
                            addSaveParams.put("deviceid", fragment.user.getUuid());
                            addSaveParams.put("logintoken", fragment.user.getLoginToken());
                            addSaveParams.put("gameid", fragment.gameId);
                            addSaveParams.put("name", "我的存档");
                            new HttpRequestTask(fragment.getActivity(), ConStantUrl.getInstance(fragment.getActivity()).getHostUrl(),
                                    addSaveParams, false, new SerialAddCallback(this)).execute();
                            return;
                        }
                        // The org.json array is re-serialised to text so fastjson can map each
                        // object onto SavesEntity; the new list replaces the old one rather than
                        // merging with it.
                        fragment.savesList = com.alibaba.fastjson.JSON.parseArray(arrays.toString(),SavesEntity.class);
                        fragment.refreshSerialList();
                        break;
                    default:
                        new NetErrorToaster(fragment.getActivity(), ret);
                        break;
                }

            } catch (JSONException e) {
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }
        }
    }
}
