/*
 * Runs the recharge and purchase flow, showing one of several pages (amount choice, payment
 * method, success, channel payment and order pages) in a single container. onCreate reads
 * page_flag and phone_card_recharge, then initCommon registers two broadcast receivers. It then
 * either opens the requested page or, for a single-game purchase, starts an order request or the
 * channel payment page. pageState records which page is up and steers handleKey, which serves both
 * key down and key up. queryOrderStatus falls back to the order numbers in the static
 * rechargeInfo, and onDestroy unregisters the receivers and resets chargePointId.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.tellanor.client.account.BuySingleGameFragment;
import cn.tellanor.client.account.RechargePaymentFragment;
import cn.tellanor.client.account.RechargeSuccessFragment;
import cn.tellanor.client.account.RechargeableFragment;
import cn.tellanor.client.account.SmsRechargeFragment;
import cn.tellanor.client.account.SmsRechargeFragment2;
import cn.tellanor.client.account.UnicomPayFragment;
import cn.tellanor.client.account.CoocaaPayFragment;
import cn.tellanor.client.account.XiaomiPayFragment;
import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.OrderEntity;
import cn.tellanor.client.entity.RechargeableEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.XiaomiPayHelper;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

public class RechargeableActivity extends BaseFragmentActivity {
	private FragmentTransaction transaction;
	private RechargeableFragment rechargeFragment;
	private RechargePaymentFragment rechargeMethodFragment;
	private RechargeSuccessFragment rechargeHistoryFragment;
	private BottomVirtualKeyView bottomKeyView;
	private WxPayReceiver payReceiver;
	private PaySuccessReceiver orderReceiver;
	private SmsRechargeFragment statusFragment;
	private BuySingleGameFragment gameRechargeFragment;
	private SmsRechargeFragment2 xiaomiPayFragment;
	private XiaomiPayFragment payResultFragment;
	/**
	 * Page number last shown (0–5). The payment pages opened by showUnicomPayPage and
	 * showCoocaaPayPage also set it to 4, so back keys treat them like page 4.
	 */
	private int pageState = 0;
	/**
	 * Static, so shared across instances; it is set from the intent for single purchases and reset
	 * to 0 in onDestroy.
	 */
	public static int chargePointId = 0;
	private boolean singleBuy = false;
	private String chargePointIdText;
	private String xiaomiChargePoint;
	private String rmbText;
	private String gameName;
	private int gold = 1000;
	private int rmb = 1000;
	private int pageFlag = 0;
	public boolean phoneCardRecharge=true;
	private String xiaomiOrderId="";
	private String xiaomiOrderKey="";
	private int xiaomiAmount=1000;
	private String gameInfo=null;

	/**
	 * Static order info read by queryOrderStatus when no order id is given; initCommon clears it
	 * unless page_flag is 1.
	 */
	public static RechargeableEntity rechargeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargeable);
		pageFlag = getIntent().getIntExtra("page_flag", 0);
		phoneCardRecharge= getIntent().getBooleanExtra("phone_card_recharge", true);
		// pageFlag must be read before initCommon, which uses it for the title, for clearing
		// rechargeInfo and for choosing the first page.
		initCommon();
	}

	private void initCommon() {
		orderReceiver = new PaySuccessReceiver(this);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("cn.tellanor.client.ordersuccess");
		this.registerReceiver(orderReceiver, filter2);
		TextView topTv = (TextView) findViewById(R.id.top_tv);
		if (WelcomeBaseActivity.isStartupDone || pageFlag != 0) {
			topTv.setText(R.string.buy_single_game_btn);
		}
		Intent it = getIntent();
		singleBuy = it.getBooleanExtra("single_buy_save", false);
		boolean isSingleGame=it.getBooleanExtra("is_Single", false);
		if (isSingleGame) {
		   try {
			   gameInfo=it.getStringExtra("game_info");
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
		}
		
		// For a single purchase the amounts also go into RechargeableFragment's static fields, and
		// each defaults to 1000 when its extra is absent.
		if (singleBuy) {
			chargePointId = it.getIntExtra("chargepoint_id", 0);
			gold = it.getIntExtra("gold", 1000);
			rmb = it.getIntExtra("rmb", 1000);
			RechargeableFragment.rmbAmount = rmb;
			RechargeableFragment.goldAmount = gold;
		}
		bottomKeyView = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);
		if (pageFlag != 1) {
			rechargeInfo = null;
		}
		payReceiver = new WxPayReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.tellanor.paysuccess");
		this.registerReceiver(payReceiver, filter);
		// There are three paths. A normal visit shows page pageFlag. A single purchase on a
		// channel whose name lacks the checked substring requests an order at once through
		// ChargeManager with the intent's charge point, gold and rmb. Otherwise the values are
		// stored as text and page 3 builds its fragment from them.
		if (!singleBuy) {
			showPage(pageFlag);
		} else if (!AppUtils2.getChannel(this).contains("xiaomi")) {
			ChargeManager chargeManager = new ChargeManager(this);
			ChargePointsEntity entity = new ChargePointsEntity();
			entity.setChargepoint_id(chargePointId);
			entity.setGold(gold);
			entity.setRmb(rmb);
			RechargeableFragment.goldAmount = gold;
			chargeManager.requestOrder(entity, new ChargeOrderCallback(this));
		} else {
			chargePointIdText = "" + chargePointId;
			xiaomiChargePoint = it.getStringExtra("xiaomi_chargepoint");
			gameName = it.getStringExtra("name");
			rmbText = "" + rmb;
			showPage(3);
		}
	}

	@Override
	public void onInit() {
	}

	public void showPage(int page) {
		// The bumper hints are hidden first, so only page 1, which turns them back on, shows them.
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);
		Fragment current = getSupportFragmentManager().findFragmentById(
				R.id.rechargeable_layout);
		pageState = page;
		transaction = getSupportFragmentManager().beginTransaction();
		switch (page) {
		// Page 0 depends on startup state. Before WelcomeBaseActivity.isStartupDone it shows the
		// amount fragment. After it, it shows the single-game fragment, given gameInfo when the
		// intent carried one.
		case 0:
			if (!WelcomeBaseActivity.isStartupDone) {
				if (rechargeFragment == null) {
					rechargeFragment = new RechargeableFragment();
				}
				current = rechargeFragment;
				break;
			}
			if (gameRechargeFragment == null) {
				gameRechargeFragment = new BuySingleGameFragment();
			}
			if (gameInfo != null) {
				gameRechargeFragment.setGameName(gameInfo);
			}
			current = gameRechargeFragment;
			break;
		case 1:
			bottomKeyView.setLBVisibility(true);
			bottomKeyView.setRBVisibility(true);
			// Pages 1, 3, 4 and 5 build a new fragment on every call, while pages 0 and 2 reuse
			// theirs.
			rechargeMethodFragment = new RechargePaymentFragment();
			current = rechargeMethodFragment;
			break;
		case 2:
			if (rechargeHistoryFragment == null) {
				rechargeHistoryFragment = new RechargeSuccessFragment();
			}
			current = rechargeHistoryFragment;
			break;
		case 3:
			payResultFragment = new XiaomiPayFragment(chargePointIdText,
					xiaomiChargePoint, rmbText, gameName);
			current = payResultFragment;
			break;
		case 4:
			statusFragment = new SmsRechargeFragment();
			current = statusFragment;
			break;
		case 5:
			xiaomiPayFragment = new SmsRechargeFragment2(xiaomiOrderId,
					xiaomiOrderKey, xiaomiAmount);
			current = xiaomiPayFragment;
			break;
		// For other page numbers, current stays the fragment already in the container.
		default:
			break;
		}
		transaction.replace(R.id.rechargeable_layout, current);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}

	public void startXiaomiPay(int position, String chargePointIdText,
			String xiaomiChargePoint, int rmbAmount, String gameName) {
		// The values are kept in fields as well as handed to XiaomiPayHelper, so a later
		// showPage(3) builds its fragment from the same charge point, amount and name.
		this.xiaomiChargePoint = xiaomiChargePoint;
		this.chargePointIdText = chargePointIdText;
		rmbText = "" + rmbAmount;
		this.gameName = gameName;
		new XiaomiPayHelper(this, this.chargePointIdText,
				this.xiaomiChargePoint, rmbText, this.gameName);
	}

	public void showUnicomPayPage(OrderEntity order) {
		getSupportFragmentManager().findFragmentById(R.id.rechargeable_layout);
		pageState = 4;
		transaction = getSupportFragmentManager().beginTransaction();
		UnicomPayFragment unicomPayFragment = new UnicomPayFragment(order);
		transaction.replace(R.id.rechargeable_layout, unicomPayFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}

	public void queryOrderStatus(String orderId) {
		queryOrderStatus(orderId, false);
	}

	public void showXiaomiOrder(String orderId, String orderKey, int amount) {
		// The order must be stored before showPage(5), which builds its fragment from these three
		// fields.
		xiaomiOrderId = orderId;
		xiaomiOrderKey = orderKey;
		xiaomiAmount = amount;
		showPage(5);
	}

	/**
	 * Looks up the current recharge's order: wxOrder picks the Wx_order number, otherwise
	 * Out_trade_no is used, and rechargeInfo must already be set.
	 */
	public void queryOrderStatus(boolean wxOrder) {
		queryOrderStatus(null, wxOrder);
	}

	public void showCoocaaPayPage(OrderEntity order) {
		getSupportFragmentManager().findFragmentById(R.id.rechargeable_layout);
		pageState = 4;
		transaction = getSupportFragmentManager().beginTransaction();
		CoocaaPayFragment coocaaPayFragment = new CoocaaPayFragment(order);
		transaction.replace(R.id.rechargeable_layout, coocaaPayFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}

	private void queryOrderStatus(String orderId, boolean wxOrder) {
		AjaxParams params = new AjaxParams();
		params.put("m", "payment");
		params.put("a", "get_order_status");
		params.put("deviceid", UserPreferences.getInstance(this).getDeviceId());
		params.put("logintoken", UserPreferences.getInstance(this).getLoginToken());
		// without an explicit id, the order of the current recharge is queried
		if (orderId == null) {
			params.put("order_id", wxOrder ? rechargeInfo.getWx_order()
					: rechargeInfo.getOut_trade_no());
			// The resolved id is kept too, so OrderStatusCallback gets the id that was actually
			// sent.
			orderId = wxOrder ? rechargeInfo.getWx_order()
					: rechargeInfo.getOut_trade_no();
		} else {
			params.put("order_id", orderId);
		}
		new HttpRequestTask(this, ConStantUrl.getInstance(this).getApiUrl(),
				params, true, new OrderStatusCallback(this, orderId))
				.execute(new String[0]);
	}

	// shared by key down and key up; returns true when the key is consumed
	private boolean handleKey(int keyCode, KeyEvent event) {
		boolean handled = true;
		int actualKeyCode = KeyMapper.mapKey(event, this);
		int appKeyCode = KeyMapper.keyMap.get(actualKeyCode);
		// For keys other than back, 8192 and 32, the cases differ. 256 and 512 are consumed on
		// both down and up but act only on up and only on page 1, moving the payment index one
		// step, clamped to 0 and getPageCount() - 1. 1048576 and 2097152 are consumed with no
		// action. Any other key returns false, so the super class handles it.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && appKeyCode != 8192
				&& appKeyCode != 32) {
			if (appKeyCode == 256) {
				if (event.getAction() == KeyEvent.ACTION_UP && pageState == 1
						&& rechargeMethodFragment != null) {
					rechargeMethodFragment.setCurrentIndex(Math.max(0,
							rechargeMethodFragment.getCurrentIndex() - 1));
				}
			} else if (appKeyCode == 512) {
				if (event.getAction() == KeyEvent.ACTION_UP && pageState == 1
						&& rechargeMethodFragment != null) {
					rechargeMethodFragment.setCurrentIndex(Math.min(
							rechargeMethodFragment.getPageCount() - 1,
							rechargeMethodFragment.getCurrentIndex() + 1));
				}
			} else if (appKeyCode != 1048576 && appKeyCode != 2097152) {
				handled = false;
			}
		} else if (pageState == 0 && rechargeFragment != null
				&& rechargeFragment.getGoldEditText() != null
				&& event.getAction() == KeyEvent.ACTION_UP) {
			if (!AppUtils2.hideSoftInput(this, rechargeFragment.getGoldEditText()
					.getWindowToken())) {
				finish();
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (pageState == 5) {
				showPage(4);
			} else if (pageState != 1 && pageState != 4) {
				finish();
			} else if (!singleBuy) {
				if (pageFlag == 0) {
					showPage(0);
				} else {
					finish();
				}
			} else {
				finish();
			}
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
		if (orderReceiver != null) {
			unregisterReceiver(orderReceiver);
		}
		// Resets the static charge point so a later instance does not start with this one's value.
		chargePointId = 0;
		Logger2.log("ondestroy==mChargePointId 0");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handleKey decides whether the key is consumed; only keys it rejects reach the super
		// class.
		return !handleKey(keyCode, event) ? super.onKeyDown(keyCode, event) : true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return !handleKey(keyCode, event) ? super.onKeyUp(keyCode, event) : true;
	}
}
