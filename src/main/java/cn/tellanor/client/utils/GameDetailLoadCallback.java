/*
 * Parses a game-detail reply and hands the result on. With ret 0 it turns the game object into a
 * GameDetailEntity, stores it in the static GameDetailActivity.gameDetail and passes it to the
 * listener. Other ret values toast the server's msg, and blank, "null" or unparsable bodies toast
 * 998 or 997.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.entity.GameDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

final class GameDetailLoadCallback implements StringCallback2 {
    final GameDetailListener listener;
    final Context context;

    GameDetailLoadCallback(GameDetailListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResult(final String result) {
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                switch (ret) {
                    case 0:
                        JSONObject jsonObject2 = jsonObject.getJSONObject("game");
                        GameDetailEntity gameDetail = com.alibaba.fastjson.JSON.parseObject(jsonObject2.toString(),
                                GameDetailEntity.class);
                        // The static field is set before the listener runs, so code the listener
                        // triggers can already read it.
                        GameDetailActivity.gameDetail = gameDetail;
                        // The listener is called without a null check, so one must always be
                        // supplied at construction.
                        this.listener.onGameDetail(gameDetail);
                        break;
                    default:

                        String msg = jsonObject.getString("msg");
                        new NetErrorToaster(context, ret, msg);
                        break;
                }
            } catch (JSONException e) {
                new NetErrorToaster(context, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(context, 998);
        }
    }
}
