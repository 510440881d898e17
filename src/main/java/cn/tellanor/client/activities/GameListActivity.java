/*
 * Lists the games of a chosen category in a grid, with a popup of categories whose selection
 * reloads the grid. setupViews builds the category list starting with a local "all games" entry of
 * id -1, adds the categories cached under "gamecat_list", starts CategoryLoadTask and prepares the
 * popup. Picking a category goes through selectCategory, which first fills the grid from a
 * per-user, per-category cache and then requests the fresh list, whose reply goes to
 * CategoryGamesCallback. Clicking a game opens its detail screen, or for one game category goes
 * through server selection instead.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.GameCatPopAdapter;
import cn.tellanor.client.adapters.LayoutGamelistItemAdapter;
import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HomeLoadListener;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.PopupHelper;
import cn.tellanor.client.utils.PreferenceStore;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GameListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HomeLoadListener {
	private TextView titleView;
	private GridView gameGrid;
	private RelativeLayout emptyLayout;
	private RelativeLayout categoryButtonLayout;
	private BottomVirtualKeyView bottomKeyView;

	PopupHelper categoryPopupHelper;
	GameCatPopAdapter categoryPopAdapter;
	private PreferenceStore homeCache;
	List<CategoryEntity> categoryList;

	PreferenceStore categoryCache;

	LayoutGamelistItemAdapter gameListAdapter;

	private void setupViews() {
		categoryList = new ArrayList<CategoryEntity>();
		// Both caches are prefixed with the user id, so one user's cached data is not read for
		// another.
		categoryCache = new PreferenceStore(GameListActivity.this, UserPreferences.initPreferences(this).getUserId() + "categorydata_cache");
		homeCache = new PreferenceStore(this, UserPreferences.initPreferences(this).getUserId() + "home_cache_data");
		titleView = (TextView) findViewById(R.id.gamecat_name_tv);

		gameGrid = (GridView) findViewById(R.id.observer_liset);
		gameListAdapter = new LayoutGamelistItemAdapter(this);
		gameGrid.setOnItemClickListener(this);
		gameGrid.setAdapter(gameListAdapter);

		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

		bottomKeyView = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);

		categoryButtonLayout = (RelativeLayout) findViewById(R.id.click_gamecat_layout);
		categoryButtonLayout.setOnClickListener(this);
		categoryPopupHelper = new PopupHelper(this);
		categoryPopAdapter = new GameCatPopAdapter(this);
		// The id -1 entry stands for all games; selectCategory turns it into a request with no cat
		// parameter.
		CategoryEntity allCategory = new CategoryEntity();
		allCategory.setCat_id(-1);
		allCategory.setCat_name(getString(R.string.all_game_lab));
		categoryPopAdapter.setmSelectServerId(allCategory.getCat_id());
		// selectCategory uses titleView, categoryPopAdapter, categoryCache and gameListAdapter, so
		// all of them must be set before this call.
		selectCategory(allCategory);
		categoryList.add(allCategory);
		// The cached category list is read as a JSON object with a "categories" array; a
		// JSONException is printed and leaves only the "all" entry.
		String categoryStr = homeCache.getString("gamecat_list", "");
		if (!"".equals(categoryStr)) {
			try {
				JSONObject jsonObject = new JSONObject(categoryStr);
				List<CategoryEntity> tempCategories = JSON.parseArray(jsonObject.getJSONArray("categories").toString(), CategoryEntity.class);
				categoryList.addAll(tempCategories);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		categoryPopAdapter.setObjects(categoryList);
		new CategoryLoadTask(this).execute();
		categoryPopupHelper.showRegionPopup(new GameListItemClickListener(this), categoryPopAdapter);
	}

	@Override
	public void onStage(int stage) {
	}

	@Override
	public void onError(int error, int statusCode) {
	}

	public void selectCategory(CategoryEntity categoryEntity) {
		titleView.setText(categoryEntity.getCat_name());
		categoryPopAdapter.setmSelectServerId(categoryEntity.getCat_id());
		// Show the cached games of this category while the fresh list loads
		String cacheRoom = categoryCache.getString("" + categoryEntity.getCat_id(), "");
		if (!"".equals(cacheRoom)) {
			try {
				JSONObject jsonObject = new JSONObject(cacheRoom);
				List<GameEntity> games = JSON.parseArray(jsonObject.getJSONArray("games").toString(), GameEntity.class);
				// An empty cached list shows the empty layout and a non-empty one hides it; with
				// no cache entry the layout keeps its current state.
				if (games == null || games.size() == 0) {
					findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
				} else {
					if (findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE) {
						findViewById(R.id.empty_layout).setVisibility(View.GONE);
					}
				}
				gameListAdapter.setObjects(games);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		AjaxParams params = new AjaxParams();
		params.put("cat", categoryEntity.getCat_id() + "");
		params.put("logintoken", UserPreferences.initPreferences(this).getLoginToken());
		// The action is chosen by the name literal or by id 8 (mygames); every other category uses
		// game_cat. For example, id 3 sends a=game_cat and cat=3.
		if ("我的游戏".equals(categoryEntity.getCat_name()) || 8 == categoryEntity.getCat_id()) {
			params.put("a", "mygames");
		} else {
			params.put("a", "game_cat");
		}

		// This check comes last so it overrides the above: id -1 sends a=get_all_game with no cat.
		if (categoryEntity.getCat_id() == -1) {
			params.put("a", "get_all_game");
			params.remove("cat");
		}

		params.put("m", "GameList");
		params.put("deviceid", UserPreferences.initPreferences(this).getUuid());
		// Each selection starts a new request; earlier requests are not cancelled here.
		HttpRequestTask task = new HttpRequestTask(GameListActivity.this, ConStantUrl.getInstance(GameListActivity.this).getHostUrl(), params, true, getString(R.string.loading), new CategoryGamesCallback(this, categoryEntity));
		task.execute();
	}

	@Override
	public void onClick(View v) {
		// setupViews always adds the "all" entry, so once it has run this check passes and the
		// popup shows.
		if (categoryList != null && categoryList.size() > 0) {
			categoryPopupHelper.show(categoryButtonLayout);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gamelist);
		// Paired with finishLevel in onDestroy under the same label.
		UMGameAgent.startLevel("11-GameListActivity");
		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMGameAgent.finishLevel("11-GameListActivity");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's current list; the guard ignores clicks while that list is
		// null or empty.
		if (null != gameListAdapter && null != gameListAdapter.getObjects() && gameListAdapter.getObjects().size() > 0) {
			GameEntity gameEntity = (GameEntity) gameListAdapter.getObjects().get(position);
			// Games whose category is 2 skip the detail screen and go to ensureServerSelected,
			// with the game id as text.
			if (2 != gameEntity.getCategory()) {
				Intent intent = new Intent(this, GameDetailActivity.class);
				intent.putExtra("gameid", gameEntity.getGame_id() + "");
				// is_host is true only when the selected category id is 9.
				intent.putExtra("is_host", categoryPopAdapter.getmSelectServerId() == 9);
				startActivity(intent);
			} else {
				AppUtils2.ensureServerSelected(GameListActivity.this, gameEntity.getGame_id() + "");
			}
		}
	}
}
