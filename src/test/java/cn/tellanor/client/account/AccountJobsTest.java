package cn.tellanor.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.activities.BindWxActivity;
import cn.tellanor.client.activities.DeviceListActivity;
import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.activities.MessageActivity;
import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.activities.SetPwdActivity;
import cn.tellanor.client.activities.SignActivity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** The account jobs 11-19, each driven from the home screen through the user set screen. */
public class AccountJobsTest extends JobTestBase {

	static final String PHONE = "13800000001";
	static final String PWD = "secret1";

	/** Home → MENU → user set screen, tab 0 (user centre). */
	private Activity userSet() throws Exception {
		Activity home = launchLoggedIn(PHONE, PWD);
		key(home, KeyEvent.KEYCODE_MENU);
		return next(home);
	}

	private SecurityCenterActivity security() throws Exception {
		Activity userSet = userSet();
		click(userSet, R.id.secury_layout);
		return next(userSet);
	}

	private static UserPreferences session() {
		return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	private static void clickInDialog(int id) throws Exception {
		View v = ShadowDialog.getLatestDialog().findViewById(id);
		v.performClick();
		Host.settle(1500);
	}

	@Test
	public void changePassword() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.setpwd_btn);
		SetPwdActivity setPwd = next(security);
		type(setPwd, R.id.pwd1_etx, PWD);
		type(setPwd, R.id.pwd2_etx, "secret2");
		click(setPwd, R.id.setpwd_btn);
		assertEquals(CipherHelper.encode("secret2".getBytes()), account(PHONE).getString("password"));
		assertTrue(setPwd.isFinishing());
	}

	@Test
	public void bindMail() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.bind_mail_btn);
		RegisterActivity register = next(security);
		type(register, R.id.account_etx, "me@example.com");
		click(register, R.id.register_btn);
		assertEquals(View.GONE, register.findViewById(R.id.pwd1_etx).getVisibility()); // has a password already
		type(register, R.id.code_etx, api.verifyCode("me@example.com"));
		click(register, R.id.submit_btn);
		assertEquals("me@example.com", account(PHONE).getString("bind_email"));
		assertEquals(CipherHelper.encode(PWD.getBytes()), account(PHONE).getString("password"));
		assertEquals("me@example.com", session().getEmail());
		assertTrue(register.isFinishing());
		Host.settle(500);
		assertEquals(View.VISIBLE, security.findViewById(R.id.changebind_mail_btn).getVisibility()); // back on the security centre
	}

	@Test
	public void changeBoundPhone() throws Exception {
		SecurityCenterActivity security = security();
		String id = account(PHONE).getString("id");
		click(security, R.id.changebind_phone_btn);
		RegisterActivity register = next(security);
		type(register, R.id.account_etx, "13900000002");
		type(register, R.id.pwd_etx, PWD);
		click(register, R.id.bind_btn);
		type(register, R.id.code_etx, api.verifyCode("13900000002"));
		click(register, R.id.submit_btn);
		assertEquals(id, account("13900000002").getString("id"));
		assertEquals("13900000002", session().getPhone());
		assertTrue(register.isFinishing());
	}

	/** Security centre → bind WeChat through the WeChat app on this TV (its user's unionid and nickname). */
	private void bindThroughTheWechatApp(SecurityCenterActivity security) throws Exception {
		click(security, R.id.bind_wx_btn);
		BindWxActivity bind = next(security);
		click(bind, R.id.bind_wx_btn);
		next(bind); // the WeChat app answers through WXEntryActivity
		Host.settle(1500);
		assertTrue(bind.isFinishing());
		assertEquals("wx-union-2", account(PHONE).getString("wechat_unionid"));
		assertEquals("已绑定 微信昵称2", text(security, R.id.wx_tv));
	}

	private void unbindWechat(SecurityCenterActivity security) throws Exception {
		click(security, R.id.changebind_wx_btn);
		BindWxActivity unbind = next(security);
		click(unbind, R.id.unbind_wx_btn);
		assertEquals("", account(PHONE).getString("wechat_unionid"));
		assertEquals("", session().getWxOpenId());
		assertTrue(unbind.isFinishing());
	}

	@Test
	public void bindAndUnbindWechat() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.bind_wx_btn);
		BindWxActivity left = next(security);
		key(left, KeyEvent.KEYCODE_BACK); // left before a scan: the screen stops asking
		Host.settle(2000);
		assertTrue(left.isDestroyed());
		click(security, R.id.bind_wx_btn);
		BindWxActivity bind = next(security);
		assertFalse(bind.isFinishing()); // the QR code waits for the scan
		// WeChat's server, after the user scans the QR code with the phone
		account(PHONE).put("wechat_unionid", "wx-union-1");
		account(PHONE).put("wechat_nickname", "微信昵称");
		Host.settle(1500);
		assertTrue(bind.isFinishing());
		assertEquals("微信昵称", session().getWxNickname());

		assertEquals(View.VISIBLE, security.findViewById(R.id.changebind_wx_btn).getVisibility());
		unbindWechat(security);
		com.tencent.mm.sdk.openapi.WXAPIFactory.user = "wx-union-2"; // the WeChat app on this TV, and its user
		api.wechatNicknames.put("wx-union-2", "微信昵称2");
		bindThroughTheWechatApp(security);
		unbindWechat(security);
		bindThroughTheWechatApp(security); // a second answer of the WeChat app in one run
	}

	@Test
	public void exitAccount() throws Exception {
		SecurityCenterActivity security = security();
		click(security, R.id.exit_account_btn);
		clickInDialog(R.id.ok_btn);
		Activity login = next(security);
		assertTrue(login instanceof LoginActivity);
		assertEquals(0, account(PHONE).getJSONArray("devices").size());
		assertEquals("", session().getLoginToken());
	}

	@Test
	public void manageDevices() throws Exception {
		JSONObject acc = Host.prepareSession(api, PHONE, PWD);
		api.signIn(acc, "other-tv");
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		click(userSet, R.id.device_layout);
		DeviceListActivity devices = next(userSet);
		Gallery gallery = (Gallery) devices.findViewById(R.id.device_gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		int other = -1;
		JSONArray onServer = acc.getJSONArray("devices");
		for (int i = 0; i < onServer.size(); i++)
			if ("other-tv".equals(onServer.getJSONObject(i).getString("uuid")))
				other = i;

		gallery.performItemClick(gallery.getChildAt(other), other, other);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.chat_etx)).setText("客厅电视");
		clickInDialog(R.id.send_chant_msg_btn);
		assertEquals("客厅电视", onServer.getJSONObject(other).getString("name"));

		gallery.setSelection(other);
		key(devices, KeyEvent.KEYCODE_BUTTON_X);
		clickInDialog(R.id.ok_btn);
		assertEquals(1, onServer.size());
		assertEquals(1, gallery.getAdapter().getCount());
	}

	@Test
	public void changeNickname() throws Exception {
		Activity userSet = userSet();
		click(userSet, R.id.user_name);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nick_edittext)).setText("新昵称");
		clickInDialog(R.id.ok_btn);
		assertEquals("新昵称", account(PHONE).getString("nickname"));
		assertEquals("新昵称", text(userSet, R.id.user_name));
	}

	@Test
	public void changeAvatar() throws Exception {
		JSONObject acc = Host.prepareSession(api, PHONE, PWD);
		acc.put("vip_level", 1);
		acc.put("is_vip_expire", 0);
		acc.put("vip_valid_time", System.currentTimeMillis() / 1000 + 86400);
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		click(userSet, R.id.user_icon);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView icons = (GridView) dialog.findViewById(R.id.icon_gridview);
		icons.performItemClick(null, 2, 2);
		Host.settle(1500);
		String preset = api.data.getJSONArray("avatars").getJSONObject(0).getString("url");
		assertEquals(preset, acc.getString("avatar"));
		assertEquals(preset, session().getAvatar());
	}

	@Test
	public void readMessageAndFollowLink() throws Exception {
		Activity home = launchLoggedIn(PHONE, PWD);
		assertEquals(View.VISIBLE, home.findViewById(R.id.message_unread_flag).getVisibility());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		click(userSet, R.id.message_layout);
		MessageActivity messages = next(userSet);
		assertEquals("欢迎", text(messages, R.id.message_title_tv));
		assertEquals(0, account(PHONE).getJSONArray("messages").getJSONObject(0).getIntValue("unread"));
		click(messages, R.id.message_link_tv);
		assertTrue(next(messages) instanceof SignActivity);
	}
}
