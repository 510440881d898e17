/*
 * Handles the reply that lists the game saves for sale in SaveMarketFragment, replacing the
 * fragment's saves list and pushing it to the list adapter.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.GameSaveEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SaleListCallback implements StringCallback2 {

    final SaveMarketFragment fragment;

    SaleListCallback(SaveMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String data) {
        Logger2.log("可卖存档返回值==>" + data);
        if (data != null && !"".equals(data) && !"null".equals(data)) {
            try {
                JSONObject js = new JSONObject(data);
                int ret = js.getInt("ret");
                if (ret == 0) {
                    JSONArray gamesaves = js.getJSONArray("gamesaves");

                    // This list replaces the one made in the fragment constructor; onItemClick
                    // indexes it by row position, so it has to be the same list the adapter shows.
                    fragment.saves = com.alibaba.fastjson.JSON.parseArray(gamesaves.toString(), GameSaveEntity.class);

                    // A missing or empty list becomes a single placeholder entry with id -1, so
                    // the list view shows one row; onItemClick tests for id -1 before it builds a
                    // purchase dialog.
                    if(fragment.saves == null || fragment.saves.size() < 1){ //没有数据
                        fragment.saves = new ArrayList<>();
                        GameSaveEntity useLighting = new GameSaveEntity();
                        useLighting.setId(-1);
                        fragment.saves.add(useLighting);
                    }

                    fragment.adapter.setmData(fragment.saves);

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
