package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.view.GameListGallery;
import cn.tellanor.client.view.GameListView;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** Jobs 20-27: catalogue and discovery, driven from the launcher. */
public class CatalogueJobsTest extends JobTestBase {

	static final String PHONE = "13800000020", PWD = "secret20";

	/** Clicks an item of a list, grid or gallery as the user's confirm key does. */
	static void clickItem(AdapterView<?> list, int position) throws Exception {
		list.performItemClick(list.getSelectedView(), position, list.getItemIdAtPosition(position));
		Host.settle(1500);
	}

	/** Moves the banner gallery on by n items (the user steps or swipes along it). */
	static void nextBanner(MainActivityN main, int n) throws Exception {
		main.recommendGallery.setSelection(main.hotGameAdapter.getSelect() + n);
		Host.settle(500);
	}

	static void clickBanner(MainActivityN main) throws Exception {
		clickItem(main.recommendGallery, main.hotGameAdapter.getSelect());
	}

	/** The TV is on Wi-Fi (the app downloads nothing on a mobile network). */
	static void onWifi() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
	}

	@Test
	public void job20_recommendedBanners() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		assertEquals("1/3", text(main, R.id.recommend_select_flag_tv));
		assertEquals("拳皇97", text(main, R.id.recommend_item_title_tv));
		nextBanner(main, 1);
		assertEquals("2/3", text(main, R.id.recommend_select_flag_tv));
		assertEquals("新手礼包", text(main, R.id.recommend_item_title_tv));
		nextBanner(main, -1);
		clickBanner(main);
		GameDetailActivity detail = next(main);
		assertEquals("101", detail.getIntent().getStringExtra("gameid"));
	}

	@Test
	public void job21_reopenPlayedGame() throws Exception {
		// launchLoggedIn, with a game the account had before this start (the stand-in lists its games as played)
		Host.prepareSession(api, PHONE, PWD);
		account(PHONE).getJSONObject("purchases").put("101", System.currentTimeMillis() / 1000 + 86400);
		MainActivityN main = next(launch());
		assertEquals(101, main.playedAdapter.getmData().get(0).getGame_id());
		clickItem(main.historyGallery, main.historyGallery.getSelectedItemPosition());
		GameDetailActivity detail = next(main);
		assertEquals("101", detail.getIntent().getStringExtra("gameid"));
	}

	@Test
	public void job22_categoryDialog() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		clickItem(main.gameTypeGrid, 0);
		assertTrue(main.gameListDialog.isShowing());
		GameListView view = (GameListView) ((android.view.ViewGroup) main.gameListDialog.findViewById(android.R.id.content)).getChildAt(0);
		view.getmPager().setCurrentItem(1, false);
		Host.settle(1500);
		assertEquals(1, main.gameTypeAdapter.getmSelectPostion());
		assertEquals("极速赛车", ((cn.tellanor.client.entity.GameEntity) ((GameListGallery) view.getmAdapter().getmViews().get(1)).getAdapter().getItem(0)).getGame_name());
		view.getmPager().setCurrentItem(0, false);
		Host.settle(1500);
		GameListGallery gallery = (GameListGallery) view.getmAdapter().getmViews().get(0);
		assertEquals(1, gallery.getAdapter().getCount());
		clickItem(gallery, 0);
		GameDetailActivity detail = next(main);
		assertEquals("101", detail.getIntent().getStringExtra("gameid"));
	}

	@Test
	public void job23_fullListWithFilter() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		GameListActivity list = fromMessage(PHONE, main, 19, "{}");
		assertEquals(2, list.gameListAdapter.getObjects().size());
		click(list, R.id.click_gamecat_layout);
		ListView cats = (ListView) list.categoryPopupHelper.getPopupWindow().getContentView().findViewById(R.id.popwindows_listview);
		clickItem(cats, 1);
		assertEquals("动作", text(list, R.id.gamecat_name_tv));
		assertEquals(1, list.gameListAdapter.getObjects().size());
		clickItem((AdapterView<?>) list.findViewById(R.id.observer_liset), 0);
		GameDetailActivity detail = next(list);
		assertEquals("101", detail.getIntent().getStringExtra("gameid"));
	}

	@Test
	public void job24_gameDetail() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		clickBanner(main);
		GameDetailActivity detail = next(main);
		assertEquals("拳皇97", text(detail, R.id.game_name));
		click(detail, R.id.game_detail_top_rank);
		assertEquals("高手", ((android.widget.TextView) detail.findViewById(R.id.game_detail_top_rank_item_user_info)).getText().toString());
		clickItem((AdapterView<?>) detail.findViewById(R.id.game_image_list_gallery), 0);
		PicActivity pic = next(detail);
		assertEquals("1/1", text(pic, R.id.flag_tv));
	}

	@Test
	public void job25_buyPackage() throws Exception {
		// launchLoggedIn, with coins from a top-up before this start
		Host.prepareSession(api, PHONE, PWD);
		account(PHONE).put("coin", 100);
		MainActivityN main = next(launch());
		nextBanner(main, 1);
		clickBanner(main);
		PackageActivity pack = next(main);
		assertEquals("新手礼包", text(pack, R.id.package_name_tv));
		assertEquals(2, ((AdapterView<?>) pack.findViewById(R.id.package_gallery)).getAdapter().getCount());
		click(pack, R.id.buy_package_btn);
		ListView points = (ListView) pack.popupHelper.getPopupWindow().getContentView().findViewById(R.id.popwindows_listview);
		clickItem(points, 0);
		click(pack.appDialog.findViewById(R.id.use_coin_buy_btn));
		assertEquals(50, account(PHONE).getIntValue("coin"));
		assertEquals(50, UserPreferences.getInstance(pack).getCoin());
		assertTrue(account(PHONE).getJSONObject("purchases").containsKey("pack201"));
		assertEquals(View.VISIBLE, pack.findViewById(R.id.deline_time_tv).getVisibility());
		AdapterView<?> games = (AdapterView<?>) pack.findViewById(R.id.package_gallery); // each game of the pack: held till then
		for (int i = 0; i < 2; i++)
			assertEquals("到期时间：" + cn.tellanor.client.utils.AppUtils.formatDateTime(account(PHONE).getJSONObject("purchases").getLongValue(i == 0 ? "101" : "102") * 1000L),
					((android.widget.TextView) games.getAdapter().getView(i, null, games).findViewById(R.id.deadline_time_tv)).getText().toString());
		// a second week, offered by a message and paid with money: a week after the first one's end
		long end = account(PHONE).getJSONObject("purchases").getLongValue("pack201");
		key(pack, KeyEvent.KEYCODE_BACK);
		Activity pay = fromMessage(PHONE, main, 8, "{\"chargepoint_id\":2011,\"rmb\":500}");
		assertEquals("5.0", last("get_pay_qrcode").get("price"));
		api.markPaid(text(pay, R.id.order_id_tv));
		assertEquals(end + 7 * 86400, account(PHONE).getJSONObject("purchases").getLongValue("pack201"));
	}

	@Test
	public void job26_activityPageDrivesApp() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		nextBanner(main, 2);
		clickBanner(main);
		WebViewActivity web = next(main);
		WebView view = (WebView) web.findViewById(R.id.webView1);
		assertEquals("http://" + api.host() + "/activity.html", Shadows.shadowOf(view).getLastLoadedUrl());
		WebJsBridge bridge = (WebJsBridge) Shadows.shadowOf(view).getJavascriptInterface("android");
		bridge.Exchange("TELLANOR00000002"); // a gold code
		Host.settle(1500);
		assertEquals(50, account(PHONE).getIntValue("gold"));
		assertEquals(50, UserPreferences.getInstance(web).getGold());
		bridge.OpenGameDetail("101", 0);
		Intent intent = Shadows.shadowOf(web).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void job27_downloadApp() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		onWifi();
		nextBanner(main, 2);
		clickBanner(main);
		WebViewActivity web = next(main);
		WebJsBridge bridge = (WebJsBridge) Shadows.shadowOf((WebView) web.findViewById(R.id.webView1)).getJavascriptInterface("android");
		bridge.DownLoadApk("http://" + api.host() + "/other.apk", "1.1");
		Intent update = Shadows.shadowOf(web).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
		Host.settle(2000);
		Intent install = Shadows.shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(4, new java.io.File(install.getData().getPath()).length());
	}
}
