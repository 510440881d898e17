/*
 * Handles the game-detail response. A ret of 0 parses the "game" object with fastjson, stores it
 * on the activity and in GameDetailActivity's static field, then binds it to the views. Any other
 * ret shows the server's msg through NetErrorToaster.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class GameDetailCallback4 implements StringCallback2{
    final SingleGameDetailActivity activity;

    GameDetailCallback4(SingleGameDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(String result) {
        // A null, empty or literal "null" response counts as no response and reports code 998.
        if((result==null)||"null".equals(result)||"".equals(result)){
            new NetErrorToaster(activity,998);
            return;
        }
        try {
            JSONObject jb = new JSONObject(result);
            int ret = jb.getInt("ret");
            switch (ret) {
                case 0:
                    activity.gameDetail = com.alibaba.fastjson.JSON.parseObject(jb.getJSONObject("game").toString(), GameDetailEntity.class);
                    GameDetailActivity.gameDetail = activity.gameDetail;
                    // Binding is skipped while the activity is finishing, but the static copy is
                    // still updated.
                    if(!activity.isFinishing()){
                        activity.bindGameDetail();
                    }
                    break;
                default:
                    new NetErrorToaster(activity,ret,jb.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key reports code 997.
            new NetErrorToaster(activity,997);
            e.printStackTrace();
        }
    }
}
