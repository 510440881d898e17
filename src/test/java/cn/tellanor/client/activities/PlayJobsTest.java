package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tellanor.clientcore.Common;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.PopupHelper;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** Jobs 28-37: server choice and playing, from the launcher. */
public class PlayJobsTest extends PlayBase {

	@Test
	public void job28_chooseRegion() throws Exception {
		Activity home = home();
		UserPreferences user = UserPreferences.getInstance(home);
		// The latency this TV measured to the speed-test address last time (on 127.0.0.1 a connect takes under 1 ms,
		// which the app's own latency test counts as unreachable).
		user.setServerPingKeys(new java.util.HashSet<>(java.util.Collections.singleton("127.0.0.1#12")));
		key(home, KeyEvent.KEYCODE_MENU);
		UserSetActivity settings = open(home, UserSetActivity.class);
		key(settings, KeyEvent.KEYCODE_BUTTON_R1);
		key(settings, KeyEvent.KEYCODE_BUTTON_R1);
		click(settings, R.id.select_server_layout);
		SelectServerActivity select = open(settings, SelectServerActivity.class);
		assertEquals(2, select.adapter.getCount());
		cn.tellanor.client.entity.ServerEntity region = select.adapter.getmData().get(0);

		click(select, R.id.key_tips_a); // A on the region: its info dialog
		click(dialog().findViewById(R.id.test_image_view)); // bandwidth test against its speed-test address
		Host.settle(3000);
		assertEquals(100, region.getTestProgress());
		click(select, R.id.key_tips_a); // A again: the tested region is chosen

		assertEquals(region.getId(), user.getSelectServer());
		assertEquals(2, user.getSelectServerFlag());
		assertEquals(region.getBandKbps(), (int) user.getBandWidth());
		assertTrue("measured bandwidth", region.getBandKbps() > 0 && region.getBandKbps() != 8000);
	}

	@Test
	public void job29_startCloudGame() throws Exception {
		GameDetailActivity detail = detail(true);
		savedSerial(account(PHONE)).put("game_id", 101); // the default serial holds save 77 from an earlier game
		start(detail, R.id.start_game_btn);
		ConnectGsActivity connect = open(detail, ConnectGsActivity.class);
		assertEquals(77, LineUpManager.connectGsInfo.s_SaveID); // the game goes on from it
		assertEquals(900, LineUpManager.connectGsInfo.s_SerialID);
		click(connect, R.id.ok_btn);
		GameActivity game = open(connect, GameActivity.class);
		Host.settle(30000); // past the end of the server's 30 s offer

		assertTrue(GameConnectionManager.started);
		assertEquals(101, GameConnectionManager.connectDescription.GameID);
		assertEquals("127.0.0.1", GameConnectionManager.connectDescription.GsServerAddr);
		assertEquals("848x480@2048", cn.tellanor.stubs.ShadowGsConnect.picture); // 480P on a phone, the game's middle bit rate
		assertEquals(Common.Game_Payment.SubScription, LineUpManager.connectGsInfo.s_Payment);
		assertEquals("按 A 键出拳，按 B 键出脚", text(game, R.id.game_tips_tv));
		assertTrue("no stray timeout of the offer", !toasts().contains("连接超时，请重新排队"));
	}

	@Test
	public void job30_freeTrial() throws Exception {
		GameDetailActivity detail = detail(false);
		assertEquals("免费试玩", ((TextView) detail.findViewById(R.id.free_btn).findViewById(R.id.textview1)).getText().toString()); // its word, not its image alone
		for (int i = 0; i < 2; i++) { // the first time, the gamepad hint comes before the queue
			click(detail, R.id.free_btn);
			pick(detail.startPopup, R.string.startgame);
			click(detail.freeDialog.findViewById(R.id.ok_btn));
			if (i == 0)
				press(hint(), KeyEvent.KEYCODE_BUTTON_A);
		}
		ConnectGsActivity connect = open(detail, ConnectGsActivity.class);
		click(connect, R.id.ok_btn);
		open(connect, GameActivity.class);

		assertTrue(GameConnectionManager.started);
		assertEquals(101, GameConnectionManager.connectDescription.GameID);
		assertEquals(Common.Game_Payment.Trial, LineUpManager.connectGsInfo.s_Payment);
	}

	@Test
	public void job31_waitSwitchAndLeaveQueue() throws Exception {
		cn.tellanor.stubs.ShadowGlsConnect.full = true; // no server free: the user waits
		GameDetailActivity detail = detail(true);
		start(detail, R.id.start_game_btn);
		LineUpActivity lineUp = open(detail, LineUpActivity.class);
		assertEquals("本机大区", lineUp.regionNameText.getText().toString());
		assertEquals(101, LineUpActivity.gameId);
		key(lineUp, KeyEvent.KEYCODE_BACK); // on in the queue, the user looks at another game
		GameDetailActivity racing = fromMessage(PHONE, homeScreen, 1, "{\"game_id\":\"102\",\"game_mode\":2}");
		start(racing, R.id.start_game_btn);
		assertEquals(racing.getString(R.string.change_game), ((android.widget.TextView) dialog().findViewById(R.id.title_tv)).getText().toString());
		assertEquals("您正在排队玩《拳皇97》，是否放弃排队并开始新游戏？", ((android.widget.TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
		click(dialog().findViewById(R.id.ok_btn)); // 重新排队
		lineUp = open(racing, LineUpActivity.class);
		assertEquals(102, LineUpActivity.gameId);

		click(lineUp.findViewById(android.R.id.content).getRootView().findFocus()); // 取消排队
		click(lineUp.cancelDialog.findViewById(R.id.ok_btn));
		assertTrue(toasts().contains("已退出排队"));
		assertTrue(lineUp.isFinishing());
	}

	@Test
	public void job32_declineServer() throws Exception {
		GameDetailActivity detail = detail(true);
		start(detail, R.id.start_game_btn);
		ConnectGsActivity connect = open(detail, ConnectGsActivity.class);
		click(connect, R.id.cancel_btn); // 放弃游戏
		assertEquals("确定放弃开始游戏吗？", text(connect, R.id.dialog_message));
		click(connect, R.id.ok_btn);

		assertTrue(connect.isFinishing());
		assertNull("the offer's countdown ended with its screen", connect.countdownTimer);
		for (Intent i; (i = Shadows.shadowOf(connect).getNextStartedActivity()) != null;)
			assertNotEquals(GameActivity.class.getName(), i.getComponent().getClassName());
		assertNull("the gateway took the server back", runningGame());
		Host.settle(6000); // past the app's 5 s queue timeout: the game given up opens no line-up page
		for (Intent i; (i = Shadows.shadowOf(detail).getNextStartedActivity()) != null;)
			assertNotEquals(LineUpActivity.class.getName(), i.getComponent().getClassName());
	}

	static Object runningGame() throws Exception {
		java.lang.reflect.Field f = cn.tellanor.stubs.ShadowGlsConnect.class.getDeclaredField("running");
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	public void job33_startFromSave() throws Exception {
		GameDetailActivity detail = detail(true);
		savedSerial(account(PHONE));
		account(PHONE).getJSONObject("serials").getJSONArray("101").add(JSONObject.parseObject("{\"id\":901,\"name\":\"新存档\",\"is_default\":0,\"saves\":[]}"));
		click(detail, R.id.start_game_btn); // the gamepad hint first
		press(hint(), KeyEvent.KEYCODE_BUTTON_A);
		click(detail, R.id.save_manager_btn);
		Intent toSaves = Shadows.shadowOf(detail).peekNextStartedActivityForResult().intent;
		SaveActivity saves = open(detail, SaveActivity.class);
		android.widget.GridView grid = (android.widget.GridView) saves.findViewById(R.id.my_save_gridview);
		grid.performItemClick(null, 6, 6); // the second serial made default: listed first
		Host.settle(500);
		click(dialog().findViewById(R.id.ok_btn));
		assertEquals(901, ((cn.tellanor.client.entity.SavesEntity) grid.getAdapter().getItem(0)).getId());
		grid.performItemClick(null, 7, 7); // serial 900's first save
		Host.settle(500);
		click(dialog().findViewById(R.id.ok_btn)); // write mode
		assertTrue(saves.isFinishing());
		Shadows.shadowOf(detail).receiveResult(toSaves, Shadows.shadowOf(saves).getResultCode(), Shadows.shadowOf(saves).getResultIntent());
		Host.settle(2000);
		open(detail, ConnectGsActivity.class);

		assertEquals(77, LineUpManager.connectGsInfo.s_SaveID);
		assertEquals(900, LineUpManager.connectGsInfo.s_SerialID);
		assertEquals(Common.Game_Mode.Single_Player_Single_Save, LineUpManager.connectGsInfo.s_GameMode);
	}

	@Test
	public void job34_buySharedSave() throws Exception {
		GameDetailActivity detail = detail(true);
		JSONObject account = account(PHONE);
		account.put("coin", 30);
		cn.tellanor.stubs.ShadowGlsConnect.notice(1, account.toJSONString()); // the gateway's account refresh
		Host.settle(500);
		click(detail, R.id.save_manager_btn);
		SaveActivity saves = open(detail, SaveActivity.class);
		ListView market = (ListView) saves.findViewById(R.id.save_market_lv);
		market.performItemClick(null, 0, 0);
		click(dialog().findViewById(R.id.use_coin_buy_btn));

		assertEquals(10, account.getIntValue("coin"));
		assertTrue(account.getJSONObject("purchases").containsKey("save501"));
		assertEquals(10, UserPreferences.getInstance(saves).getGiftCoin());
		android.widget.GridView grid = (android.widget.GridView) saves.findViewById(R.id.my_save_gridview);
		assertEquals(501, ((cn.tellanor.client.entity.SavesEntity) grid.getAdapter().getItem(0)).getSaves().get(0).getId()); // the bought save: one of my saves
		// the other save, offered by a message and paid with money
		key(saves, KeyEvent.KEYCODE_BACK);
		key(detail, KeyEvent.KEYCODE_BACK);
		Activity pay = fromMessage(PHONE, homeScreen, 8, "{\"chargepoint_id\":5021,\"rmb\":200}");
		assertEquals("2.0", last("get_pay_qrcode").get("price"));
		api.markPaid(text(pay, R.id.order_id_tv));
		assertTrue(account.getJSONObject("purchases").containsKey("save502"));
	}

	@Test
	public void job35_hostRoom() throws Exception {
		Activity home = home();
		JSONObject account = account(PHONE);
		account.getJSONObject("purchases").put("101", System.currentTimeMillis() / 1000 + 86400);
		account.put("vip_level", 1);
		account.put("is_vip_expire", 0); // a room password needs VIP,
		account.put("svip_level", 1);
		account.put("is_svip_expire", 0); // a room name SVIP
		cn.tellanor.stubs.ShadowGlsConnect.notice(1, account.toJSONString());
		selectRegion(home);
		GameListActivity list = fromMessage(PHONE, home, 19, "{}");
		click(list, R.id.click_gamecat_layout);
		ListView cats = (ListView) list.categoryPopupHelper.getPopupWindow().getContentView().findViewById(R.id.popwindows_listview);
		CatalogueJobsTest.clickItem(cats, 3);
		assertEquals("多人房间", text(list, R.id.gamecat_name_tv));
		CatalogueJobsTest.clickItem((android.widget.AdapterView<?>) list.findViewById(R.id.observer_liset), 0);
		GameDetailActivity detail = open(list, GameDetailActivity.class);
		assertEquals("开房间游戏", ((android.widget.TextView) detail.findViewById(R.id.start_game_btn).findViewById(R.id.textview1)).getText().toString());

		click(detail, R.id.start_game_btn);
		Dialog host = dialog();
		((android.widget.EditText) host.findViewById(R.id.room_name_etx)).setText("高手房");
		click(host.findViewById(R.id.set_room_pwd_btn));
		Dialog pwd = dialog();
		click(pwd.findViewById(R.id.a_icon));
		click(pwd.findViewById(R.id.b_icon));
		click(pwd.findViewById(R.id.finish_btn));
		click(host.findViewById(R.id.create_room_btn));
		press(hint(), KeyEvent.KEYCODE_BUTTON_A); // the gamepad hint, then again
		click(detail, R.id.start_game_btn);
		click(host.findViewById(R.id.create_room_btn));
		ConnectGsActivity connect = open(detail, ConnectGsActivity.class);
		click(connect, R.id.ok_btn);
		open(connect, GameActivity.class);

		assertEquals(Common.Game_Mode.Multi_Player_Single_Save, LineUpManager.connectGsInfo.s_GameMode);
		assertEquals("高手房", LineUpManager.connectGsInfo.s_RoomName);
		assertEquals("AB", LineUpManager.connectGsInfo.s_RoomPasswd);
		assertTrue(GameConnectionManager.started);
	}

	@Test
	public void job36_joinRoom() throws Exception {
		Activity home = home();
		account(PHONE).getJSONObject("purchases").put("101", System.currentTimeMillis() / 1000 + 86400);
		selectRegion(home);
		int room = cn.tellanor.stubs.ShadowGlsConnect.otherPlayerHostsRoom(101, 1, "玩家乙", "AB");
		cn.tellanor.stubs.ShadowGlsConnect.otherPlayerHostsRoom(102, 1, "玩家丙", null); // another game's room: not on this game's page
		RoomActivity rooms = fromMessage(PHONE, home, 6, "{\"region_id\":1,\"game_id\":101}");
		android.widget.GridView grid = (android.widget.GridView) rooms.findViewById(R.id.room_gridview);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("拳皇97", ((android.widget.TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.room_item_game_name)).getText().toString());
		grid.performItemClick(null, 0, 0);
		Host.settle(1500);
		Dialog pwd = dialog(); // the room is locked: its password
		click(pwd.findViewById(R.id.a_icon));
		click(pwd.findViewById(R.id.b_icon));
		click(pwd.findViewById(R.id.finish_btn));
		GameActivity game = open(rooms, GameActivity.class);

		assertEquals(room, game.getIntent().getIntExtra("room_id", -1));
		assertEquals("gsm-" + room, GameConnectionManager.connectDescription.OpToken);
		assertEquals(Common.Game_Mode.Multi_Player_No_Save, GameConnectionManager.connectDescription.GameMode);
		assertTrue(GameConnectionManager.started);
	}

	/** 玩家甲's game of 拳皇97, watched from the game page's start pop-up (围观). */
	GameActivity watch() throws Exception {
		GameDetailActivity detail = detail(false);
		cn.tellanor.stubs.ShadowGlsConnect.otherPlayerPlays(101, 1, "玩家甲");
		click(detail, R.id.free_btn);
		pick(detail.startPopup, R.string.gamedetail_onlook_lab);
		OnLookerListActivity onlookers = open(detail, OnLookerListActivity.class);
		Host.settle(2000);
		android.widget.GridView grid = (android.widget.GridView) onlookers.findViewById(R.id.observer_liset);
		assertEquals(View.VISIBLE, grid.getVisibility());
		grid.performItemClick(null, 0, 0); // 玩家甲's game
		Host.settle(3000);
		GameActivity game = open(onlookers, GameActivity.class);
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(onlookers, "onPause"); // under the game now: its refresh timer stops
		return game;
	}

	@Test
	public void job37_watchOtherPlayer() throws Exception {
		watch();

		assertTrue(GameConnectionManager.started);
		assertEquals(Common.Player_Role.Observer, GameConnectionManager.connectDescription.PlayerRole);
		assertEquals(101, GameActivity.m_GameInfo.game_id);
	}

	@Test
	public void job38_spectatorControls() throws Exception {
		GameActivity game = watch();
		click(game.mOnLookerIcon); // the floating onlooker icon opens the spectator menu
		assertTrue(game.mObserveDialog.isShowing());
		game.mObserveDialog.getListView().performItemClick(null, 1, 1); // 清晰度
		Host.settle(1000);
		game.mObserveDialog.getSecondListView().performItemClick(null, 2, 2); // 标清
		Host.settle(1500);
		assertEquals(GameActivity.m_GameInfo.mid_bitrate, GameActivity.m_GameInfo.video_bitrate);
		assertEquals(2, game.getSharedPreferences("set_xml_20150730", android.content.Context.MODE_PRIVATE).getInt("VideoBitrate", -1));

		account(PHONE).getJSONObject("purchases").put("101", System.currentTimeMillis() / 1000 + 86400);
		int room = cn.tellanor.stubs.ShadowGlsConnect.otherPlayerHostsRoom(101, 1, "玩家乙", null);
		game.mObserveDialog.getListView().performItemClick(null, 0, 0); // 换一局: the other game is 玩家乙's room
		Host.settle(3000);
		assertEquals(room, cn.tellanor.client.utils.AppUtils2.currentGameId);
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertTrue("no kick notice", !d.isShowing() || d.findViewById(R.id.dialog_message) == null
					|| !game.getString(R.string.user_exit).equals(((android.widget.TextView) d.findViewById(R.id.dialog_message)).getText().toString()));
		click(game.mOnLookerIcon);
		game.mObserveDialog.getListView().performItemClick(null, 2, 2); // 加入游戏: the first free seat
		Host.settle(1500);
		if (GameConnectionManager.connectDescription.InputDevice != Common.Input_Device.XBOX360CONTROLLER)
			click(dialog().findViewById(R.id.ok_btn)); // the input device notice
		assertEquals(Common.Player_Role.Player, GameConnectionManager.connectDescription.PlayerRole);
		assertEquals(account(PHONE).getIntValue("id"), game.mPlayerArray[1].s_AccountID);
	}
}

/** What the play jobs and their rules share: a fresh process, the home screen, a game's page. */
abstract class PlayBase extends JobTestBase {

	static final String PHONE = "13800000028";
	/** The home screen that detail() went through. */
	Activity homeScreen;

	/** A fresh process: what the app held from another test's game is gone (before and after). */
	@org.junit.Before
	@org.junit.After
	public void freshProcess() throws Exception {
		java.lang.reflect.Field db = cn.tellanor.client.utils.DbHolder.class.getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null); // the region database of this test's application, not of the last one
		GameConnectionManager.started = false;
		LineUpManager.connectGsInfo = null;
	}

	/** The home screen, logged in, on a TV that the Ethernet connects (not a metered mobile network). */
	Activity home() throws Exception {
		Activity home = launchLoggedIn(PHONE, "123456");
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_ETHERNET, 0, true, android.net.NetworkInfo.State.CONNECTED));
		return home;
	}

	/** Region 1, chosen and tested before. */
	static void selectRegion(Activity home) throws Exception {
		UserPreferences user = UserPreferences.getInstance(home);
		user.setSelectServer(1);
		user.setSelectServerFlag(2);
		Host.settle(500);
	}

	/** The page of the home screen's first recommendation (拳皇97), with region 1 chosen before. */
	GameDetailActivity detail(boolean owned) throws Exception {
		Activity home = homeScreen = home();
		if (owned)
			account(PHONE).getJSONObject("purchases").put("101", System.currentTimeMillis() / 1000 + 86400);
		selectRegion(home);
		key(home, KeyEvent.KEYCODE_DPAD_CENTER);
		return open(home, GameDetailActivity.class);
	}

	/** The activity of this type that {@code from} started (others it started on the way are passed by). */
	<T extends Activity> T open(Activity from, Class<T> type) throws Exception {
		for (int wait = 0; wait < 10; wait++, Host.settle(1000)) // the gateway answers on its own thread
			for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
					T activity = Host.open(type, i).get();
					Host.settle(2000);
					return activity;
				}
		throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
	}

	/** The account's serial for game 101 with one uploaded save (from an earlier game). */
	static JSONObject savedSerial(JSONObject account) {
		JSONObject serial = JSONObject.parseObject("{\"id\":900,\"name\":\"我的存档\",\"is_default\":1,\"create_time\":1700000000,"
				+ "\"saves\":[{\"id\":77,\"serial_id\":900,\"create_time\":1700000000,\"upload_time\":1700003600,"
				+ "\"compressed_size\":20480,\"compressed_md5\":\"ab\",\"game_mode\":1,\"deletable\":1}]}");
		com.alibaba.fastjson.JSONArray serials = new com.alibaba.fastjson.JSONArray();
		serials.add(serial);
		account.getJSONObject("serials").put("101", serials);
		return serial;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The gamepad hint's A, once the hint shows (it may wait for a reply, such as the game's last save). */
	static View hint() throws Exception {
		for (int wait = 0; wait < 10; wait++, Host.settle(500))
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing() && d.findViewById(R.id.press_a_img) != null)
					return d.findViewById(R.id.press_a_img);
		throw new AssertionError("no gamepad hint");
	}

	static void press(View v, int keyCode) throws Exception {
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		Host.settle(1000);
	}

	/** Start (or the start of a trial) with no gamepad connected: the app's gamepad hint comes first; A goes on. */
	void start(GameDetailActivity detail, int button) throws Exception {
		click(detail, button);
		press(hint(), KeyEvent.KEYCODE_BUTTON_A);
		click(detail, button);
	}

	/** Picks the item with this label from one of the game page's list pop-ups. */
	void pick(PopupHelper popup, int label) throws Exception {
		ListView list = (ListView) popup.getPopupWindow().getContentView().findViewById(R.id.popwindows_listview);
		String text = RuntimeEnvironment.getApplication().getString(label);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(null, i, i);
				Host.settle(1500);
				return;
			}
		throw new AssertionError("no item " + text);
	}
}
