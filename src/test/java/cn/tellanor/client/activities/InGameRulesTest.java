package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.tellanor.clientcore.GsNotify;

import org.junit.Test;

import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.ShadowGsConnect;

/** The rules and error paths behind the in-game jobs. */
public class InGameRulesTest extends InGameTestBase {

	/** High quality is for SVIP only: the user is told and the quality stays. */
	@Test
	public void highQualityNeedsSvip() throws Exception {
		GameActivity game = enterGame(2);
		int before = game.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getInt("VideoBitrate", 0);
		menu(game, "清晰度");
		second(game, 1); // 高清
		assertTrue(toasts().contains(game.getString(R.string.not_svip_use_hightbitrate_tips)));
		assertEquals(before, game.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getInt("VideoBitrate", 0));
	}

	/** One chat line each 3 s. */
	@Test
	public void chatIsThrottled() throws Exception {
		GameActivity game = enterGame(3);
		menu(game, "聊天");
		android.widget.ListView phrases = game.mLeftTellanorDialog.getSecondListView();
		phrases.performItemClick(null, phrase(game, "你好"), 0);
		phrases.performItemClick(null, phrase(game, "加油"), 0); // pressed again at once
		cn.tellanor.stubs.Host.settle(1500);
		assertTrue(toasts().contains(game.getString(R.string.chat_busy_tips)));
		assertFalse(comments(game).contains("加油"));
	}

	/** The room's owner kicks the user: told why, the game ends when the user closes the notice. */
	@Test
	public void kickedByOwner() throws Exception {
		GameActivity game = enterGame(2);
		ShadowGsConnect.kickUser(GsNotify.KickedReason.Code.KICKED_BY_OWNER);
		cn.tellanor.stubs.Host.settle(1500);
		assertEquals(game.getString(R.string.kick_by_master), dialogText());
		click(top().findViewById(R.id.ok_btn));
		assertTrue(game.isFinishing());
	}

	/** Moving the game to another device is for SVIP: others get the permission notice, the game stays here. */
	@Test
	public void teleportNeedsSvip() throws Exception {
		GameActivity game = enterGame(2);
		menu(game, "游戏移屏");
		click(top().findViewById(R.id.ok_btn));
		assertFalse(game.isDeviceSwitch());
		assertTrue(top() != null && top().isShowing());
	}

	/** Not enough gold for the play time: the pay-type choice instead, nothing bought. */
	@Test
	public void buyWithoutGold() throws Exception {
		GameActivity game = enterGame(2, 0);
		menu(game, "购买时长");
		click(((android.view.ViewGroup) dialogWith(R.id.chargepoint_layout).findViewById(R.id.chargepoint_layout)).getChildAt(0).findViewById(R.id.root_layout));
		click(dialogWith(R.id.use_gold_buy_btn).findViewById(R.id.use_gold_buy_btn));
		dialogWith(R.id.wx_btn); // pay the price by another way (job 51)
		assertFalse(account(PHONE).getJSONObject("purchases").containsKey("101"));
	}

	/** The server's buy-game push (notice 6) during play: the offer to buy, with the server's words. */
	@Test
	public void buyGamePushInGame() throws Exception {
		enterGame(2);
		cn.tellanor.stubs.ShadowGlsConnect.notice(6, "{\"game_id\":101,\"msg\":\"试玩时间快到了\"}");
		cn.tellanor.stubs.Host.settle(1500);
		assertEquals("试玩时间快到了", dialogText());
	}
}
