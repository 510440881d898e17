package cn.tellanor.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.activities.DeviceListActivity;
import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.activities.MessageActivity;
import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.activities.SetPwdActivity;
import cn.tellanor.client.entity.UserIconEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** The rules and error paths of the account jobs 11-19. */
public class AccountRulesTest extends JobTestBase {

	static final String PHONE = "13800000001";
	static final String PWD = "secret1";

	JSONObject acc;

	/** Logged in with the account as the test sets it up, then home → MENU → user set screen. */
	private Activity userSet(String... fields) throws Exception {
		acc = Host.prepareSession(api, PHONE, PWD);
		for (int i = 0; i < fields.length; i += 2)
			acc.put(fields[i], fields[i + 1]);
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		return next(home);
	}

	private SecurityCenterActivity security(String... fields) throws Exception {
		Activity userSet = userSet(fields);
		click(userSet, R.id.secury_layout);
		return next(userSet);
	}

	private static String vipUntil() {
		return String.valueOf(System.currentTimeMillis() / 1000 + 86400);
	}

	private static UserPreferences session() {
		return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	private static void clickInDialog(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		Host.settle(1500);
	}

	private static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void changePasswordNeedsBothFieldsAndTheOldPassword() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.setpwd_btn);
		SetPwdActivity setPwd = next(security);
		type(setPwd, R.id.pwd1_etx, PWD);
		click(setPwd, R.id.setpwd_btn);
		assertEquals(setPwd.getString(R.string.set_pwdparams_tips), toast());

		type(setPwd, R.id.pwd1_etx, "wrong1");
		type(setPwd, R.id.pwd2_etx, "secret2");
		click(setPwd, R.id.setpwd_btn);
		assertTrue(toast(), toast().contains("密码错误"));
		assertEquals(CipherHelper.encode(PWD.getBytes()), acc.getString("password"));
		assertFalse(setPwd.isFinishing());
	}

	@Test
	public void forgottenOldPasswordIsResetWithACode() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.setpwd_btn);
		SetPwdActivity setPwd = next(security);
		click(setPwd, R.id.find_pwd_tv);
		assertEquals(View.GONE, setPwd.findViewById(R.id.bind_mail_layout).getVisibility());
		click(setPwd, R.id.bind_phone_layout);
		RegisterActivity register = next(setPwd);
		click(register, R.id.register_btn);
		type(register, R.id.code_etx, api.verifyCode(PHONE));
		type(register, R.id.pwd1_etx, "secret4");
		click(register, R.id.submit_btn);
		assertEquals(CipherHelper.encode("secret4".getBytes()), acc.getString("password"));
		assertEquals(register.getString(R.string.set_pwd_success_tips), toast());
		assertTrue(register.isFinishing());
	}

	@Test
	public void bindRefusesABadAddressATakenOneAndAWrongCode() throws Exception {
		api.addAccount("taken@example.com", "x");
		SecurityCenterActivity security = security();
		click(security, R.id.bind_mail_btn);
		RegisterActivity register = next(security);
		type(register, R.id.account_etx, "not-a-mail");
		click(register, R.id.register_btn);
		assertEquals(register.getString(R.string.bind_mail_tips2), toast());
		type(register, R.id.account_etx, "taken@example.com");
		click(register, R.id.register_btn);
		assertTrue(toast(), toast().contains("账号已存在"));

		type(register, R.id.account_etx, "me@example.com");
		click(register, R.id.register_btn);
		type(register, R.id.code_etx, "000000".equals(api.verifyCode("me@example.com")) ? "111111" : "000000");
		click(register, R.id.submit_btn);
		assertTrue(toast(), toast().contains("验证码错误"));
		assertEquals("", acc.getString("bind_email"));
		assertFalse(register.isFinishing());
	}

	@Test
	public void visitorUpgradesByBindingAPhoneWithAPassword() throws Exception {
		SecurityCenterActivity security = security("bind_phone", "", "is_set_password", "0");
		assertEquals(View.VISIBLE, security.findViewById(R.id.tobind_btn).getVisibility());
		assertEquals(View.GONE, security.findViewById(R.id.exit_account_btn).getVisibility());
		click(security, R.id.tobind_btn);
		RegisterActivity register = next(security);
		type(register, R.id.account_etx, "13900000003");
		click(register, R.id.register_btn);
		type(register, R.id.code_etx, api.verifyCode("13900000003"));
		type(register, R.id.pwd1_etx, "123");
		click(register, R.id.submit_btn);
		assertEquals(register.getString(R.string.set_pwdparams_tips2), toast());
		type(register, R.id.pwd1_etx, "secret3");
		click(register, R.id.submit_btn);
		assertEquals("13900000003", acc.getString("bind_phone"));
		assertEquals(CipherHelper.encode("secret3".getBytes()), acc.getString("password"));
		assertEquals("13900000003", session().getPhone());
	}

	@Test
	public void visitorSwitchesToALogin() throws Exception {
		SecurityCenterActivity security = security("bind_phone", "");
		click(security, R.id.tologin_btn);
		clickInDialog(R.id.ok_btn);
		assertTrue(next(security) instanceof LoginActivity);
	}

	@Test
	public void changeBindNeedsTheRightPasswordAndAFreeAccount() throws Exception {
		api.addAccount("13900000004", "x");
		SecurityCenterActivity security = security();
		click(security, R.id.changebind_phone_btn);
		RegisterActivity register = next(security);
		type(register, R.id.account_etx, "13900000005");
		click(register, R.id.bind_btn);
		assertEquals(register.getString(R.string.pwd_empty_tips), toast());
		type(register, R.id.pwd_etx, "wrong1");
		click(register, R.id.bind_btn);
		assertTrue(toast(), toast().contains("密码错误"));
		type(register, R.id.account_etx, "13900000004");
		type(register, R.id.pwd_etx, PWD);
		click(register, R.id.bind_btn);
		assertTrue(toast(), toast().contains("账号已存在"));
		assertNull(api.verifyCode("13900000005"));
		assertEquals(PHONE, acc.getString("bind_phone"));
	}

	@Test
	public void nonVipChangesTheNicknameOnceAndNotToEmpty() throws Exception {
		Activity userSet = userSet();
		click(userSet, R.id.user_name);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nick_edittext)).setText("  ");
		clickInDialog(R.id.ok_btn);
		assertEquals(userSet.getString(R.string.new_nick_not_empty), toast());

		acc.put("modify_nickname_num", 1);
		click(userSet, R.id.user_name);
		assertEquals(userSet.getString(R.string.change_nick_buy_vip_tips), dialogText(R.id.change_nick_tips));
		assertEquals(userSet.getString(R.string.buy_vip_lab), dialogText(R.id.ok_btn));
		assertEquals("玩家" + acc.getString("id"), acc.getString("nickname"));
	}

	@Test
	public void avatarNeedsVip() throws Exception {
		Activity userSet = userSet();
		click(userSet, R.id.user_icon);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.icon_gridview));
		for (java.util.Map<String, String> r : api.requests)
			assertFalse("get_header_image".equals(r.get("a")));
	}

	@Test
	public void svipWithoutWechatAvatarIsSentToTheSecurityCentre() throws Exception {
		Activity userSet = userSet("is_vip_expire", "0", "vip_valid_time", vipUntil(), "is_svip_expire", "0",
				"svip_level", "1", "svip_valid_time", vipUntil());
		click(userSet, R.id.user_icon);
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_gridview)).performItemClick(null, 1, 1);
		Host.settle(500);
		assertEquals(userSet.getString(R.string.not_wx_avatar_tips), toast());
		assertTrue(next(userSet) instanceof SecurityCenterActivity);
	}

	@Test
	public void svipUploadsALocalPhoto() throws Exception {
		Activity userSet = userSet("is_vip_expire", "0", "vip_valid_time", vipUntil(), "is_svip_expire", "0",
				"svip_level", "1", "svip_valid_time", vipUntil());
		click(userSet, R.id.user_icon);
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_gridview)).performItemClick(null, 0, 0);
		ShadowActivity shadow = Shadows.shadowOf(userSet);
		// the system's picker, then its cropper, answer
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		Host.settle(1500);
		String uploaded = "http://" + api.host() + "/avatar/" + acc.getString("id") + ".png";
		assertEquals(uploaded, acc.getString("avatar"));
		assertEquals(uploaded, session().getAvatar());
		assertEquals(userSet.getString(R.string.change_avatar_success), toast());
	}

	/** The icon picker, when the server has no icons to offer, still shows its upload tile. */
	@Test
	public void avatarPickerWithNoIconsKeepsTheUploadTile() throws Exception {
		AppDialog dialog = new AppDialog(userSet());
		dialog.showUserIconDialog(new java.util.ArrayList<UserIconEntity>(), null);
		assertEquals(1, ((GridView) dialog.findViewById(R.id.icon_gridview)).getAdapter().getCount());
	}

	/** The system rebuilds the WeChat and mail binding screens from their saved state (after a rotation, or when it ended the process). */
	@Test
	public void bindScreensComeBackWhenTheSystemRebuildsThem() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.bind_wx_btn);
		Intent wechat = Shadows.shadowOf(security).getNextStartedActivity();
		click(security, R.id.bind_mail_btn);
		Intent mail = Shadows.shadowOf(security).getNextStartedActivity();
		int[] shown = { R.id.wx_qrcode_img, R.id.account_etx };
		Intent[] intents = { wechat, mail };
		for (int i = 0; i < intents.length; i++) {
			@SuppressWarnings("unchecked")
			Class<Activity> type = (Class<Activity>) Class.forName(intents[i].getComponent().getClassName());
			ActivityController<Activity> screen = Robolectric.buildActivity(type, intents[i]).setup();
			screen.recreate();
			Host.settle(500);
			assertTrue(screen.get().findViewById(shown[i]).isShown());
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void wechatBindWithoutTheAppKeepsTheQrCode() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.bind_wx_btn);
		Activity bind = next(security);
		click(bind, R.id.bind_wx_btn);
		assertEquals(bind.getString(R.string.wx_uninstall_tips), toast());
		assertFalse(bind.isFinishing());
		assertEquals("", acc.getString("wechat_unionid"));
	}

	@Test
	public void exitFromTheDeviceListOnThisDevice() throws Exception {
		Activity userSet = userSet();
		click(userSet, R.id.device_layout);
		DeviceListActivity devices = next(userSet);
		((Gallery) devices.findViewById(R.id.device_gallery)).setSelection(0);
		key(devices, KeyEvent.KEYCODE_BUTTON_X);
		clickInDialog(R.id.ok_btn);
		assertTrue(next(devices) instanceof LoginActivity);
		assertEquals(0, acc.getJSONArray("devices").size());
	}

	@Test
	public void messagePagesStayInRange() throws Exception {
		Activity userSet = userSet();
		click(userSet, R.id.message_layout);
		MessageActivity messages = next(userSet);
		assertEquals("1/1", text(messages, R.id.current_page_tv));
		key(messages, KeyEvent.KEYCODE_BUTTON_R1);
		assertEquals(messages.getString(R.string.not_page_down), toast());
		key(messages, KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals(messages.getString(R.string.not_page_up), toast());
	}
}
