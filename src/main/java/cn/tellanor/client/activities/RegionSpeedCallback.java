/*
 * Fills the room screen's failCounts map from the regions reply, mapping each region id to its
 * last measured kbps; RoomOrderComparator later reads these values when sorting rooms.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RegionSpeedCallback implements StringCallback2 {

    final cn.tellanor.client.activities.RoomActivity activity;

    RegionSpeedCallback(cn.tellanor.client.activities.RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        if(response != null && !"".equals(response) && !"null".equals(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int ret = json.getInt("ret");
                // A non-zero ret, like a parse failure, leaves the map untouched and shows nothing
                // to the user.
                if(ret == 0) {
                    List regions = JSON.parseArray(json.getString("regions"), ServerEntity.class);
                    if(regions != null) {
                        for(int index = 0; index < regions.size(); ++index) {
                            ServerEntity server = (ServerEntity)regions.get(index);
                            // Regions without a speed test or without an account IP are skipped;
                            // if an id repeats, the last entry's value is kept.
                            if(server.getLast_speed_test() != null && server.getLast_speed_test().getAccount_ip() != null) {
                                this.activity.failCounts.put(server.getId(), server.getLast_speed_test().getKbps());
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
