/*
 * Handles the text response of a per-category game list request for GameListActivity. It checks
 * and parses the JSON, caches the raw response under the category id, shows or hides the empty
 * view, and hands the parsed games to the list adapter. Server errors and parse failures are
 * reported through NetErrorToaster instead.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryGamesCallback implements StringCallback2 {

    private final GameListActivity activity;
    private final CategoryEntity entity;

    CategoryGamesCallback(GameListActivity activity, CategoryEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResult(String s) {
        Logger2.log("游戏列表..." + "=" + s);
        // A null, empty or literal "null" body counts as a network failure with code 998, and
        // nothing on screen changes.
        if (s == null || "".equals(s) || "null".equals(s)) {
            new NetErrorToaster(activity, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            // If "ret" is missing, getInt throws JSONException, which lands in the catch below and
            // shows code 997.
            int ret = jsonObject.getInt("ret");
            switch (ret) {
                case 0:
                    JSONArray noticeArray = jsonObject.getJSONArray("games");
                    // parseArray may give null or an empty list; both show the empty layout below,
                    // and the adapter still receives the result.
                    List<GameEntity> games = com.alibaba.fastjson.JSON.parseArray(noticeArray.toString(), GameEntity.class);
                    // 缓存数据
                    activity.categoryCache.putString("" + entity.getCat_id(), s);
                    // The cache holds the whole raw response s, keyed by the category id as text
                    // (cat_id 7 gives key "7"), and is committed before the views change.
                    activity.categoryCache.commit();
                    // 展示数据
                    if (games == null || games.size() == 0) {
                        activity.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    } else {
                        if (activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE) {
                            activity.findViewById(R.id.empty_layout).setVisibility(View.GONE);
                        }
                    }
                    activity.gameListAdapter.setObjects(games);
                    break;
                case -105:
                    activity.findViewById(R.id.no_data_tips_tv).setVisibility(View.VISIBLE);
                    break;
                default:
                    // A missing "msg" field throws here as well, so the 997 toast is shown instead
                    // of the server's message.
                    String msg = jsonObject.getString("msg");
                    new NetErrorToaster(activity, ret, msg);
                    break;
            }
        } catch (JSONException e) {
            new NetErrorToaster(activity, 997);
            e.printStackTrace();
        }
    }

}
