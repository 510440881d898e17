package cn.tellanor.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.view.RechargeableItemLayout;
import cn.tellanor.stubs.Host;
import cn.tellanor.shafa42.R;

/** The checks the wallet and payment jobs rest on (amounts, codes, card numbers, phone, balance, once a day). */
public class WalletRulesTest extends JobTestBase {

	static final String PHONE = "13800000051";

	boolean sent(String action) {
		return api.requests.stream().anyMatch(p -> action.equals(p.get("a")));
	}

	/** Logged in with this much gold: home → MENU → the user centre's VIP tile. */
	BuyVipActivity vipPage(int gold) throws Exception {
		Host.prepareSession(api, PHONE, "secret");
		account(PHONE).put("gold", gold);
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		click(userSet, R.id.vip_privilege_layout);
		return next(userSet);
	}

	@Test
	public void customGoldAmountMustBeWholeHundredsAndNotZero() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		RechargeableFragment page = (RechargeableFragment) recharge.getSupportFragmentManager().findFragmentById(R.id.rechargeable_layout);
		page.getGoldEditText().setText("150");
		click(recharge, R.id.rechargeab_btn);
		assertEquals(recharge.getString(R.string.custom_gold_tips), toast());
		page.getGoldEditText().setText("");
		click(recharge, R.id.rechargeab_btn);
		assertEquals(recharge.getString(R.string.recharge_fail_tips1), toast());
		assertFalse(sent("get_pay_qrcode"));
	}

	@Test
	public void redeemCodeMustHaveSixteenCharsAndBeKnown() throws Exception {
		Activity center = openWallet(PHONE, R.id.conversion_center_layout);
		click(center, R.id.submit_btn);
		assertEquals(center.getString(R.string.recharge_error_14), toast());
		type(center, R.id.code_etx, "TELLANOR0000000");
		click(center, R.id.submit_btn);
		assertEquals(center.getString(R.string.recharge_error_15), toast());
		assertFalse(sent("use_card"));
		type(center, R.id.code_etx, "TELLANOR00000009");
		click(center, R.id.submit_btn);
		assertEquals("兑换码无效（-112）", toast());
		assertEquals(0, account(PHONE).getIntValue("coin") + account(PHONE).getIntValue("gold"));
	}

	@Test
	public void phoneCardNumberAndPasswordLengthsAreChecked() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		click(recharge, R.id.rechargeabcard_btn);
		Activity card = next(recharge);
		click(card, R.id.next_button);
		type(card, R.id.cardnum_etx, "1234567890");
		type(card, R.id.cardpwd_etx, "123456789012345678");
		click(card, R.id.submit_btn);
		assertEquals(card.getString(R.string.cmcc_card_tips), toast());
		assertFalse(sent("requesthee"));
	}

	@Test
	public void smsTopUpNeedsAValidPhone() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		click(recharge, R.id.sms_recharge_tv);
		type(recharge, R.id.phone_num_etx, "12345");
		click(recharge, R.id.next_button);
		assertEquals(recharge.getString(R.string.phone_unlaw), toast());
		assertFalse(sent("get_order_data"));
	}

	@Test
	public void vipNeedsEnoughGold() throws Exception {
		BuyVipActivity vip = vipPage(10);
		AdapterView<?> types = vip.findViewById(R.id.vip_type_gridview);
		types.performItemClick(types.getChildAt(0), 0, 0);
		click(vip, R.id.buy_vip_btn);
		assertEquals(vip.getString(R.string.rechargeable_btn_text), text(vip, R.id.recharge_btn));
		assertEquals(10, account(PHONE).getIntValue("gold"));
		assertEquals(0, account(PHONE).getIntValue("vip_level"));
	}

	/** A VIP whose SVIP has expired: each day names the VIP rate and strikes through its reward divided by that rate. */
	@Test
	public void vipSignListUsesTheVipRate() throws Exception {
		Host.prepareSession(api, PHONE, "secret");
		account(PHONE).put("vip_level", 1);
		account(PHONE).put("is_vip_expire", 0); // is_svip_expire stays 1
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		key(userSet, KeyEvent.KEYCODE_BUTTON_R1);
		click(userSet, R.id.user_money_layout);
		AdapterView<?> grid = next(userSet).findViewById(R.id.sign_gallery);
		View day2 = grid.getAdapter().getView(1, null, grid); // 10 coupons; rates: VIP 2, SVIP 3
		assertEquals("会员2倍奖励", ((TextView) day2.findViewById(R.id.vip_tips)).getText().toString());
		assertEquals("5", ((TextView) day2.findViewById(R.id.base_coin_tv)).getText().toString());
	}

	@Test
	public void signInOnlyOnceADay() throws Exception {
		Host.prepareSession(api, PHONE, "secret");
		account(PHONE).put("continuously_day", 2);
		account(PHONE).put("is_sign_today", 1);
		Activity home = next(launch());
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		key(userSet, KeyEvent.KEYCODE_BUTTON_R1);
		click(userSet, R.id.user_money_layout);
		Activity sign = next(userSet);
		AdapterView<?> grid = sign.findViewById(R.id.sign_gallery);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Host.settle(500);
		assertEquals(sign.getString(R.string.signed_not_sign), toast());
		assertFalse(sent("sign_in"));
	}

	/** A swipe through the payment pages moves the tab highlight with it, and the tab of the page left behind leads back to it. */
	@Test
	public void paymentTabsFollowTheSwipedPage() throws Exception {
		RechargeableActivity recharge = openWallet(PHONE, R.id.account_rechargeable_layout);
		ViewGroup amounts = recharge.findViewById(R.id.Gold_btn_layout);
		click(((RechargeableItemLayout) amounts.getChildAt(1)).getmItemRootLayout());
		click(recharge, R.id.rechargeab_btn);
		ViewPager pager = recharge.findViewById(R.id.payment_type_pager);
		pager.setCurrentItem(2); // swiped to the Taobao page
		Host.settle(500);
		int blue = recharge.getResources().getColor(R.color.rechargeable_blue_color);
		assertEquals(blue, ((TextView) recharge.findViewById(R.id.taobao_tv)).getCurrentTextColor());
		assertNotEquals(blue, ((TextView) recharge.findViewById(R.id.phone_tv)).getCurrentTextColor());
		click(recharge, R.id.alipay_tv);
		assertEquals(0, pager.getCurrentItem());
	}

	/** The remote's selection moving from VIP (two prices) to SVIP (one) picks SVIP's price, so that SVIP is bought. */
	@Test
	public void selectedVipTypeBuysItsOwnPrice() throws Exception {
		JSONObject twoMonths = (JSONObject) api.data.getJSONArray("vip_chargepoint_arr").getJSONObject(0).clone();
		twoMonths.put("id", 3004);
		twoMonths.put("chargepoint_id", 3004);
		twoMonths.put("name", "VIP 两月");
		twoMonths.put("month_num", 2);
		twoMonths.put("gold", 55);
		api.data.getJSONArray("vip_chargepoint_arr").add(twoMonths);
		BuyVipActivity vip = vipPage(80);
		AdapterView<?> types = vip.findViewById(R.id.vip_type_gridview);
		types.setSelection(1); // SVIP
		Host.settle(500);
		click(vip, R.id.buy_vip_btn);
		assertEquals(1, account(PHONE).getIntValue("svip_level"));
		assertEquals(30, account(PHONE).getIntValue("gold"));
	}
}
