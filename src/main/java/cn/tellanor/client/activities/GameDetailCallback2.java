/*
 * Parses the game detail reply. On ret 0 it stores the "game" object as a GameDetailEntity in the
 * static GameDetailActivity.gameDetail and redraws the screen. Other ret values, empty replies and
 * JSON errors each show a NetErrorToaster instead.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class GameDetailCallback2 implements  StringCallback2{
    final  GameDetailActivity activity;
    GameDetailCallback2(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // null, the literal text "null" and an empty string all count as no reply and give code
        // 998.
        if (result != null&&
                !"null".equals(result)&&!"".equals(result)) {

            try {

                JSONObject jb = new JSONObject(result);

                int ret = jb.getInt("ret");
                switch (ret) {
                    case 0:


                        // The static field is read by other classes such as GameStopReceiver and
                        // GameDetailItemClickListener, so it is replaced even when the activity is
                        // finishing; only the redraw is skipped.
                        GameDetailActivity.gameDetail = com.alibaba.fastjson.JSON.parseObject(jb
                                .getJSONObject("game").toString(),
                                GameDetailEntity.class);

                        if (!activity.isFinishing()) {
                            activity.fillGameDetail();
                        }

                        break;
                    // Any nonzero ret is shown together with the server's msg text.
                    default:
                        new NetErrorToaster(activity, ret,
                                jb.getString("msg"));
                        break;
                }
            } catch (JSONException e) {
                // A malformed body or a missing ret, game or msg key ends here with code 997.
                new NetErrorToaster(activity, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(activity, 998);
        }
    }
}
