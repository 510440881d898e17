package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;
import cn.tellanor.stubs.ShadowGlsConnect;

import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;

/** Jobs 62-70: the single-game start, settings, help and notices, driven from the launcher. */
public class SettingsHelpJobsTest extends SettingsHelpBase {

	@Test
	public void job62LaunchIntoTheSingleGame() throws Exception {
		Host.prepareSession(api, PHONE, "secret15");
		Activity start = Host.open(StartGameActivity.class, null).get();
		Host.settle(3000);
		SingleGameDetailActivity detail = next(start);
		assertEquals("101", detail.getIntent().getStringExtra("gameid"));
		assertEquals("101", request("GameList", "game_info_ex").get("gameid"));
		PlayBase.selectRegion(detail);
		JSONObject serial = PlayBase.savedSerial(account(UserPreferences.getInstance(detail).getUserId())); // save 77 from an earlier game
		// 免费试玩 from a remote, no gamepad: its dialog, the gamepad hint, and A lets the trial start from the last save
		click(detail, R.id.free_btn); // the first press closes the first-run help overlay
		for (int i = 0; i < 2; i++) {
			click(detail, R.id.free_btn);
			assertTrue(detail.freePlayDialog.isShowing());
			click(detail.freePlayDialog.findViewById(R.id.ok_btn));
			if (i == 0)
				PlayBase.press(PlayBase.hint(), KeyEvent.KEYCODE_BUTTON_A);
		}
		ConnectGsActivity offer = next(detail);
		com.tellanor.clientcore.GlsNotify.GlsConnectGSInfo gs = cn.tellanor.client.utils.LineUpManager.connectGsInfo;
		assertEquals(com.tellanor.clientcore.Common.Game_Payment.Trial, gs.s_Payment);
		assertEquals(com.tellanor.clientcore.Common.Game_Mode.Single_Player_Single_Save, gs.s_GameMode);
		assertEquals(77, gs.s_SaveID);
		assertEquals(900, gs.s_SerialID);
		click(offer, R.id.cancel_btn); // 放弃
		click(offer, R.id.ok_btn);
		// MENU's 存档管理: the save picked there (not the last one) is the one the game starts with
		serial.getJSONArray("saves").add(JSONObject.parseObject("{\"id\":78,\"serial_id\":900,\"create_time\":1700007200,\"upload_time\":1700010800,\"compressed_md5\":\"cd\",\"game_mode\":1,\"deletable\":1}"));
		key(detail, KeyEvent.KEYCODE_MENU);
		clickRow(detail.menuPopup.getListView(), 2);
		SaveActivity saves = next(detail);
		android.widget.GridView grid = (android.widget.GridView) saves.findViewById(R.id.my_save_gridview);
		grid.performItemClick(null, 1, 1); // the serial's save
		Host.settle(500);
		click(PlayBase.dialog().findViewById(R.id.ok_btn)); // write mode
		Shadows.shadowOf(detail).receiveResult(Shadows.shadowOf(detail).getNextStartedActivityForResult().intent, Shadows.shadowOf(saves).getResultCode(), Shadows.shadowOf(saves).getResultIntent());
		ConnectGsActivity connect = next(detail);
		assertEquals(77, cn.tellanor.client.utils.LineUpManager.connectGsInfo.s_SaveID);
		click(connect, R.id.ok_btn);
		assertTrue(next(connect) instanceof GameActivity);
	}

	@Test
	public void job63ChangeAdvancedStreamingSettings() throws Exception {
		AdvSetActivity adv = open(2, R.id.decode_layout);
		click(adv, R.id.soft_btn);
		click(adv, R.id.is_tcp_btn);
		click(adv, R.id.low_rate_btn);
		click(adv, R.id.gamepad_pcmode_btn);
		SharedPreferences set = adv.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE);
		UserPreferences user = UserPreferences.getInstance(adv);
		assertFalse(set.getBoolean("auto_decode", true));
		assertTrue(set.getBoolean("perf_key_use_ffmpeg", false));
		assertEquals(3, set.getInt("VideoBitrate", 2));
		assertTrue(user.isTcp());
		assertFalse(user.isAutoSetRate());
		assertEquals(3, user.getGamepadMode());
	}

	@Test
	public void job64DeveloperSettingsByTheFourKeyCombo() throws Exception {
		Activity home = launchLoggedIn(PHONE, "secret15");
		int[] combo = { KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_B };
		for (int round = 0; round < 2; round++) {
			for (int code : combo)
				home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			for (int code : combo)
				home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		Host.settle(1000);
		SettingsActivity settings = next(home);
		ListView list = settings.getFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(android.R.id.list);
		int row = 0;
		while (!"perf_key_skip_bw_check".equals(((android.preference.Preference) list.getItemAtPosition(row)).getKey()))
			row++;
		clickRow(list, row);
		assertTrue(settings.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getBoolean("perf_key_skip_bw_check", false));
	}

	@Test
	public void job65CheckTheVersionAndUpdate() throws Exception {
		UserSetActivity userSet = userSetTab(2);
		api.data.getJSONObject("ver").getJSONObject("latest").put("ver", 99); // published after the launch
		api.data.getJSONObject("ver").getJSONObject("latest").put("desc", "新版本 2.0");
		click(userSet, R.id.version_layout);
		VersionActivity version = next(userSet);
		assertEquals("新版本 2.0", text(version, R.id.version_tips_tv));
		assertEquals(version.getString(R.string.now_update_vip_lab), text(version, R.id.update_btn));
		ConnectivityManager cm = (ConnectivityManager) version.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		click(version, R.id.update_btn);
		UpdateDialogActivity dialog = next(version);
		assertEquals("新版本 2.0", text(dialog, R.id.dialog_message));
		click(dialog, R.id.ok_btn);
		Intent install = Shadows.shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void job66GamepadAssistantSeesAndReportsAPad() throws Exception {
		TvHelperActivity helper = open(2, R.id.tv_assistant_layout);
		InputDevice pad = ShadowInputDevice.makeInputDeviceNamed("Xbox Wireless Controller");
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent event = new KeyEvent(0, 0, action, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
			Shadows.shadowOf(event).setDevice(pad);
			helper.dispatchKeyEvent(event);
		}
		Host.settle(1500);
		ListView list = helper.findViewById(R.id.gamepad_listview);
		assertEquals("Xbox Wireless Controller", ((TextView) list.getChildAt(0).findViewById(R.id.gamepad_name_tv)).getText().toString());
		assertEquals(URLEncoder.encode("Xbox Wireless Controller", "UTF-8"), request("Anony", "accept_client_result").get("p1"));
		assertTrue(java.net.URLDecoder.decode(request("Anony", "accept_client_result").get("desc"), "UTF-8")
				.contains(",device_name:Xbox Wireless Controller,mode:"));
	}

	@Test
	public void job67ReadTheFaqAndRateAnAnswer() throws Exception {
		QuestionActivity faq = open(3, R.id.introduce_layout);
		clickRow(faq.findViewById(R.id.question_gridview), 0);
		click(((AdapterView<?>) faq.findViewById(R.id.question_gridview)).getChildAt(0).findViewById(R.id.question_title_tv));
		key(faq, KeyEvent.KEYCODE_BACK); // back to the questions, then the second one
		click(((AdapterView<?>) faq.findViewById(R.id.question_gridview)).getChildAt(1).findViewById(R.id.question_title_tv));
		TextView answer = (TextView) ((ListView) faq.findViewById(R.id.question_listview)).getChildAt(0).findViewById(R.id.desc_content_tv);
		assertEquals("把手柄插到USB口", answer.getText().toString());
		click(faq, R.id.id_button_useful);
		assertEquals("1", request("Question", "is_useful").get("is_useful"));
		assertEquals("12", request("Question", "is_useful").get("question_id"));
		assertEquals(faq.getString(R.string.text_thanks_feedback), text(faq, R.id.id_qustion_is_useful));
	}

	@Test
	public void job68SendFeedback() throws Exception {
		FeedBackActivity feedback = open(3, R.id.feedback_layout);
		type(feedback, R.id.feedback_content_etx, "画面 有点卡");
		type(feedback, R.id.feedback_constact_etx, PHONE);
		click(feedback, R.id.submit_btn);
		Map<String, String> sent = request("UserFeedback", "user_feedback");
		assertEquals("画面有点卡", sent.get("content"));
		assertEquals(PHONE, sent.get("contact"));
		assertEquals(feedback.getString(R.string.feed_back_success), toast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void job69ReadGuideAgreementAndAbout() throws Exception {
		UserSetActivity userSet = userSetTab(3);
		click(userSet, R.id.gamepad_layout);
		assertNotNull(next(userSet).findViewById(R.id.gamepad_taobao_icon));
		click(userSet, R.id.statement_layout);
		StatementActivity statement = next(userSet);
		assertEquals(statement.getString(R.string.statment_title), text(statement, R.id.top_tv));
		ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) statement.findViewById(R.id.webView1));
		assertEquals("http://d.statement-host.example/agreement.html", web.getLastLoadedUrl());
		click(userSet, R.id.about_layout);
		AboutActivity about = next(userSet);
		assertEquals(String.format(about.getString(R.string.about_tips), AppUtils.getVersionName(about)), text(about, R.id.ablout_content_tv));
	}

	@Test
	public void job70ReceivePushAndServerNotices() throws Exception {
		Activity home = launchLoggedIn(PHONE, "secret15");
		com.umeng.message.a.a_2 message = new com.umeng.message.a.a_2();
		message.n = "周末双倍经验";
		PushAgent.getInstance(home).getMessageHandler().dealWithCustomMessage(home, message);
		Host.settle(500);
		assertEquals("周末双倍经验", ShadowToast.getTextOfLatestToast());

		ShadowGlsConnect.notice(3, "{\"toast\":\"服务器维护通知\"}");
		Host.settle(1000);
		assertEquals("服务器维护通知", toast());
		ShadowGlsConnect.notice(1, account(PHONE).fluentPut("nickname", "新昵称").fluentPut("gold", 42).fluentPut("vip_remain_day", 5).toJSONString());
		Host.settle(1000);
		assertEquals("新昵称", UserPreferences.getInstance(home).getNickname());
		assertEquals(42, UserPreferences.getInstance(home).getGold());
		assertEquals(5, UserPreferences.getInstance(home).getVipRemainDay());
		ShadowGlsConnect.notice(7, "{}");
		Host.settle(1000);
		assertTrue(MainActivityN.isResumeRefresh);
		ShadowGlsConnect.notice(8, "{\"msg\":\"恭喜升到 2 级\"}");
		Host.settle(1000);
		LevelUpActivity levelUp = next(home);
		assertEquals("恭喜升到 2 级", levelUp.getIntent().getStringExtra("cn.tellanor.client.activities.LevelUpActivity.msg"));
	}
}

/** What the settings and help tests share: the way to the user centre's tabs and what the stand-ins saw. */
abstract class SettingsHelpBase extends JobTestBase {

	static final String PHONE = "13800000015";

	@After
	public void unplugPads() {
		for (cn.tellanor.client.entity.GamePadInfo pad : KeyMapper.gamePads)
			pad.clear();
		WelcomeBaseActivity.isStartupDone = false;
		TellanorApplication.currentUserId = 0;
		MainActivityN.isResumeRefresh = false;
	}

	/** Home → MENU → the user centre, then RB to the tab (2 settings, 3 help). */
	UserSetActivity userSetTab(int tab) throws Exception {
		Activity home = launchLoggedIn(PHONE, "secret15");
		key(home, KeyEvent.KEYCODE_MENU);
		UserSetActivity userSet = next(home);
		for (int i = 0; i < tab; i++)
			key(userSet, KeyEvent.KEYCODE_BUTTON_R1);
		return userSet;
	}

	<T extends Activity> T open(int tab, int item) throws Exception {
		UserSetActivity userSet = userSetTab(tab);
		click(userSet, item);
		return next(userSet);
	}

	Map<String, String> request(String m, String a) {
		synchronized (api.requests) {
			for (int i = api.requests.size() - 1; i >= 0; i--)
				if (m.equals(api.requests.get(i).get("m")) && a.equals(api.requests.get(i).get("a")))
					return api.requests.get(i);
		}
		return null;
	}

	/** A remote key on the home screen. Its galleries scroll by reposting themselves until the scroll's time is up,
	 * so the clock moves a frame between their steps (idling the looper on a standing clock would never end). */
	static void homeKey(Activity home, int code) {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		ShadowPausedLooper looper = Shadow.extract(android.os.Looper.getMainLooper());
		for (int frame = 0; frame < 40; frame++) {
			ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
			for (int task = 0; task < 20 && !looper.isIdle(); task++)
				looper.runOneTask();
		}
	}

	static void clickRow(AdapterView<?> list, int position) throws Exception {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Host.settle(1500);
	}
}
