package cn.tellanor.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.activities.NewAccountSetPwdActivity;
import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.activities.UpdateActivity;
import cn.tellanor.client.activities.UserSetActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** Jobs 1-10: start-up, device registration, the first-run guide, logging in, registering
 * and passwords, each driven from the launcher through the app's own screens. */
public class StartupAndLoginJobsTest extends JobTestBase {

	static final String PHONE = "13800000001";

	/** Each test is a fresh start of the full client: no single-game start of an earlier test carried over. */
	@Before
	public void freshProcess() {
		WelcomeBaseActivity.isStartupDone = false;
	}

	UserPreferences session() {
		return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	static String enc(String pwd) {
		return CipherHelper.encode(pwd.getBytes());
	}

	boolean sent(String m, String a) {
		synchronized (api.requests) {
			for (Map<String, String> p : api.requests)
				if (m.equals(p.get("m")) && a.equals(p.get("a")))
					return true;
		}
		return false;
	}

	/** The class of the activity that {@code from} started, without creating it. */
	static Class<?> started(Activity from) throws ClassNotFoundException {
		Intent intent = Shadows.shadowOf(from).peekNextStartedActivity();
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
	}

	static void clickDialog(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		Host.settle(1500);
	}

	/** Remote key presses on a TV (not in touch mode: the window takes focus first). */
	void remote(Activity activity, int... codes) throws Exception {
		if (activity.getCurrentFocus() == null)
			activity.getWindow().getDecorView().requestFocus();
		for (int code : codes)
			key(activity, code);
	}

	/** First start on a new device, swiped to the guide's last page (the login choice). */
	Activity guideChoice() throws Exception {
		Activity welcome = launch();
		((ViewPager) welcome.findViewById(R.id.vPager)).setCurrentItem(2);
		Host.settle(300);
		return welcome;
	}

	/** First start on a new device: the guide's login choice, login chosen. */
	LoginActivity loginScreen() throws Exception {
		Activity welcome = guideChoice();
		click(welcome, R.id.welcome_login_btn);
		return next(welcome);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void job01_launchFindsForcedUpdateAndDownloadsIt() throws Exception {
		JSONObject latest = api.data.getJSONObject("ver").getJSONObject("latest");
		latest.put("ver", 99);
		latest.put("desc", "新版本");
		latest.put("force_update", 2);
		Activity welcome = launch();
		assertEquals("新版本", dialogMessage());
		clickDialog(R.id.ok_btn);
		String update = null, install = null;
		for (Intent i; (i = Shadows.shadowOf(welcome).getNextStartedActivity()) != null;)
			if (Intent.ACTION_VIEW.equals(i.getAction()))
				install = i.getType();
			else
				update = i.getComponent().getClassName();
		assertEquals(UpdateActivity.class.getName(), update);
		assertEquals("application/vnd.android.package-archive", install);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void job02_newDeviceIsReportedAndOffersTheGuide() throws Exception {
		Activity welcome = launch();
		assertEquals("100017", last("report_device").get("isp_id")); // as the IP lookup answered
		assertEquals("110000", last("report_device").get("province_id"));
		assertTrue(sent("Client", "pid_logo"));
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.first_user_layout).getVisibility());
		assertEquals("127.0.0.1", session().getIpAddress());
	}

	@Test
	public void job03_storedTokenLogsInAndReverifiesRegion() throws Exception {
		Host.prepareSession(api, PHONE, "123456");
		session().setSelectServer(2);
		Activity welcome = launch();
		assertEquals(MainActivityN.class, started(welcome));
		assertTrue(sent("User", "device_login"));
		assertEquals("本机二区", session().getSelectServerName());
		assertEquals(20000, session().getGlsPort());
		assertEquals(account(PHONE).getString("id"), session().getUserId());
	}

	@Test
	public void job04_guideVisitorPlaysWithADeviceAccount() throws Exception {
		Activity welcome = launch();
		remote(welcome, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
		click(welcome, R.id.welcome_visitor_btn);
		assertEquals(MainActivityN.class, started(welcome));
		assertEquals("127.0.0.1", session().getGls()); // the gateway that GlsConnect starts with
		JSONObject visitor = api.account(session().getUserId());
		assertEquals(session().getUuid(), visitor.getString("visitor_device"));
	}

	@Test
	public void job05_loginWithAccountAndPassword() throws Exception {
		api.addAccount(PHONE, enc("secret1"));
		LoginActivity login = loginScreen();
		type(login, R.id.account_etx, PHONE);
		type(login, R.id.pwd_etx, "secret1");
		click(login, R.id.login_btn);
		assertEquals(MainActivityN.class, started(login));
		assertEquals("127.0.0.1", session().getGls());
		assertEquals(account(PHONE).getString("id"), session().getUserId());
	}

	@Test
	public void job06_loginWithVerificationCode() throws Exception {
		api.addAccount(PHONE, enc("secret1"));
		LoginActivity login = loginScreen();
		click(login, R.id.code_login_tv);
		View page = (View) login.findViewById(R.id.send_code_btn).getParent();
		((TextView) page.findViewById(R.id.account_etx)).setText(PHONE);
		click(page.findViewById(R.id.send_code_btn));
		((TextView) page.findViewById(R.id.code_etx)).setText(api.verifyCode(PHONE));
		click(page.findViewById(R.id.login_btn));
		assertEquals(MainActivityN.class, started(login));
		assertEquals("127.0.0.1", session().getGls());
		assertEquals(account(PHONE).getString("id"), session().getUserId());
	}

	@Test
	public void job07_loginWithWeChat() throws Exception {
		JSONObject a = api.addAccount(PHONE, enc("secret1"));
		a.put("wechat_unionid", "wx-union-1");
		LoginActivity login = loginScreen();
		click(login, R.id.weixin_login_tv);
		WebView web = (WebView) login.findViewById(R.id.webview);
		assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/WechatInfo/get_wx_website_login_qrcode/deviceid/" + session().getUuid()));
		com.tencent.mm.sdk.openapi.WXAPIFactory.user = "wx-union-1"; // the WeChat app on this TV, its user bound to the account
		click(login, R.id.phone_wx_login_tv); // rather than the QR code
		assertEquals(cn.tellanor.client.wxapi.WXEntryActivity.class, next(login).getClass()); // the WeChat app answers through it
		assertEquals(MainActivityN.class, started(login));
		assertEquals("127.0.0.1", session().getGls());
		assertEquals(a.getString("id"), session().getUserId());
	}

	@Test
	public void job08_registerByPhone() throws Exception {
		Activity welcome = guideChoice();
		click(welcome, R.id.welcome_register_btn);
		RegisterActivity reg = next(welcome);
		type(reg, R.id.account_etx, PHONE);
		click(reg, R.id.register_btn);
		type(reg, R.id.code_etx, api.verifyCode(PHONE));
		type(reg, R.id.pwd1_etx, "newpass1");
		click(reg, R.id.submit_btn);
		assertEquals(MainActivityN.class, started(reg));
		assertEquals("127.0.0.1", session().getGls());
		assertEquals(enc("newpass1"), account(PHONE).getString("password"));
		assertEquals(account(PHONE).getString("id"), session().getUserId());
	}

	@Test
	public void job09_resetForgottenPassword() throws Exception {
		api.addAccount(PHONE, enc("oldpass1"));
		LoginActivity login = loginScreen();
		type(login, R.id.account_etx, PHONE);
		click(login, R.id.forget_pwd_tv);
		RegisterActivity reg = next(login);
		click(reg, R.id.register_btn);
		type(reg, R.id.code_etx, api.verifyCode(PHONE));
		type(reg, R.id.pwd1_etx, "newpass1");
		click(reg, R.id.submit_btn);
		assertEquals(MainActivityN.class, started(reg));
		assertEquals("127.0.0.1", session().getGls());
		assertEquals(enc("newpass1"), account(PHONE).getString("password"));
	}

	@Test
	public void job10_setPasswordOnPasswordlessAccount() throws Exception {
		JSONObject a = api.addAccount(PHONE, null);
		UserPreferences s = session();
		s.setLoginToken(api.signIn(a, s.getUuid()));
		s.setUserId(a.getString("id"));
		s.setPhone(PHONE);
		new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "firest_run_1.3.6").createNewFile();
		MainActivityN home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		UserSetActivity user = next(home);
		click(user, R.id.secury_layout);
		SecurityCenterActivity security = next(user);
		click(security, R.id.setpwd_btn);
		NewAccountSetPwdActivity choose = next(security);
		click(choose, R.id.bind_phone_layout);
		RegisterActivity reg = next(choose);
		click(reg, R.id.register_btn);
		type(reg, R.id.code_etx, api.verifyCode(PHONE));
		type(reg, R.id.pwd1_etx, "newpass1");
		click(reg, R.id.submit_btn);
		assertEquals(reg.getString(R.string.set_pwd_success_tips), toast());
		assertTrue(reg.isFinishing());
		assertTrue(session().isSetPassword());
		assertEquals(enc("newpass1"), account(PHONE).getString("password"));
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void update_optionalGoesOnToTheGuide_declinedForcedQuits() throws Exception {
		JSONObject latest = api.data.getJSONObject("ver").getJSONObject("latest");
		latest.put("ver", 99);
		Activity welcome = launch();
		assertEquals(null, dialogMessage());
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.first_user_layout).getVisibility());
		welcome.finish();
		latest.put("force_update", 2);
		welcome = launch();
		clickDialog(R.id.cancel_btn);
		assertTrue(welcome.isFinishing());
		assertEquals(View.GONE, welcome.findViewById(R.id.first_user_layout).getVisibility());
	}

	@Test
	public void storedRegionNoLongerServedMustBeChosenAgain() throws Exception {
		Host.prepareSession(api, PHONE, "123456");
		session().setSelectServer(99);
		Activity welcome = launch();
		assertEquals(MainActivityN.class, started(welcome));
		assertEquals(1, session().getSelectServerFlag());
	}

	@Test
	public void passwordLogin_emptyFields_wrongPassword_unknownAccountOffersRegistration() throws Exception {
		api.addAccount(PHONE, enc("secret1"));
		LoginActivity login = loginScreen();
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.login_account_pwd_empty_tips), toast());
		type(login, R.id.account_etx, PHONE);
		type(login, R.id.pwd_etx, "wrong11");
		click(login, R.id.login_btn);
		assertEquals(String.format(login.getString(R.string.login_error), "密码错误", -110), dialogMessage());
		clickDialog(R.id.cancel_btn);
		type(login, R.id.account_etx, "13900000009");
		click(login, R.id.login_btn);
		assertTrue(dialogMessage().startsWith("该手机号未注册：13900000009"));
		clickDialog(R.id.ok_btn);
		RegisterActivity reg = next(login);
		assertEquals("13900000009", text(reg, R.id.account_etx));
		assertTrue(session().getLoginToken().isEmpty());
	}

	@Test
	public void passwordlessAccountIsSentToSetOneByCode() throws Exception {
		api.addAccount(PHONE, null);
		LoginActivity login = loginScreen();
		type(login, R.id.account_etx, PHONE);
		type(login, R.id.pwd_etx, "whatever1");
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.not_setpwd_tips), dialogMessage());
		clickDialog(R.id.ok_btn);
		RegisterActivity reg = next(login);
		assertEquals(PHONE, text(reg, R.id.account_etx));
		assertEquals(reg.getString(R.string.reset_pwd_lab), text(reg, R.id.top_tv));
	}

	@Test
	public void codeLogin_badNumber_unknownAccount_wrongCode() throws Exception {
		api.addAccount(PHONE, enc("secret1"));
		LoginActivity login = loginScreen();
		click(login, R.id.code_login_tv);
		View page = (View) login.findViewById(R.id.send_code_btn).getParent();
		((TextView) page.findViewById(R.id.account_etx)).setText("123");
		click(page.findViewById(R.id.send_code_btn));
		assertEquals(login.getString(R.string.phone_unlaw), toast());
		((TextView) page.findViewById(R.id.account_etx)).setText("13900000009");
		click(page.findViewById(R.id.send_code_btn));
		assertTrue(dialogMessage().startsWith("该手机号未注册：13900000009"));
		clickDialog(R.id.cancel_btn);
		((TextView) page.findViewById(R.id.account_etx)).setText(PHONE);
		click(page.findViewById(R.id.send_code_btn));
		((TextView) page.findViewById(R.id.code_etx)).setText("000000".equals(api.verifyCode(PHONE)) ? "111111" : "000000");
		click(page.findViewById(R.id.login_btn));
		assertEquals(String.format(login.getString(R.string.login_error), "验证码错误", -111), dialogMessage());
		assertEquals(null, started(login));
	}

	@Test
	public void register_existingAccount_shortPassword_wrongCode() throws Exception {
		api.addAccount(PHONE, enc("secret1"));
		Activity welcome = guideChoice();
		click(welcome, R.id.welcome_register_btn);
		RegisterActivity reg = next(welcome);
		type(reg, R.id.account_etx, PHONE);
		click(reg, R.id.register_btn);
		assertTrue(dialogMessage().startsWith("该手机号已注册：" + PHONE));
		clickDialog(R.id.cancel_btn);
		type(reg, R.id.account_etx, "13900000009");
		click(reg, R.id.register_btn);
		type(reg, R.id.code_etx, api.verifyCode("13900000009"));
		type(reg, R.id.pwd1_etx, "123");
		click(reg, R.id.submit_btn);
		assertEquals(reg.getString(R.string.set_pwdparams_tips2), toast());
		type(reg, R.id.code_etx, "000000".equals(api.verifyCode("13900000009")) ? "111111" : "000000");
		type(reg, R.id.pwd1_etx, "newpass1");
		click(reg, R.id.submit_btn);
		assertEquals(String.format(reg.getString(R.string.error_tips), "验证码错误", -111), toast());
		assertEquals(null, account("13900000009"));
	}

	@Test
	public void weChatNotBoundYet_bindsOnTheNextPasswordLogin() throws Exception {
		JSONObject a = api.addAccount(PHONE, enc("secret1"));
		LoginActivity login = loginScreen();
		click(login, R.id.weixin_login_tv);
		WebView web = (WebView) login.findViewById(R.id.webview);
		((WebJsBridge) Shadows.shadowOf(web).getJavascriptInterface("android")).setWxUnionId("wx-union-2", "open-2", "state-2", -1);
		Host.settle(1000);
		View tips = login.findViewById(R.id.tips_layout);
		assertEquals(View.VISIBLE, tips.getVisibility());
		click(tips.findViewById(R.id.login_btn));
		type(login, R.id.account_etx, PHONE);
		type(login, R.id.pwd_etx, "secret1");
		click(login, R.id.login_btn);
		assertEquals(MainActivityN.class, started(login));
		assertEquals("wx-union-2", a.getString("wechat_unionid"));
	}
}
