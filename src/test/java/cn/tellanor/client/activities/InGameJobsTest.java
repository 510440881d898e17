package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tellanor.clientcore.GsNotify;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;
import cn.tellanor.stubs.ShadowGsConnect;

/** Jobs 38-49: what the user does inside a running game (GameActivity). */
public class InGameJobsTest extends InGameTestBase {

	@Test
	public void job43_changePictureQuality() throws Exception {
		GameActivity game = enterGame(2);
		menu(game, "清晰度");
		second(game, 2); // 标清
		assertEquals(2, game.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getInt("VideoBitrate", -1));
		assertEquals(GameActivity.m_GameInfo.mid_bitrate, GameActivity.m_GameInfo.video_bitrate);
	}

	@Test
	public void job47_tipsAndControlHelp() throws Exception {
		GameActivity game = enterGame(2);
		assertEquals("按 A 键出拳，按 B 键出脚", text(game, R.id.game_tips_tv));
		key(game, KeyEvent.KEYCODE_BUTTON_A); // any key enters the game
		assertEquals(View.GONE, GameActivity.mLoadingLayout.getVisibility());
		menu(game, "操作说明");
		assertEquals(View.VISIBLE, GameActivity.mLoadingLayout.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.control_img).getVisibility());
	}

	@Test
	public void job46_chatAndDanmaku() throws Exception {
		GameActivity game = enterGame(3);
		assertEquals(View.VISIBLE, game.mDanmakuView.getVisibility());
		menu(game, "聊天");
		second(game, phrase(game, "加油"));
		assertTrue(comments(game).contains("玩家1001:加油"));
	}

	@Test
	public void job45_kickAndSwapSeats() throws Exception {
		GameActivity game = enterGame(3);
		ShadowGsConnect.otherPlayerSits(1, 2002, "玩家乙");
		Host.settle(1000);
		menu(game, "玩家列表");
		second(game, 2); // 玩家乙's seat: the owner kicks them out
		click(dialogWith(R.id.kick_btn).findViewById(R.id.kick_btn));
		click(dialogWith(R.id.ok_btn).findViewById(R.id.ok_btn));
		assertEquals(GsNotify.PlayerInfo.PlayerStatus.EMPTY, game.mPlayerArray[1].s_PlayerStatus);
		menu(game, "玩家列表");
		second(game, 3); // the third seat, empty: the owner moves there
		click(dialogWith(R.id.ok_btn).findViewById(R.id.ok_btn));
		assertEquals(1001, game.mPlayerArray[2].s_AccountID);
		assertEquals(GsNotify.PlayerInfo.PlayerStatus.EMPTY, game.mPlayerArray[0].s_PlayerStatus);
	}

	@Test
	public void job49_leaveTheGame() throws Exception {
		GameActivity game = enterGame(2);
		menu(game, "退出游戏");
		assertEquals(game.getString(R.string.sure_exit), dialogText());
		click(top().findViewById(R.id.ok_btn));
		Host.settle(2000);
		assertTrue(game.isFinishing());
		assertTrue(!GameConnectionManager.started);
	}

	@Test
	public void job44_insertCoin() throws Exception {
		com.alibaba.fastjson.JSONObject account = Host.prepareSession(api, PHONE, "secret1");
		account.put("coin", 5);
		Activity main = next(launch());
		UserPreferences.getInstance(main).setSelectServer(1); // a server chosen before (job 28)
		UserPreferences.getInstance(main).setSelectServerFlag(2);
		GameListActivity list = fromMessage(PHONE, main, 19, "{}");
		((AdapterView<?>) list.findViewById(R.id.observer_liset)).performItemClick(null, 1, 1); // 极速赛车, an arcade game
		Host.settle(1500);
		if (top() != null && top().findViewById(R.id.create_room_btn) == null) click(top().findViewById(R.id.ok_btn)); // mobile-network warning (once per run)
		click(dialogWith(R.id.create_room_btn).findViewById(R.id.create_room_btn));
		ConnectGsActivity connect = nextOf(list, ConnectGsActivity.class);
		click(connect, R.id.ok_btn);
		GameActivity game = next(connect);
		menu(game, "投币");

		assertTrue(toasts().contains("投币成功，本次投币：2"));
		assertEquals(3, account.getIntValue("coin"));
	}

	@Test
	public void job42_reconnectAfterDrop() throws Exception {
		GameActivity game = enterGame(2);
		ShadowGsConnect.kickUser(GsNotify.KickedReason.Code.IO_LOCAL_DISCONNECTED); // the line drops
		Host.settle(3000);
		assertTrue(toasts().contains(game.getString(R.string.reconnect_gs_sucess)));
		assertTrue(!game.isFinishing());
		assertTrue(GameConnectionManager.started);
	}

	@Test
	public void job48_buyPlayTimeInGame() throws Exception {
		GameActivity game = enterGame(2, 5);
		menu(game, "购买时长");
		click(((android.view.ViewGroup) dialogWith(R.id.chargepoint_layout).findViewById(R.id.chargepoint_layout)).getChildAt(0).findViewById(R.id.root_layout)); // 一天, 1 gold
		click(dialogWith(R.id.use_gold_buy_btn).findViewById(R.id.use_gold_buy_btn));
		assertEquals(4, account(PHONE).getIntValue("gold"));
		assertTrue(account(PHONE).getJSONObject("purchases").containsKey("101"));
		assertEquals(4, UserPreferences.getInstance(game).getGold());
	}

	@Test
	public void job39_softGamepad() throws Exception {
		GameActivity game = enterGame(2);
		menu(game, "虚拟手柄");
		second(game, 0); // 显示手柄
		assertEquals(1, UserPreferences.getInstance(game).getSupportGamePad());
		menu(game, "虚拟手柄");
		second(game, 1); // 关闭
		assertEquals(2, UserPreferences.getInstance(game).getSupportGamePad());
	}

	@Test
	public void job39_rumbleOnThePhonePad() throws Exception {
		enterGame(2);
		try (java.net.Socket phone = new java.net.Socket("10.99.0.1", 9627)) { // a phone joins as the first pad (job 40)
			Host.settle(1000);
			ShadowGsConnect.shock(0, 40000, 20000);
			Host.settle(1000);
			phone.setSoTimeout(5000);
			byte[] packet = new byte[4];
			new java.io.DataInputStream(phone.getInputStream()).readFully(packet);
			java.nio.ByteBuffer vibration = java.nio.ByteBuffer.wrap(packet).order(java.nio.ByteOrder.LITTLE_ENDIAN);
			assertEquals((short) 40000, vibration.getShort());
			assertEquals(20000, vibration.getShort());
		}
	}

	@Test
	public void job40_phoneAsGamepad() throws Exception {
		enterGame(2);
		try (javax.jmdns.JmDNS lan = javax.jmdns.JmDNS.create(java.net.InetAddress.getByName("10.99.0.1"))) { // the phone looks for the TV on the LAN
			javax.jmdns.ServiceInfo[] tvs = lan.list("_gloudprivateprotocol._tcp.local.", 6000);
			assertEquals(1, tvs.length);
			assertTrue(tvs[0].getName().startsWith("TellanorGame#10_99_0_1#9627#"));
		}
		try (java.net.Socket phone = new java.net.Socket("10.99.0.1", 9627)) { // and joins it
			phone.getOutputStream().write(new byte[] { 0x00, (byte) 0xA0, 0, (byte) 128, 0x20, 0x4E, 0, 0, 0, 0, 0, 0 }); // B+Y, R2, LX
			phone.getOutputStream().flush();
			Host.settle(1000);
			assertNotNull("the phone is the first pad", KeyMapper.gamePads[0].m_VirtualJoystickEntity);
			assertEquals(0xA000, ShadowGsConnect.pads[0].sButtons);
			assertEquals(128, ShadowGsConnect.pads[0].sRightTrigger);
			assertEquals(20000, ShadowGsConnect.pads[0].sThumbLX);
		}
	}

	@Test
	public void job41_pickUpRunningGameOnThisDevice() throws Exception {
		enterGame(2, 0, true);
		GameConnectionManager.started = false; // the game goes on at the server; this device starts anew
		Activity main = next(launch());
		Activity teleport = next(main);
		assertEquals(ScreenTeleportActivity.class, teleport.getClass());
		assertEquals("取消", text(teleport, R.id.cancel_btn));
		click(teleport, R.id.ok_btn);
		GameActivity picked = nextOf(teleport, GameActivity.class);
		assertTrue(picked.s_FromTeleport);
		assertTrue(GameConnectionManager.started);
	}
}

/** Drives the app into a running game and through its in-game menu. */
abstract class InGameTestBase extends JobTestBase {


	static final String PHONE = "13800000001";

	/** From the launcher to the game: home, the recommended game's page, the queue, the server's offer, the game.
	 * mode is the game mode the start popup passes (2 alone, 3 hosting a room). */
	GameActivity enterGame(int mode) throws Exception {
		return enterGame(mode, 0);
	}

	/** As above, the account holding this much gold. */
	GameActivity enterGame(int mode, int gold) throws Exception {
		return enterGame(mode, gold, false);
	}

	/** As above, the account an SVIP member or not. */
	GameActivity enterGame(int mode, int gold, boolean svip) throws Exception {
		com.alibaba.fastjson.JSONObject account = Host.prepareSession(api, PHONE, "secret1");
		account.put("gold", gold);
		if (svip) { // bought before (job 59)
			account.put("svip_level", 1);
			account.put("is_svip_expire", 0);
			account.put("svip_remain_day", 31);
			account.put("svip_valid_time", System.currentTimeMillis() / 1000 + 31 * 86400);
		}
		Activity main = next(launch());
		UserPreferences user = UserPreferences.getInstance(main);
		user.setSelectServer(1); // a server chosen before (job 28)
		user.setSelectServerFlag(2);
		AdapterView<?> gallery = main.findViewById(R.id.recommandgallery);
		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
		GameDetailActivity detail = next(main);
		if (top() != null) click(top().findViewById(R.id.ok_btn)); // mobile-network warning (once per run)
		detail.prepareAndStart(mode, false, null, null, false);
		Host.settle(500);
		if (top() != null) { // no gamepad: the control hint first, closed with A
			top().findViewById(R.id.press_a_img).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
			detail.prepareAndStart(mode, false, null, null, false);
		}
		Host.settle(1500);
		ConnectGsActivity connect = next(detail);
		click(connect, R.id.ok_btn);
		GameActivity game = next(connect);
		Host.settle(1500);
		return game;
	}

	@org.junit.After
	public void endGame() {
		GameConnectionManager.started = false; // a new run is a new process
	}

	static Dialog top() {
		Dialog top = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing()) top = d;
		return top;
	}

	static String dialogText() {
		return ((TextView) top().findViewById(R.id.dialog_message)).getText().toString();
	}

	/** Opens the in-game menu (MENU) and picks the item with this label. */
	void menu(GameActivity game, String label) throws Exception {
		if (!game.mLeftTellanorDialog.isShowing()) key(game, KeyEvent.KEYCODE_MENU);
		for (int i = 0; i < game.mListDialogAdapter.getCount(); i++) {
			if (label.equals(game.mListDialogAdapter.getItemString(i))) {
				game.mLeftTellanorDialog.getDialogListView().performItemClick(null, i, i);
				Host.settle(1000);
				return;
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	void second(GameActivity game, int position) throws Exception {
		game.mLeftTellanorDialog.getSecondListView().performItemClick(null, position, position);
		Host.settle(1500);
	}

	/** The comments the danmaku view holds (waiting or on screen). */
	@SuppressWarnings("unchecked")
	static String comments(GameActivity game) throws Exception {
		StringBuilder b = new StringBuilder();
		for (String list : new String[] { "pending", "shown" }) {
			java.lang.reflect.Field f = master.flame.danmaku.a.y.class.getDeclaredField(list);
			f.setAccessible(true);
			for (master.flame.danmaku.b.b.c_2 c : (List<master.flame.danmaku.b.b.c_2>) f.get(game.mDanmakuView))
				b.append(c.b).append('\n');
		}
		return b.toString();
	}

	/** The position of this preset phrase in the chat menu. */
	static int phrase(GameActivity game, String text) {
		List<ChatEntity> phrases = game.mSecondDialogAdapter.getmChatData();
		for (int i = 0; i < phrases.size(); i++)
			if (text.equals(phrases.get(i).getContent())) return i;
		throw new AssertionError("no phrase " + text);
	}

	/** The activity of this type that from started (skipping the screens it started before). */
	<T extends Activity> T nextOf(Activity from, Class<T> type) throws Exception {
		for (int i = 0; i < 20; i++) {
			android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
			if (intent == null) Host.settle(500);
			else if (intent.getComponent().getClassName().equals(type.getName())) return next(from);
			else org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
		}
		throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
	}

	/** The showing dialog that holds a view with this id (once a reply has shown it). */
	static Dialog dialogWith(int id) throws Exception {
		for (int wait = 0; wait < 10; wait++, Host.settle(500)) {
			Dialog found = null;
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing() && d.findViewById(id) != null) found = d;
			if (found != null) return found;
		}
		throw new AssertionError("no dialog with " + id);
	}
}
