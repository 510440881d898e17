package cn.tellanor.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.tellanor.client.activities.ConnectGsActivity;
import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.activities.GameMessageHandler;
import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.stubs.Host;
import cn.tellanor.stubs.WebApiStub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GsConnect;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The gateway at login and a queue that ends on a game server: LineUpManager starts GlsConnect as the login leaves
 * it, and a JoinQueue from the game's page leads (NOTIFY_CONNECT_GS, through the ClientCore stand-in) to
 * ConnectGsActivity with the game server that the gateway handed out.
 */
@RunWith(RobolectricTestRunner.class)
public class LineUpManagerTest {

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	@Test
	public void joinQueueLeadsToConnectGs() throws Exception {
		WebApiStub api = Host.startApi();
		JSONObject game = api.data.getJSONArray("games").getJSONObject(0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// What the device report (gls) and the login leave behind, then the login's call.
		UserPreferences user = UserPreferences.getInstance(activity);
		user.setGls("127.0.0.1");
		user.setGlsPort(8000);
		user.setUserId("1001");
		user.setLoginToken("token-1001");
		user.setNickname("tester");
		user.setSelectServer(1);
		LineUpManager manager = LineUpManager.getInstance();
		manager.init(activity);
		await(() -> !manager.disconnected);
		assertFalse("gateway connected", manager.disconnected);

		// On the game's page (as GameDetailActivity leaves it), the user queues for the game.
		GameDetailActivity.gameDetail = JSON.parseObject(game.toJSONString(), GameDetailEntity.class);
		TellanorApplication.autoStart = true;
		int gameId = game.getIntValue("game_id");
		manager.startLineUp(game.getString("game_name"), new int[] { 1 }, gameId, 0,
				Common.Game_Mode.Single_Player_No_Save, Common.Game_Payment.Trial, 1, -1, -1, user,
				new GameMessageHandler(activity), activity, false, null, null);

		Intent[] connect = new Intent[1];
		await(() -> {
			for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null;) {
				if (ConnectGsActivity.class.getName().equals(i.getComponent().getClassName())) connect[0] = i;
			}
			return connect[0] != null;
		});
		assertNotNull("ConnectGsActivity started", connect[0]);
		GsConnect.Description server = (GsConnect.Description) connect[0].getSerializableExtra("gs_info");
		assertEquals("127.0.0.1", server.GsServerAddr);
		assertEquals(gameId, LineUpManager.connectGsInfo.s_GameID);
	}
}
