/*
 * Fetches the three home tab lists (recommendations, played games and categories) with blocking
 * HTTP GETs to the host URL. Each request carries deviceid and logintoken from UserPreferences. A
 * reply with ret 0 is parsed into entity lists with fastjson, and the raw JSON is cached in a
 * per-user PreferenceStore. Every failure returns null. The optional listener gets code 998 for an
 * empty reply and 997 for an exception, while a nonzero ret shows a NetErrorToaster instead.
 * getSync blocks until the reply arrives, so callers should keep these calls off the UI thread.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.entity.PlayedEntity;
import cn.tellanor.client.entity.RecommendEntity;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

/**
 * 首页Tabs数据加载器
 */
public class HomeDataLoader {

    /**
     * Uses tab id 0. onStage(0) fires before the list is parsed, so a parse failure after it still
     * reports onError(0, 997).
     */
    public static List<RecommendEntity> loadRecommendList(Context context, HomeLoadListener listener) {
        // The store name is built per user: user id 42 gives "42home_cache_data", so different
        // accounts never read each other's cached lists.
        PreferenceStore store = new PreferenceStore(context, UserPreferences.getInstance(context).getUserId() + "home_cache_data");
        UserPreferences config = UserPreferences.getInstance(context);
        AjaxParams params = new AjaxParams();
        params.put("m", "Client");
        params.put("a", "recommend_list");
        params.put("deviceid", config.getUuid());
        params.put("logintoken", config.getLoginToken());
        String result = (String) new FinalHttp().getSync(ConStantUrl.getInstance(context).getHostUrl(), params);
        // 只记录地址，不记录带 logintoken 的参数
        Logger2.log("推荐URL=》" + ConStantUrl.getInstance(context).getHostUrl());
        // A Java null, the literal text "null" and an empty body all count as no data.
        if (result == null || "null".equals(result) || "".equals(result)) {
            if (listener != null) listener.onError(0, 998);
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result.toString());
            int ret = obj.getInt("ret");
            if (ret == 0) {
                if (listener != null) listener.onStage(0);
                List<RecommendEntity> list = JSON.parseArray(obj.getJSONArray("recommends").toString(), RecommendEntity.class);
                // The whole response is stored, not just the array, and only after parsing has
                // succeeded.
                store.putString("recommend_list", result.toString());
                store.commit();
                return list;
            } else {
                // A nonzero ret shows the server's msg and falls through to return null. The
                // listener is not called in this case.
                new NetErrorToaster(context, ret, obj.getString("msg"));
            }
        } catch (Exception e) {
            if (listener != null) listener.onError(0, 997);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses tab id 2. Here onStage fires only after the games array has parsed.
     */
    public static List<PlayedEntity> loadPlayedList(Context context, HomeLoadListener listener) {
        UserPreferences config = UserPreferences.getInstance(context);
        PreferenceStore store = new PreferenceStore(context, config.getUserId() + "home_cache_data");
        AjaxParams params = new AjaxParams();
        params.put("m", "GameList");
        params.put("a", "played_games");
        params.put("deviceid", config.getUuid());
        params.put("logintoken", config.getLoginToken());
        String result = (String) new FinalHttp().getSync(ConStantUrl.getInstance(context).getHostUrl(), params);
        // 只记录地址，不记录带 logintoken 的参数
        Logger2.log(ConStantUrl.getInstance(context).getHostUrl() + "玩过的返回值 ==>" + result);
        if (result == null || "null".equals(result) || "".equals(result)) {
            if (listener != null) listener.onError(2, 998);
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result.toString());
            int ret = obj.getInt("ret");
            if (ret == 0) {
                List<PlayedEntity> list = JSON.parseArray(obj.getJSONArray("games").toString(), PlayedEntity.class);
                if (listener != null) listener.onStage(2);
                store.putString("played_games", result.toString());
                store.commit();
                return list;
            } else {
                new NetErrorToaster(context, ret, obj.getString("msg"));
            }
        } catch (Exception e) {
            if (listener != null) listener.onError(2, 997);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses tab id 1. On success, the returned list is the only sign that the load worked.
     */
    public static List<CategoryEntity> loadCategoryList(Context context, HomeLoadListener listener) {
        UserPreferences config = UserPreferences.getInstance(context);
        PreferenceStore store = new PreferenceStore(context, config.getUserId() + "home_cache_data");
        AjaxParams params = new AjaxParams();
        params.put("m", "Client");
        params.put("a", "gamecat_list");
        params.put("deviceid", config.getUuid());
        params.put("logintoken", config.getLoginToken());
        String result = (String) new FinalHttp().getSync(ConStantUrl.getInstance(context).getHostUrl(), params);
        // 只记录地址，不记录带 logintoken 的参数
        Logger2.log("URL==>" + ConStantUrl.getInstance(context).getHostUrl());
        if (result == null || "null".equals(result) || "".equals(result)) {
            if (listener != null) listener.onError(1, 998);
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result.toString());
            int ret = obj.getInt("ret");
            if (ret == 0) {
                List<CategoryEntity> list = JSON.parseArray(obj.getJSONArray("categories").toString(), CategoryEntity.class);
                store.putString("gamecat_list", result.toString());
                store.commit();
                return list;
            } else {
                new NetErrorToaster(context, ret, obj.getString("msg"));
            }
        } catch (Exception e) {
            if (listener != null) listener.onError(1, 997);
            e.printStackTrace();
        }
        return null;
    }
}
