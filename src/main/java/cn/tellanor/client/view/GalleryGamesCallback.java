package cn.tellanor.client.view;

import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类游戏列表的返回: ret, games, msg
 */
class GalleryGamesCallback implements StringCallback2 {
	final GameListGallery gallery;

	GalleryGamesCallback(GameListGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onResult(String s) {
		if (s == null || "".equals(s) || "null".equals(s)) {
			new NetErrorToaster(gallery.getContext(), 998);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(s);
			int ret = jsonObject.getInt("ret");
			if (ret == 0) {
				gallery.setGames(JSON.parseArray(jsonObject.getJSONArray("games").toString(), GameEntity.class));
			} else if (ret == -105) {// 没有游戏
				gallery.setGames(new ArrayList<GameEntity>());
			} else {
				new NetErrorToaster(gallery.getContext(), ret, jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			new NetErrorToaster(gallery.getContext(), 997);
			e.printStackTrace();
		}
	}
}
