/*
 * Parses a region-list reply and passes on only the regions whose last speed test carries an
 * account IP. With ret 0 and a parsable regions array, the filtered list goes to the listener,
 * even if it is empty. Any other ret, or a null parse result, reports null instead. Blank or
 * "null" bodies and JSON errors never call the listener.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerListCallback implements StringCallback2 {
    final ServerListListener listener;

    ServerListCallback(ServerListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {

        if (result != null && !"".equals(result) && !"null".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    List<ServerEntity> list = com.alibaba.fastjson.JSON.parseArray(jsonObject.getString("regions"),
                            ServerEntity.class);
                    if (list != null) {
                        List<ServerEntity> listTmp = new ArrayList<ServerEntity>();

                        for (int i = 0; i < list.size(); i++) {
                            ServerEntity serverEntity = list.get(i);
                            // Entries that lack a speed test or its account IP are dropped. For
                            // example, of three regions where one has no speed test, two are
                            // passed on.
                            if (serverEntity.getLast_speed_test() != null
                                    && serverEntity.getLast_speed_test().getAccount_ip() != null) {
                                Logger2.log("entity==>" + serverEntity.toString());

                                listTmp.add(serverEntity);
                            }
                        }

                        if (listener != null) {
                            listener.onServerList(listTmp);
                        }
                        return;
                    }
                }
                if (listener != null) {
                    listener.onServerList(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
