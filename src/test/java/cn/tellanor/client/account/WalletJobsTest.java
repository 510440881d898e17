package cn.tellanor.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.adapters.HistoryFragmentAdapter;
import cn.tellanor.client.entity.CardHistoryEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.RechargeableItemLayout;
import cn.tellanor.shafa42.R;

/** Jobs 50–61: the wallet and payments, driven from the launcher. */
public class WalletJobsTest extends JobTestBase {

	static final String PHONE = "13800000050";

	/** The payment pager's page that shows the WeChat tips (WxPayFragment). */
	static View wxPage(Activity recharge) {
		ViewGroup pager = recharge.findViewById(R.id.payment_type_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView tips = pager.getChildAt(i).findViewById(R.id.alipay_tips_tv);
			if (recharge.getString(R.string.wx_pay_tips).equals(tips.getText().toString()))
				return pager.getChildAt(i);
		}
		throw new AssertionError("no WeChat page");
	}

	@Test
	public void topUpGold() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		assertEquals("金币余额：0", text(recharge, R.id.balance_tv));
		ViewGroup amounts = recharge.findViewById(R.id.Gold_btn_layout);
		click(((RechargeableItemLayout) amounts.getChildAt(1)).getmItemRootLayout()); // 500 gold
		click(recharge, R.id.rechargeab_btn);
		Map<String, String> order = last("get_pay_qrcode");
		assertEquals("5.0", order.get("price"));
		assertEquals("充值500金币", order.get("subject"));
		assertTrue(text(recharge, R.id.order_id_tv).startsWith("T"));
		assertEquals("订单金额：5.0元", text(recharge, R.id.price_tv));
	}

	@Test
	public void payByWechat() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		ViewGroup amounts = recharge.findViewById(R.id.Gold_btn_layout);
		click(((RechargeableItemLayout) amounts.getChildAt(1)).getmItemRootLayout()); // 500 gold, 50 more as its bonus
		click(recharge, R.id.rechargeab_btn);
		click(recharge, R.id.weixin_tv);
		String orderId = RechargeableActivity.rechargeInfo.getWx_order();
		click(wxPage(recharge).findViewById(R.id.payed_refresh_btn));
		assertEquals("尚未完成支付", toast());
		api.markPaid(orderId);
		click(wxPage(recharge).findViewById(R.id.payed_refresh_btn));
		assertEquals(550, UserPreferences.getInstance(recharge).getGold());
		assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.rechargeable_layout) instanceof RechargeSuccessFragment);
		key(recharge, KeyEvent.KEYCODE_BACK); // the user centre's wallet, on top again, shows the new gold
		assertEquals("550金币", text(cn.tellanor.client.activities.UserSetActivity.instance, R.id.account_rechargeable_tv));
	}

	@Test
	public void redeemCode() throws Exception {
		Activity center = openWallet(PHONE, R.id.conversion_center_layout);
		type(center, R.id.code_etx, "TELLANOR00000002");
		click(center, R.id.submit_btn);
		assertEquals(50, account(PHONE).getIntValue("gold"));
		assertEquals(50, UserPreferences.getInstance(center).getGold());
	}

	@Test
	public void dailySignIn() throws Exception {
		Activity sign = openWallet(PHONE, R.id.user_money_layout);
		assertEquals("已连续签到0天，超级会员今日签到可得15游戏券", text(sign, R.id.sign_day_tv)); // day 1: 5, ×3 for SVIP
		AdapterView<?> grid = sign.findViewById(R.id.sign_gallery);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		cn.tellanor.stubs.Host.settle(1500);
		assertEquals(5, account(PHONE).getIntValue("coin"));
		assertEquals("余额：5", text(sign, R.id.balance_tv));
		assertEquals("已连续签到1天，明日签到奖励10游戏券，超级会员可得30游戏券", text(sign, R.id.sign_day_tv));
	}

	@Test
	public void topUpWithPhoneCard() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		click(recharge, R.id.rechargeabcard_btn);
		Activity card = next(recharge);
		click(card, R.id.next_button);
		type(card, R.id.cardnum_etx, "12345678901234567");
		type(card, R.id.cardpwd_etx, "123456789012345678");
		click(card, R.id.submit_btn);
		Map<String, String> sent = last("requesthee");
		assertEquals("13", sent.get("card_type"));
		assertEquals("12345678901234567", sent.get("card_num"));
		assertEquals("充值卡无效（-113）", toast());
		api.acceptCard("12345678901234567"); // the card provider takes it
		click(card, R.id.submit_btn);
		assertEquals(card.getString(R.string.recargecard_success), toast());
		assertTrue(text(card, R.id.order_id_tv).startsWith("订单号：H")); // HeePay's order number
	}

	@Test
	public void topUpBySms() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		click(recharge, R.id.sms_recharge_tv);
		click(recharge, R.id.next_button);
		Map<String, String> sent = last("get_order_data");
		assertEquals(PHONE, sent.get("phone"));
		assertEquals("1", sent.get("price"));
		assertTrue(text(recharge, R.id.send_code_phone_tips).contains(PHONE));
		String page = Shadows.shadowOf((WebView) recharge.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertTrue(page, page.contains("&price=1&phone=" + PHONE));
	}

	@Test
	public void buyGameTimeWithCoins() throws Exception {
		cn.tellanor.stubs.Host.prepareSession(api, PHONE, "secret");
		account(PHONE).put("coin", 100);
		long deadline = System.currentTimeMillis() / 1000 + 3600; // an hour of play left
		account(PHONE).getJSONObject("purchases").put("101", deadline);
		Activity home = next(launch());
		AdapterView<?> banners = home.findViewById(R.id.recommandgallery);
		banners.performItemClick(banners.getSelectedView(), banners.getSelectedItemPosition(), 0);
		Activity detail = next(home);
		click(detail, R.id.buy_btn);
		drawFrame(detail);
		ListView points = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindows_listview);
		points.performItemClick(points.getChildAt(0), 0, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.use_coin_buy_btn));
		assertEquals(90, account(PHONE).getIntValue("coin"));
		assertEquals(deadline + 86400, account(PHONE).getJSONObject("purchases").getLongValue("101"));
		assertEquals(90, UserPreferences.getInstance(detail).getGiftCoin());
	}

	@Test
	public void buyVip() throws Exception {
		cn.tellanor.stubs.Host.prepareSession(api, PHONE, "secret");
		account(PHONE).put("gold", 80);
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		click(userSet, R.id.vip_privilege_layout);
		BuyVipActivity vip = next(userSet);
		AdapterView<?> types = vip.findViewById(R.id.vip_type_gridview);
		types.performItemClick(types.getChildAt(1), 1, 1); // SVIP
		click(vip, R.id.buy_vip_btn);
		assertEquals(1, account(PHONE).getIntValue("svip_level"));
		assertEquals(30, account(PHONE).getIntValue("gold"));
		assertEquals(30, UserPreferences.getInstance(vip).getGold());
		assertEquals(vip.getString(R.string.finish), text(vip, R.id.recharge_btn));
		String end = cn.tellanor.client.utils.AppUtils.formatDateTime(account(PHONE).getLongValue("vip_valid_time") * 1000L);
		assertEquals("会员时长1个月，到期时间：" + end, text(vip, R.id.buy_vip_result_tips2));
		key(vip, KeyEvent.KEYCODE_BACK); // the user centre, on top again, shows the membership
		assertEquals("会员到期：" + end, text(userSet, R.id.vip_privilege_tv));
	}

	@Test
	public void paymentHistory() throws Exception {
		Activity center = openWallet(PHONE, R.id.conversion_center_layout);
		type(center, R.id.code_etx, "TELLANOR00000001");
		click(center, R.id.submit_btn);
		center.finish();
		Activity userSet = cn.tellanor.client.activities.UserSetActivity.instance;
		click(userSet, R.id.pay_history_layout);
		Activity history = next(userSet);
		ViewPager pager = (ViewPager) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
		pager.setCurrentItem(1);
		cn.tellanor.stubs.Host.settle(1500);
		assertTrue(api.requests.stream().anyMatch(p -> "card_payment_list".equals(p.get("a"))));
		View cards = ((HistoryFragmentAdapter) pager.getAdapter()).getmCardHistoryFragment().getView();
		assertEquals("共1条 1/1", ((TextView) cards.findViewById(R.id.page_flag_tv)).getText().toString());
		ListView list = cards.findViewById(R.id.history_listview);
		assertEquals("TELLANOR00000001", ((CardHistoryEntity) list.getAdapter().getItem(0)).getCard_id());
	}

	private String manifestChannel;

	/** The package's meta-data and the app's single-game flag outlive the test: the next test gets the full
	 * client on the manifest's channel back. */
	@After
	public void restoreBuild() {
		if (manifestChannel != null)
			setChannel(manifestChannel);
		WelcomeBaseActivity.isStartupDone = false;
	}

	void setChannel(String channel) {
		if (manifestChannel == null)
			manifestChannel = AppUtils2.getChannel(RuntimeEnvironment.getApplication());
		cn.tellanor.stubs.Host.setChannel(channel);
	}

	@Test
	public void payThroughCoocaa() throws Exception {
		setChannel("coocaa");
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		assertEquals(View.GONE, recharge.findViewById(R.id.rechargeabcard_btn).getVisibility());
		click(recharge, R.id.rechargeab_btn);
		Map<String, String> order = last("get_order_data");
		assertEquals("coocaa", order.get("pay_channel"));
		assertEquals("1.0", order.get("price"));
		assertTrue(text(recharge, R.id.order_id_lab).startsWith("T"));
		assertEquals("订单金额：1.0元", text(recharge, R.id.price_tv));
		click(recharge, R.id.buy_btn);
		assertEquals(recharge.getString(R.string.pay_faile_tips), toast());
		assertEquals(0, account(PHONE).getIntValue("gold"));
	}

	@Test
	public void payThroughTianjinUnicom() throws Exception {
		setChannel("tianjinunicom");
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		click(recharge, R.id.rechargeab_btn);
		assertEquals("tianjinunicom", last("get_order_data").get("pay_channel"));
		assertTrue(text(recharge, R.id.order_id_lab).startsWith("T"));
		assertEquals("订单金额：1.0元", text(recharge, R.id.price_tv));
		// the carrier's payment plug-in is not on this TV: the SDK does not start and buying stays off
		assertEquals(recharge.getString(R.string.init_failed), toast());
		assertFalse(recharge.findViewById(R.id.buy_btn).isEnabled());
		assertEquals(0, account(PHONE).getIntValue("gold"));
	}

	/** The single-game edition's game detail page. */
	private Activity detail;

	/** The single-game edition (its launcher StartGameActivity) on this channel, logged in: the buy page of its game. */
	RechargeableActivity singleGameBuyPage(String channel) throws Exception {
		setChannel(channel);
		cn.tellanor.stubs.Host.prepareSession(api, PHONE, "secret");
		Activity start = cn.tellanor.stubs.Host.open(StartGameActivity.class, null).get();
		cn.tellanor.stubs.Host.settle(3000);
		detail = next(start);
		click(detail, R.id.buy_single_btn); // the first press closes the first-run help overlay
		click(detail, R.id.buy_single_btn);
		return next(detail);
	}

	@Test
	public void buySingleGame() throws Exception {
		RechargeableActivity buy = singleGameBuyPage("shafa");
		ViewGroup points = buy.findViewById(R.id.content_layout);
		assertEquals("订单金额：1.0元", ((TextView) points.getChildAt(0).findViewById(R.id.buy_price_tv)).getText().toString()); // a day: 100 fen
		click(points.getChildAt(0).findViewById(R.id.rechargeable_item_root));
		assertEquals("1011", last("get_pay_qrcode").get("chargepoint_id"));
		assertEquals("1.0", last("get_pay_qrcode").get("price"));
		click(buy, R.id.weixin_tv);
		assertEquals("1011", last("get_pay_qrcode").get("chargepoint_id"));
		api.markPaid(RechargeableActivity.rechargeInfo.getWx_order());
		click(wxPage(buy).findViewById(R.id.payed_refresh_btn));
		// the single-game edition signs in with this device's account
		com.alibaba.fastjson.JSONObject bought = account(UserPreferences.getInstance(buy).getUserId()).getJSONObject("purchases");
		long end = bought.getLongValue("101");
		assertTrue(buy.isFinishing());

		// a second day, bought while the first runs: the detail page, on top again, has the deadline
		click(detail, R.id.buy_single_btn);
		RechargeableActivity again = next(detail);
		assertEquals("当前可畅玩至" + cn.tellanor.client.utils.AppUtils.formatDateTime(end * 1000L) + "，购买后时长顺延", text(again, R.id.buysingle_tips_tv));
		click(((ViewGroup) again.findViewById(R.id.content_layout)).getChildAt(0).findViewById(R.id.rechargeable_item_root));
		click(again, R.id.weixin_tv);
		api.markPaid(RechargeableActivity.rechargeInfo.getWx_order());
		click(wxPage(again).findViewById(R.id.payed_refresh_btn));
		assertEquals(end + 86400, bought.getLongValue("101"));
	}

	@Test
	public void payThroughXiaomi() throws Exception {
		RechargeableActivity buy = singleGameBuyPage("xiaomi");
		ViewGroup points = buy.findViewById(R.id.content_layout);
		click(points.getChildAt(0).findViewById(R.id.rechargeable_item_root));
		Map<String, String> order = last("get_order_data");
		assertEquals("XiaomiPay", order.get("m"));
		assertEquals("1011", order.get("chargepoint_id"));
		// the SDK signs its account in, and the purchase it starts is cancelled: nothing is paid
		assertTrue(toasts().contains(buy.getString(R.string.xiaomi_login_success_lab)));
		assertEquals(buy.getString(R.string.buy_cancel_lab), toast());
		assertTrue(account(UserPreferences.getInstance(buy).getUserId()).getJSONObject("purchases").isEmpty());
	}

	/** A frame drawn: the window's draw listeners run (the app shows its pop-ups then). */
	static void drawFrame(Activity activity) throws Exception {
		ViewTreeObserver.class.getMethod("dispatchOnDraw").invoke(activity.getWindow().getDecorView().getViewTreeObserver());
		cn.tellanor.stubs.Host.settle(500);
	}
}
