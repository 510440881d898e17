package cn.tellanor.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.adapters.GameListAdapter;
import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 游戏列表对话框中一个分类的游戏画廊
 */
public class GameListGallery extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private GameListAdapter mAdapter;
	private CategoryEntity mGameType;

	public GameListGallery(Context context) {
		this(context, null);
	}

	public GameListGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAdapter = new GameListAdapter(context);
		setAdapter(mAdapter);
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
	}

	/**
	 * 切换到该分类并请求其游戏列表
	 */
	public void setmGameTypeId(CategoryEntity gameType) {
		mGameType = gameType;
		UserPreferences userInfo = UserPreferences.getInstance(getContext());
		AjaxParams params = new AjaxParams();
		params.put("m", "GameList");
		params.put("deviceid", userInfo.getUuid());
		params.put("logintoken", userInfo.getLoginToken());
		if (gameType.getCat_id() == -1) {
			params.put("a", "get_all_game");
		} else {
			params.put("cat", gameType.getCat_id() + "");
			params.put("a", "我的游戏".equals(gameType.getCat_name()) || 8 == gameType.getCat_id() ? "mygames" : "game_cat");
		}
		new HttpRequestTask(getContext(), ConStantUrl.getInstance(getContext()).getHostUrl(), params, true,
				new GalleryGamesCallback(this)).execute();
	}

	final void setGames(List<GameEntity> games) {
		mAdapter.setmData(games, mGameType.getCat_id() + "");
	}

	public void selectFirest() {
		setSelection(0);
		requestFocus();
	}

	public void selectLast() {
		setSelection(mAdapter.getCount() - 1);
		requestFocus();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mAdapter.setmSelectPostion(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameEntity game = (GameEntity) mAdapter.getItem(position);
		if (game.getGame_id() == -1) {
			return;
		}
		if (2 != game.getCategory()) {
			Intent intent = new Intent(getContext(), GameDetailActivity.class);
			intent.putExtra("gameid", game.getGame_id() + "");
			intent.putExtra("is_host", mGameType.getCat_id() == 9);
			getContext().startActivity(intent);
		} else {
			AppUtils2.ensureServerSelected((Activity) getContext(), game.getGame_id() + "");
		}
	}
}
