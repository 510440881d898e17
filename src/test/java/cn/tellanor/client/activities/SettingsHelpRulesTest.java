package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.DisplayMode;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;
import cn.tellanor.stubs.ShadowGlsConnect;

/** The checks and branches that jobs 63-70 rest on. */
public class SettingsHelpRulesTest extends SettingsHelpBase {

	@Test
	public void aTelecomBuildTakesTheGameFromTheLaunchIntent() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Host.setChannel("guizhoutelcom");
		Host.prepareSession(api, PHONE, "secret15");
		Intent launch = new Intent(app, StartGameActivity.class).putExtra("gamdid", 102);
		Activity start = Host.open(StartGameActivity.class, launch).get();
		Host.settle(3000);
		SingleGameDetailActivity detail = next(start);
		assertEquals("102", detail.getIntent().getStringExtra("gameid"));
		assertEquals("102", request("GameList", "game_info_ex").get("gameid"));
	}

	@Test
	public void feedbackNeedsContentAndAValidContact() throws Exception {
		FeedBackActivity feedback = open(3, R.id.feedback_layout);
		type(feedback, R.id.feedback_content_etx, "   ");
		click(feedback, R.id.submit_btn);
		assertEquals(feedback.getString(R.string.feed_back_content_empty_tips), toast());
		type(feedback, R.id.feedback_content_etx, "闪退");
		type(feedback, R.id.feedback_constact_etx, "not a contact");
		click(feedback, R.id.submit_btn);
		assertEquals(feedback.getString(R.string.constant_err_tips), toast());
		assertNull(request("UserFeedback", "user_feedback"));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void anUnhelpfulAnswerLeadsToFeedback() throws Exception {
		QuestionActivity faq = open(3, R.id.introduce_layout);
		clickRow(faq.findViewById(R.id.question_gridview), 0);
		click(((AdapterView<?>) faq.findViewById(R.id.question_gridview)).getChildAt(0).findViewById(R.id.question_title_tv));
		click(faq, R.id.id_button_useless);
		assertEquals("2", request("Question", "is_useful").get("is_useful"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(faq.getString(R.string.text_qustion_dialog_feedback), ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		click(dialog.findViewById(R.id.ok_btn));
		assertTrue(next(faq) instanceof FeedBackActivity);
	}

	@Test
	public void noUpdateWhenTheClientIsTheLatest() throws Exception {
		api.data.getJSONObject("ver").getJSONObject("latest").put("ver", AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));
		VersionActivity version = open(2, R.id.version_layout);
		assertEquals(version.getString(R.string.no_update), text(version, R.id.update_btn));
		assertEquals("当前版本", text(version, R.id.version_tips_tv));
		click(version, R.id.update_btn);
		assertNull(Shadows.shadowOf(version).getNextStartedActivity());
	}

	@Test
	public void vipOnlyChoicesAreRefusedAndResetRestoresTheDefaults() throws Exception {
		AdvSetActivity adv = open(2, R.id.decode_layout);
		UserPreferences user = UserPreferences.getInstance(adv);
		click(adv, R.id.display_720_btn);
		assertEquals(adv.getString(R.string.not_vip_use_hightbitrate_tips), toast());
		click(adv, R.id.height_rate_btn);
		assertEquals(adv.getString(R.string.not_svip_use_hightbitrate_tips), toast());
		assertTrue(user.isAutoSetRate());
		assertEquals(DisplayMode.DEFALUT_DISPLAY, user.getDefaultDisplay());

		click(adv, R.id.hard_btn);
		click(adv, R.id.disenable_lowrate_btn);
		click(adv, R.id.bfm_on_btn);
		click(adv, R.id.re_set_btn);
		assertEquals(adv.getString(R.string.reset_default), toast());
		assertTrue(adv.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getBoolean("auto_decode", false));
		assertTrue(user.isAutoLowRate());
		assertFalse(user.isBtnBfm());
	}

	@Test
	public void theSecretSequenceOpensTheHiddenSettings() throws Exception {
		Activity home = launchLoggedIn(PHONE, "secret15");
		int[] sequence = { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_B,
				KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1 };
		for (int code : sequence)
			homeKey(home, code);
		Host.settle(500);
		SecretSettingsActivity secret = next(home);
		android.widget.ListView list = secret.getFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(android.R.id.list);
		int row = 0;
		while (!"is_dubug".equals(((android.preference.Preference) list.getItemAtPosition(row)).getKey()))
			row++;
		clickRow(list, row);
		assertTrue(secret.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getBoolean("is_dubug", false));
	}

	@Test
	public void rechargeAndSaveNoticesAreBroadcast() throws Exception {
		Activity home = launchLoggedIn(PHONE, "secret15");
		List<Intent> heard = new ArrayList<>();
		IntentFilter filter = new IntentFilter("cn.tellanor.client.ordersuccess");
		filter.addAction("save_upload_success_action");
		home.registerReceiver(new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent);
			}
		}, filter);
		ShadowGlsConnect.notice(5, "{\"status\":0,\"order_id\":\"T1\",\"msg\":\"充值失败\"}");
		ShadowGlsConnect.notice(5, "{\"status\":1,\"order_id\":\"T2\",\"msg\":\"充值成功\"}");
		ShadowGlsConnect.notice(2, "{}");
		Host.settle(1000);
		assertEquals(2, heard.size());
		assertEquals("T2", heard.get(0).getStringExtra("order_id"));
		assertEquals("save_upload_success_action", heard.get(1).getAction());
		assertEquals("充值成功", toast());
	}
}
