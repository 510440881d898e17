/*
 * Handles the top rank reply for the detail screen. It reads its status from "code" and its error
 * text from "message". On 0 it stores the data object as a TopRankListEntity in the static
 * topRankList and redraws the rank view if the activity is still alive.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.TopRankListEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class TopRankCallback implements StringCallback2 {
    final GameDetailActivity activity;
     TopRankCallback(GameDetailActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onResult(String result) {
        // null, the literal text "null" and an empty string all give code 998.
        if (result != null&&
                !"null".equals(result)&&!"".equals(result)) {

            try {

                JSONObject jb = new JSONObject(result);

                int ret = jb.getInt("code");
                switch (ret) {
                    case 0:


                        // The static list is replaced even when the activity is finishing; only
                        // fillTopRank is skipped.
                        GameDetailActivity.topRankList = com.alibaba.fastjson.JSON.parseObject(jb
                                .getJSONObject("data").toString(),
                                TopRankListEntity.class);

                        if (!activity.isFinishing()) {
                            activity.fillTopRank();
                        }

                        break;
                    default:
                        new NetErrorToaster(activity, ret,
                                jb.getString("message"));
                        break;
                }
            } catch (JSONException e) {
                // A malformed body or a missing code, data or message key ends here with code 997.
                new NetErrorToaster(activity, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(activity, 998);
        }
    }

}
