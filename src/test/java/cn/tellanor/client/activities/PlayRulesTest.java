package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

/** The checks that the play jobs rest on. */
public class PlayRulesTest extends PlayBase {

	@Test
	public void startWithNoRegionChosenGoesToTheRegionChoice() throws Exception {
		GameDetailActivity detail = detail(true);
		UserPreferences.getInstance(detail).setSelectServerFlag(0);
		click(detail, R.id.start_game_btn);

		assertTrue(toasts().contains("请先选择服务器"));
		SelectServerActivity select = open(detail, SelectServerActivity.class);
		assertTrue(select.getIntent().getBooleanExtra("select_server_after_back", false));
		assertEquals(null, cn.tellanor.client.utils.LineUpManager.connectGsInfo);
	}

	@Test
	public void sharedSaveNeedsEnoughCoins() throws Exception {
		GameDetailActivity detail = detail(true);
		JSONObject account = account(PHONE);
		click(detail, R.id.save_manager_btn);
		SaveActivity saves = open(detail, SaveActivity.class);
		((ListView) saves.findViewById(R.id.save_market_lv)).performItemClick(null, 0, 0);
		click(dialog().findViewById(R.id.use_coin_buy_btn));

		assertFalse(account.getJSONObject("purchases").containsKey("save501"));
		for (java.util.Map<String, String> request : api.requests)
			assertFalse("no purchase sent", "purchase".equals(request.get("a")));
		assertEquals("游戏券不足，签到可以领取游戏券", ((android.widget.TextView) dialog().findViewById(R.id.nomoney_tips_tv)).getText().toString());
		click(dialog().findViewById(R.id.no_money_btn)); // go and sign in for gift coins
		Intent next = Shadows.shadowOf(saves).getNextStartedActivity();
		assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void lockedRoomRefusesAWrongPassword() throws Exception {
		android.app.Activity home = home();
		account(PHONE).getJSONObject("purchases").put("101", System.currentTimeMillis() / 1000 + 86400);
		selectRegion(home);
		cn.tellanor.stubs.ShadowGlsConnect.otherPlayerHostsRoom(101, 1, "玩家乙", "AB");
		RoomActivity rooms = fromMessage(PHONE, home, 6, "{\"region_id\":1,\"game_id\":101}");
		((android.widget.GridView) rooms.findViewById(R.id.room_gridview)).performItemClick(null, 0, 0);
		cn.tellanor.stubs.Host.settle(1500);
		android.app.Dialog pwd = dialog();
		click(pwd.findViewById(R.id.a_icon));
		click(pwd.findViewById(R.id.finish_btn));

		assertTrue(toasts().contains("加入房间失败，错误码：-1  房间密码错误"));
		for (Intent i; (i = Shadows.shadowOf(rooms).getNextStartedActivity()) != null;)
			assertFalse(GameActivity.class.getName().equals(i.getComponent().getClassName()));
	}

	/** The room list, once left, gets no more of the gateway's room notices: they went to a destroyed screen. */
	@Test
	public void leftRoomListHearsNoMoreRooms() throws Exception {
		android.app.Activity home = home();
		selectRegion(home);
		RoomActivity rooms = fromMessage(PHONE, home, 6, "{\"region_id\":1,\"game_id\":101}");
		key(rooms, android.view.KeyEvent.KEYCODE_BACK);
		cn.tellanor.stubs.Host.settle(1500);
		assertTrue(rooms.isDestroyed());
		assertNull(cn.tellanor.client.utils.LineUpManager.getInstance().getRoomListener());
	}

	/** The watch list's grid is as tall as its rows: five games, two a row, make three rows with spacing between them. */
	@Test
	public void watchListGridFitsItsRows() throws Exception {
		GameDetailActivity detail = detail(false);
		for (int i = 0; i < 5; i++)
			cn.tellanor.stubs.ShadowGlsConnect.otherPlayerPlays(101, 1, "玩家" + i);
		click(detail, R.id.free_btn);
		pick(detail.startPopup, R.string.gamedetail_onlook_lab);
		OnLookerListActivity onlookers = open(detail, OnLookerListActivity.class);
		cn.tellanor.stubs.Host.settle(2000);
		android.widget.GridView grid = (android.widget.GridView) onlookers.findViewById(R.id.observer_liset);
		android.view.View item = grid.getAdapter().getView(0, null, grid);
		item.measure(0, 0);
		assertEquals(3 * item.getMeasuredHeight() + 2 * grid.getVerticalSpacing(), grid.getLayoutParams().height);
	}
}
