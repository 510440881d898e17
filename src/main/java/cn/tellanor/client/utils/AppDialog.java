/*
 * Builds the content of one reusable game-client dialog on demand: each show or init method calls
 * setContentView with its layout, finds the views, fills them from the arguments and
 * UserPreferences, and wires buttons to listener objects that receive this dialog and, where
 * needed, shared buffers or helper AppDialog instances. Each call replaces the previous content
 * and often the dialog key listener, so one instance displays whatever was built last. Most of
 * these methods only build the content; showLoading and showWithAnimation are the ones that call
 * show(). The loading path needs initLoadingDialog before showLoading, setMessage and hideLoading.
 * The game list path needs showGameListDialog before showWithAnimation, hideWithAnimation and the
 * back-key handling in onKeyDown.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.adapters.LayoutUsericonItemAdapter;
import cn.tellanor.client.adapters.VipInfoAdapter;
import cn.tellanor.client.adapters.VipTypeAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.entity.UserIconEntity;
import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.view.DialogChargePointItem;
import cn.tellanor.client.view.GameListView;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify;
import com.tellanor.clientcore.GsNotify;
import com.tellanor.clientcore.GsNotify.PlayerInfo.OnePlayerInfo;

import java.util.List;
import java.util.Timer;

import net.tsz.afinal.FinalBitmap;

/**
 * 通用的弹窗
 */
public class AppDialog extends Dialog {

	/**
	 * Set only by initLoadingDialog from the loading image's background; while it is null,
	 * showLoading and hideLoading skip starting and stopping it.
	 */
	AnimationDrawable loadingAnimation;

	/**
	 * Context from the constructor, used for strings, resources, preferences and for creating the
	 * helper dialogs and adapters.
	 */
	Context context;

	/**
	 * Assigned in initLoadingDialog; setMessage dereferences it, so initLoadingDialog must run
	 * first.
	 */
	private TextView messageView;
	public static int instanceCount = 0;

	/**
	 * Set by showGameListDialog; showWithAnimation and hideWithAnimation use it directly, and
	 * onKeyDown turns the back key into an animated hide when it is non-null.
	 */
	GameListView gameListView;
	/**
	 * Both animations are loaded once in the constructor; hideAnimation gets a dismiss listener in
	 * hideWithAnimation and showAnimation is started in showWithAnimation.
	 */
	private Animation hideAnimation;
	private Animation showAnimation;

	public static Timer timer;

	/**
	 * Applies the TellanorDialog style and installs a default key listener, which many show
	 * methods later replace with their own or clear to null; touching outside the dialog cancels
	 * it.
	 */
	public AppDialog(Context context) {
		super(context, R.style.TellanorDialog);
		this.context = context;

		showAnimation = AnimationUtils.loadAnimation(context,
				R.anim.user_layout_down_anim);

		hideAnimation = AnimationUtils.loadAnimation(context,
				R.anim.user_layout_up_anim);

		setOnKeyListener(new DialogKeyListener(context));

		setCanceledOnTouchOutside(true);

	}

	/**
	 * Starts the frame animation only when initLoadingDialog has assigned it, then shows the
	 * dialog. An exception from show(), such as the one thrown when the host window is already
	 * gone, is printed and swallowed so the caller keeps running.
	 */
	public void showLoading() {
		if (loadingAnimation != null)
			loadingAnimation.start();

		try {
			this.show();
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

	}

	/**
	 * The confirm layout is built first so that ok_btn exists, then the SVIP icon is put to the
	 * left of its text. setCompoundDrawables draws with the drawable's own bounds, which is why
	 * setBounds sizes it from the vip_icon dimensions before it is attached.
	 */
	public void showDevicePermissionDialog(View.OnClickListener buyVipAction) {
		showConfirmDialog(
				context.getString(R.string.title_device_permission),
				context.getString(R.string.text_device_permission),
				buyVipAction,context.getString(R.string.button_device_permission_ok),
				new DismissButtonClickListener(this), context.getString(R.string.cancel));
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.svip_icon);
		drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(
				R.dimen.vip_icon_width), context.getResources()
				.getDimensionPixelSize(R.dimen.vip_icon_height));
		okButton.setCompoundDrawables(drawable, null, null, null);
	}

	public void setDialogView(View dialogView) {
		setContentView(dialogView);
	}

	/**
	 * 显示测试服务器提示框
	 * 
	 * @param server
	 *            要测试的服务器
	 * @param listener
	 *            测试服务器的回调
	 */
	public void showTestServerDialog(ServerEntity server,
									 ServerTestListener listener) {
		// The public progressBar field is filled before the test thread, which receives this
		// dialog, is started. The thread starts at once, while the dialog content is being set up.
		this.setContentView(R.layout.layout_room_testserver);
		progressBar = (ProgressBar) findViewById(R.id.test_progressBar);
		Button cancelBtn = (Button) findViewById(R.id.create_room_btn);
		cancelBtn.setOnClickListener(new ResetFlagDismissListener(this));
		new ServerTestThread(this, server, listener).start();
	}

	/**
	 * Public so that holders of this dialog can reach the server-test progress bar; null until
	 * showTestServerDialog runs.
	 */
	public ProgressBar progressBar;

	/**
	 * 显示判断用户手柄是否正常的弹窗
	 * 
	 * @param callback
	 *            回调用户选择手柄是否正常
	 */
	public void showCheckGamepadDialog(BooleanCallback callback) {
		// The dialog-level key listener is cleared so that key events reach the OK button's
		// listeners and the press-A image's listener, all three of which get the same callback.
		this.setContentView(R.layout.layout_checkgamepad_dialog);
		Button okBtn = (Button) findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new TvHelperClickListener(this, callback));
		okBtn.setOnKeyListener(new TvHelperKeyListener(this, callback));
		this.setOnKeyListener(null);
		ImageView aImg = (ImageView) this.findViewById(R.id.press_a_img);
		aImg.setOnKeyListener(new GamepadBackKeyListener(this, callback));
	}

	/**
	 * 显示创建房间的弹窗
	 * 
	 * @param callback
	 *            回调房间名和房间密码
	 */
	public void showHostDialog(TwoStringCallback callback) {
		// Room password buffer shared by the password button's listener and the create button's
		// listener, so the password built through one is the one the other hands to the callback
		// with the room name.
		StringBuilder sb = new StringBuilder();
		UserPreferences userConfig = UserPreferences.getInstance(context);

		this.setContentView(R.layout.layout_hostdialog);
		LinearLayout showkeyLayout = (LinearLayout) findViewById(R.id.show_key_layout);
		LinearLayout showkeyTipsLayout = (LinearLayout) findViewById(R.id.showkey_layout);
		TextView tipsTv = (TextView) findViewById(R.id.setroom_pwd_tips);
		;
		final EditText roomNameEditText = (EditText) findViewById(R.id.room_name_etx);
		// Room names are capped at 30 characters through AppUtils2.
		AppUtils2.limitInputLength(context, roomNameEditText, 30);

		Button createBtn = (Button) findViewById(R.id.create_room_btn);
		// The name-field key listener is installed before the VIP check and again in the else
		// branch, so both branches end with it; in the expired case the field is only made
		// disabled and unfocusable.
		this.setOnKeyListener(new DialogKeyListener(context, roomNameEditText));

		roomNameEditText.setText(String.format(context
				.getString(R.string.room_name), userConfig.getNickname()));
		if (userConfig.isVipExpired()) {
			roomNameEditText.setEnabled(false);
			roomNameEditText.setFocusable(false);
		} else {
			this.setOnKeyListener(new DialogKeyListener(context,
					roomNameEditText));
			roomNameEditText.setEnabled(true);
			roomNameEditText.setFocusable(true);
		}
		// Focus is moved off the name field onto the create button so D-pad navigation starts
		// there; the same two calls are repeated at the end after the listeners are attached.
		roomNameEditText.clearFocus();
		createBtn.requestFocus();

		final Button setRoomPwdBtn = (Button) findViewById(R.id.set_room_pwd_btn);
		setRoomPwdBtn.setOnClickListener(new RoomPwdClickListener(this,
				userConfig, sb, showkeyLayout, setRoomPwdBtn, tipsTv,
				showkeyTipsLayout, createBtn));
		createBtn.setOnClickListener(new RoomNameConfirmListener(this,
				roomNameEditText, callback, userConfig, sb));
		roomNameEditText.clearFocus();
		createBtn.requestFocus();
	}

	/**
	 * 显示显示游戏列表的弹窗
	 * 
	 * @param gameListView
	 *            GameListView 列表视图
	 */
	public void showGameListDialog(GameListView gameListView) {
		// Height starts at 600 px and is picked from the screen metrics in TellanorApplication.
		// Screens 480 px tall or less get 385. The else-if holds unless density is strictly
		// between 1.0 and 1.5, height is below 721 and the configured height exceeds 600, and only
		// that case keeps 600. Example: height 1080 at density 2.0 passes the test, is not density
		// 1.5, is not taller than 1400, so it uses game_list_dialog_hight.
		int listHeight = 600;
		this.gameListView = gameListView;
		this.setContentView(this.gameListView);
		this.setCanceledOnTouchOutside(true);
		// Kept in the window field; the dialog is anchored to the bottom edge before its size is
		// set.
		window = this.getWindow();

		window.setGravity(Gravity.BOTTOM);
		int configHeight = getContext().getResources().getInteger(
				R.integer.game_list_dialog_hight);

		if (TellanorApplication.screenHeight <= 480) {
			listHeight = 385;
		} else if (!(TellanorApplication.screenDensity > 1.0F)
				|| !(TellanorApplication.screenDensity < 1.5)
				|| TellanorApplication.screenHeight >= 721 || configHeight <= 600) {
			// 其余情况按屏幕选择高度，中等密度的小屏保持 600
			if (TellanorApplication.screenDensity == 1.5F && TellanorApplication.screenWidth <= 800) {
				listHeight = 360;
			} else if (TellanorApplication.screenHeight > 1500) {
				listHeight = 1250;
			} else if (TellanorApplication.screenHeight > 1400) {
				listHeight = 1280;
			} else {
				listHeight = configHeight;
			}
		}
		Log.i("ZQ", "height===>" + listHeight);
		// Full width, with the height chosen above in pixels.
		window.setLayout(LayoutParams.MATCH_PARENT, listHeight);
		gameListView.requestFocus();
		// The list takes focus and a key listener bound to it replaces the constructor's default.
		this.setOnKeyListener(new DialogKeyListener2(this.gameListView, context));

	}

	/**
	 * Holds the window from the last showGameListDialog call; the full-screen methods use their
	 * own local window variable.
	 */
	Window window;

	public void showInputDeviceDialog(Common.Input_Device deviceType,
			View.OnClickListener next) {
		// KEYBOARDANDMOUSE gets its own name; every other Input_Device value is described with the
		// joystick string. After the confirm layout is built, the key listener is swapped for a
		// gamepad listener that also receives next.
		String deviceName = context
				.getString(deviceType == Common.Input_Device.KEYBOARDANDMOUSE ? R.string.input_device_keyboard_mouse
						: R.string.input_device_joystick);
		String message = String.format(context.getString(R.string.input_device_tips_content),
				deviceName);
		String confirmText = context.getString(R.string.input_device_continue);
		String cancelText = context.getString(R.string.cancel);
		showConfirmDialog(
				context.getString(R.string.input_device_tips), message,
				next,
				confirmText, new CloseClickListener(this), cancelText);
		this.setOnKeyListener(new DialogGamepadKeyListener(this, next));
	}

	/**
	 * 显示购买VIP的弹窗
	 * 
	 * @param buyvipMsg
	 *            提示的信息
	 */
	public void showBuyVipDialog(String buyvipMsg) {
		// Uses the fixed buy-VIP title and delegates to showVipIconDialog, so the buttons and
		// their listeners come from there.
		String title = context.getString(R.string.buy_vip_dialog_title);
		showVipIconDialog(title, buyvipMsg);
	}

	/**
	 * 显示游币不足的弹窗
	 * 
	 * @param title
	 *            标示
	 * @param myCoin
	 *            你的游币数量
	 * @param useAval
	 *            是否可用
	 * @param chargePoints
	 *            首冲信息
	 * @param buyVipListener
	 *            购买VIP回调
	 * @param openVipListener
	 *            开通VIP回调
	 * @param myVipCoin
	 *            vip 游币
	 * @param isSvip
	 *            是否svip
	 */
	public void showChargeBuyDialog(String title, long myCoin,
			boolean useAval, ChargePointsEntity chargePoints,
			View.OnClickListener buyVipListener, View.OnClickListener openVipListener,
			double myVipCoin, boolean isSvip, boolean isGoldVip) {
		// The title is passed as the item name and null as the heading, so the layout's own
		// heading stays. useVip and isChargeItem are fixed to true, which turns on the balance
		// checks and the charge-item price display in showBuyDetailDialog.
		showBuyDetailDialog(null, title, myCoin, useAval, chargePoints,
				buyVipListener, openVipListener, true, myVipCoin, isSvip, isGoldVip, true);
	}

	/**
	 * 显示提示语和一个按钮的弹窗
	 * 
	 * @param message
	 *            提示信息
	 * @param okListener
	 *            确定回调
	 * @param oKText
	 *            确定按钮的文字
	 */
	public void showSingleButtonDialog(String message,
			View.OnClickListener okListener, String oKText) {
		// No title is passed, so the one-button layout keeps its own title text, and the message
		// is parsed as HTML through showMessageDialog.
		showMessageDialog(null,message, okListener, oKText);
	}

	/**
	 * 显示有俩个按钮的弹窗
	 * 
	 * @param message
	 *            提示语
	 * @param okListener
	 *            确定回调
	 * @param oKText
	 *            确定文字
	 * @param cancelListener
	 *            取消回调
	 * @param cancelText
	 *            取消文字
	 */
	public void showDualButtonDialog(String message,
			View.OnClickListener okListener, String oKText,
			View.OnClickListener cancelListener, String cancelText) {
		// Goes through showConfirmDialog with a null title, so no icon colouring applies and the
		// layout's title text stays.
		showConfirmDialog(null, message, okListener, oKText, cancelListener, cancelText);
	}

	/**
	 * 显示you don't have enough gold弹窗
	 * 
	 * @param message
	 *            提示信息
	 * @param okListener
	 *            确定回调
	 */
	public void showNoMoneyDialog(String message, View.OnClickListener okListener,
			boolean isBuyGoldMode) {
		// A null message leaves the layout's text. With isBuyGoldMode false, the message is
		// overwritten by the fixed no-coin text and the button text and icon switch to their
		// no-coin variants.
		this.setContentView(R.layout.layout_buygam_nomoney_dialog);
		TextView textview = (TextView) findViewById(R.id.nomoney_tips_tv);
		if (message != null)
			textview.setText(message);

		ImageView iconImg = (ImageView) findViewById(R.id.tips_icon_img);
		Button okbtn = (Button) findViewById(R.id.no_money_btn);
		if (!isBuyGoldMode) {
			textview.setText(R.string.no_coin_tips);
			okbtn.setText(R.string.go_sign);
			iconImg.setImageResource(R.drawable.no_coin_icon);

		}

		okbtn.setOnClickListener(okListener);
	}

	/**
	 * 显示VIP使用弹窗
	 * 
	 * @param title
	 *            显示的标题
	 * @param message
	 *            提示信息
	 */
	public void showVipIconDialog(String title, String message) {
		// The VIP icon is sized here, but showConfirmIconDialog only checks that it is non-null to
		// give the OK text the VIP colour; it is not attached to a view there.
		Drawable vipIcon = getContext().getResources().getDrawable(
				R.drawable.vip_icon);
		vipIcon.setBounds(0, 0, context.getResources().getDimensionPixelSize(
				R.dimen.vip_icon_width), context.getResources()
				.getDimensionPixelSize(R.dimen.vip_icon_height));
		showConfirmIconDialog(title, message,
				new GameStartClickListener(this), context.getString(R.string.buyvip_dialog_ok_str),
				new DismissPopupListener(this), context.getString(R.string.cancel), vipIcon);
	}

	/**
	 * 显示购买道具弹窗
	 * 
	 * @param buyTitle
	 *            显示的标题
	 * @param itemType
	 *            游戏类型
	 * @param myCoin
	 *            用户游币
	 * @param useAval
	 *            是否可用
	 * @param entity
	 *            首冲
	 * @param buyCoin
	 *            购买回调
	 * @param buyGold
	 *            购买回调
	 * @param useVip
	 *            是否vip可用
	 * @param myVipCoin
	 *            vip游币
	 */
	public void showBuyItemDialog(String buyTitle, String itemType,
			long myCoin, boolean useAval, ChargePointsEntity entity,
			View.OnClickListener buyCoin, View.OnClickListener buyGold, boolean useVip,
			double myVipCoin) {
		// isSvip, isGoldVip and isChargeItem are all false, so the charge-item price block is
		// skipped and only the base prices and the balance checks apply.
		showBuyDetailDialog(buyTitle, itemType, myCoin, useAval, entity,
				buyCoin, buyGold, useVip, myVipCoin, false,false, false);
	}

	/**
	 * 显示购买详情弹窗
	 * 
	 * @param buyTitle
	 *            标题
	 * @param itemName
	 *            游戏名
	 * @param myCoin
	 *            用户游币
	 * @param useAval
	 *            是否可用
	 * @param entity
	 *            首冲
	 * @param buyCoin
	 *            购买回调
	 * @param buyGold
	 *            购买回调
	 * @param useVip
	 *            vip可用
	 * @param myVipCoin
	 *            vip游币
	 * @param isSvip
	 *            是否svip用户
	 */
	public void showBuyDetailDialog(String buyTitle, String itemName,
			long myCoin, boolean useAval, ChargePointsEntity entity,
			View.OnClickListener buyCoin, View.OnClickListener buyGold, boolean useVip,
			double myVipCoin, boolean isSvip, boolean isGoldVip, boolean isChargeItem) {
		// Full-screen layout showing the item's validity period, the gift-coin and gold balances
		// and both prices. A price of -1 means that currency can't be used: the price reads
		// no_price and its button is disabled and unfocusable. When useVip is set and the balance
		// is below the price, the button opens a tips flow on a fresh AppDialog instead of calling
		// the purchase listener.
		this.setContentView(R.layout.layout_buydialog);
		Window window = this.getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView timeTv = (TextView) findViewById(R.id.time_tv);
		TextView buyNameTextView = (TextView) findViewById(R.id.buyname_tv);
		TextView buyTitleTextView = (TextView) findViewById(R.id.title_tv);

		String message = "";

		if (buyTitle != null)
			buyTitleTextView.setText(buyTitle);

		buyNameTextView.setText(itemName);
		// entity must be non-null. deadline_time_increase is treated as seconds: 1000L turns it
		// into milliseconds added to now, and secondsToDays shows it as days. Example: 604800 s
		// gives now plus 604,800,000 ms, shown as 7 days.
		long serverTime = entity.getDeadline_time_increase();
		// 道具的过期时间
		String itemDeadline = AppUtils.formatDateTime(System.currentTimeMillis()
				+ 1000L * serverTime);

		String vipDeadline = itemDeadline;
		// With useAval false, the shown deadline is (serverTime + myCoin) seconds turned into
		// milliseconds, not an offset from now, so myCoin acts as a time in seconds here.
		if (!useAval)
			vipDeadline = AppUtils.formatDateTime(
					(serverTime + myCoin) * 1000L);

		message = String.format(context.getString(R.string.buy_game_tips),
				AppUtils2.secondsToDays(serverTime), vipDeadline);
		timeTv.setText(message);

		// myCoin of -1 hides the validity text entirely.
		if(myCoin == -1) {
			timeTv.setVisibility(View.GONE);
		}else {
			timeTv.setVisibility(View.VISIBLE);
		}
		UserPreferences userConfig = UserPreferences.getInstance(context);
		TextView myCoinTv = (TextView) this.findViewById(R.id.coin_balance_tv);
		myCoinTv.setText("" + userConfig.getGiftCoin());
		myCoinTv.setSelected(true);
		
		TextView bugCoinPriceTv = (TextView) this.findViewById(R.id.coin_price_tv);
		TextView buyCoinLabTv = (TextView) this.findViewById(R.id.coin_lab_tv);
		bugCoinPriceTv.setText(entity.getCoin() == -1 ? context.getString(R.string.no_price) : "" + entity.getCoin());
		
		Button buyCoinBtn = (Button) findViewById(R.id.use_coin_buy_btn);
		if(entity.getCoin() == -1) {
			buyCoinBtn.setEnabled(false);
			buyCoinBtn.setFocusable(false);
		}else {
			buyCoinBtn.setEnabled(true);
			buyCoinBtn.setFocusable(true);
		}
		// Helper dialog handed to the insufficient-balance listeners; a new one is created on
		// every call, whichever listeners end up attached.
		AppDialog payDialog = new AppDialog(context);
		// Example: gift coin 50, price 80 and useVip true gives NoCoinTipsListener. A price of -1
		// is never above a balance of 0 or more, so that case keeps buyCoin, and the button is
		// disabled anyway.
		if (userConfig.getGiftCoin() < entity.getCoin() && useVip) {
			buyCoinBtn.setOnClickListener(new NoCoinTipsListener(this, payDialog));
		}else {
			buyCoinBtn.setOnClickListener(buyCoin);
		}

		TextView myGoldTv = (TextView) this.findViewById(R.id.gold_balance_tv);
		myGoldTv.setText("" + userConfig.getGold());
		myGoldTv.setSelected(true);
		TextView bugGoldPriceTv = (TextView) this.findViewById(R.id.gold_price_tv);
		bugGoldPriceTv.setText(entity.getGold() == -1 ? context.getString(R.string.no_price) : "" + entity.getGold());
		
		Button buyGoldBtn = (Button) findViewById(R.id.use_gold_buy_btn);
		TextView buyGoldLab = (TextView) this.findViewById(R.id.gold_price_lab_tv);
		TextView goldTips = (TextView) this.findViewById(R.id.gold_tips);
		TextView coinTips = (TextView) this.findViewById(R.id.coin_tips);
		// For charge items with VIP not expired, the raw prices are struck through under the
		// original-price label and the actual prices go into the tips. With VIP expired, both tips
		// show svip_buycharge_tips1. Then, when isSvip and isVipExpire() hold, or isGoldVip and
		// isVipExpired() hold, the coin tip and the coin button text switch to the buy-VIP prompt.
		if(isChargeItem) {
			if (!userConfig.isVipExpire()) {
				coinTips.setVisibility(View.VISIBLE);
				goldTips.setVisibility(View.VISIBLE);
				
				if(entity.getGold() != -1) {
					buyGoldLab.setText(R.string.original_price_lab);
					goldTips.setVisibility(View.VISIBLE);
					goldTips.setText(context.getString(R.string.price_lab)+entity.getGold());
					// setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG.
					bugGoldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
				
				// The price fields are rewritten with raw_coin and raw_gold, while a coin or gold
				// value of -1 still shows no_price.
				bugCoinPriceTv.setText(entity.getCoin() == -1 ? context.getString(R.string.no_price) : "" + entity.getRaw_coin());
				bugGoldPriceTv.setText(entity.getGold() == -1 ? context.getString(R.string.no_price) : "" + entity.getRaw_gold());
				
				if(entity.getCoin() != -1) {
					buyCoinLabTv.setText(R.string.original_price_lab);
					goldTips.setVisibility(View.VISIBLE);
					coinTips.setText(context.getString(R.string.price_lab)+entity.getCoin());
					bugCoinPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}else {
				coinTips.setVisibility(View.VISIBLE);
				coinTips.setText(R.string.svip_buycharge_tips1);
				goldTips.setVisibility(View.VISIBLE);
				goldTips.setText(R.string.svip_buycharge_tips1);
			}
			if (isSvip && userConfig.isVipExpire()) {
				coinTips.setText(R.string.only_svip_buy_tips);
				buyCoinBtn.setText(R.string.buy_vip_lab);
			}else if (isGoldVip && userConfig.isVipExpired()) {
				coinTips.setText(R.string.only_vip_buy_tips);
				buyCoinBtn.setText(R.string.buy_vip_lab);
			}
		}

		if(entity.getGold() == -1) {
			buyGoldBtn.setEnabled(false);
			buyGoldBtn.setFocusable(false);
		}else {
			buyGoldBtn.setEnabled(true);
			buyGoldBtn.setFocusable(true);
		}
		// With no coin price, the coin tip is hidden but keeps its space, even if the charge-item
		// block made it visible.
		if(entity.getCoin() == -1) {
			coinTips.setVisibility(View.INVISIBLE);
		}
		// Same rule as for the coin button, using the gold balance and RechargeTipsListener.
		if (userConfig.getGold() < entity.getGold() && useVip) {
			buyGoldBtn.setOnClickListener(new RechargeTipsListener(this, payDialog));
		}else {
			buyGoldBtn.setOnClickListener(buyGold);
		}



	}

	/**
	 * 显示选择付款方式的弹窗
	 * 
	 * @param title
	 *            标题
	 * @param tips
	 *            提示信息
	 * @param aLipayListener
	 *            阿里支付回调
	 * @param wxListener
	 *            微信支付回调
	 */
	public void showPayTypeDialog(String title, String tips,
			View.OnClickListener aLipayListener, View.OnClickListener wxListener) {
		// Only the title is null-checked; tips is set as given and each payment button gets its
		// listener directly.
		this.setContentView(R.layout.layout_choosepay_type);
		TextView tipsTextView = (TextView) this.findViewById(R.id.tips_tv);
		TextView titleTextView = (TextView) this.findViewById(R.id.title_tv);
		if (title != null)
			titleTextView.setText(title);
		tipsTextView.setText(tips);
		Button alipayBtn = (Button) this.findViewById(R.id.alipay_btn);
		alipayBtn.setOnClickListener(aLipayListener);
		Button wxPayBtn = (Button) this.findViewById(R.id.wx_btn);
		wxPayBtn.setOnClickListener(wxListener);
	}

	/**
	 * 显示提示弹窗
	 * 
	 * @param title
	 *            显示的标题
	 * @param message
	 *            提示信息
	 * @param okListener
	 *            确定回调
	 * @param oKText
	 *            确定文字
	 */
	public void showMessageDialog(String title,String message, View.OnClickListener okListener,
			String oKText) {
		// HTML parsing stays on because isHtmlOff is false.
		showOneButtonDialog(title, message, okListener, oKText, false);
	}

	/**
	 * 显示提示弹窗
	 */
	public void showConfirmDialog(String title, String message,
			View.OnClickListener okListener, String oKText,
			View.OnClickListener cancelListener, String clcText) {
		// Same as showConfirmIconDialog with no drawable, so the OK text keeps the layout's
		// colour.
		showConfirmIconDialog(title, message, okListener, oKText, cancelListener, clcText, null);
	}


	public void showConfirmIconDialog(String title, String message,
			View.OnClickListener okListener, String oKText,
			View.OnClickListener cancelListener, String clcText,Drawable drawable) {
		// The message is parsed with Html.fromHtml, so markup in it is rendered. The drawable is
		// only tested for null to give the OK text the VIP colour. OK takes focus, so a D-pad
		// confirm reaches it first.
		this.setContentView(R.layout.layout_dialog);
		TextView messageTextView = (TextView) this
				.findViewById(R.id.dialog_message);
		
		TextView titleTextView = (TextView) this.findViewById(R.id.title_tv);
		if (title != null)
			titleTextView.setText(title);
		
		messageTextView.setText(Html.fromHtml(message));
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		if (drawable != null)
			okButton.setTextColor(getContext().getResources().getColor(
					R.color.topgame_vip_color));
		okButton.setText(oKText);
		okButton.setOnClickListener(okListener);
		okButton.requestFocus();

		Button cancelButton = (Button) this.findViewById(R.id.cancel_btn);
		cancelButton.setText(clcText);
		cancelButton.setOnClickListener(cancelListener);
	}

	/**
	 * 显示三个按钮的弹窗
	 */
	public void showThreeButtonDialog(String title, String message,
			View.OnClickListener okListener, String oKText,
			View.OnClickListener cancelListener, String clcText,
			View.OnClickListener noShowListener, String noShowText) {
		// Unlike the two-button form, the message is set as plain text without HTML parsing; OK
		// takes the initial focus.
		this.setContentView(R.layout.layout_dialog_three);
		TextView messageTextView = (TextView) this
				.findViewById(R.id.dialog_message);
		messageTextView.setText(message);
		
		TextView titleTextView = (TextView) this.findViewById(R.id.title_tv);
		if (title != null)
			titleTextView.setText(title);
		
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		okButton.setText(oKText);
		okButton.setOnClickListener(okListener);
		okButton.requestFocus();

		Button cancelButton = (Button) this.findViewById(R.id.cancel_btn);
		cancelButton.setText(clcText);
		cancelButton.setOnClickListener(cancelListener);
		Button noshowButton = (Button) this.findViewById(R.id.no_show_btn);
		noshowButton.setText(noShowText);
		noshowButton.setOnClickListener(noShowListener);
	}

	/**
	 * 显示有一个按钮的弹窗
	 */
	public void showOneButtonDialog(String title, String message,
			View.OnClickListener okListener, String oKText, boolean isHtmlOff) {
		// isHtmlOff true sets the message as plain text; false parses it as HTML first.
		this.setContentView(R.layout.layout_one_btn_dialog);

		TextView titleTextView = (TextView) this.findViewById(R.id.title_tv);
		if (title != null)
			titleTextView.setText(title);

		TextView messageTextView = (TextView) this
				.findViewById(R.id.dialog_message);

		messageTextView
				.setText(isHtmlOff ? message : Html.fromHtml(message));
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		okButton.setText(oKText);
		okButton.setOnClickListener(okListener);
		okButton.requestFocus();
	}

	/**
	 * 显示房间消息为空的提示框
	 * 
	 * @param title
	 *            显示的标题
	 * @param message
	 *            提示信息
	 * @param callback
	 *            提交回调
	 */
	public void showChatEmptyDialog(String title, String message,
									StringCallback callback) {
		// The empty-message tip is passed on as cmpMsg, which the send button's listener receives
		// along with the callback.
		String emptyMsg = context.getString(R.string.chat_msg_empty_tips);
		showChatMsgDialog(title, message, emptyMsg, callback);

	}

	/**
	 * 显示支付宝支付的界面
	 * 
	 * @param title
	 *            显示的标题
	 * @param imgQrUrl
	 *            支付的二维码url
	 * @param payType
	 *            支付的类型
	 * @param actionButton
	 *            刷新页面的回调
	 */
	public void showAlipayDialog(String title, String imgQrUrl, String payType, View.OnClickListener actionButton) {
		// FinalBitmap loads the QR image from imgQrUrl into qr_img, and the finish button gets
		// actionButton.
		this.setContentView(R.layout.layout_alipaydialog);
		FinalBitmap finalBitmap = FinalBitmap.create(context);

		TextView titleTextView = (TextView) this.findViewById(R.id.title_tv);
		if (title != null)
			titleTextView.setText(title);

		finalBitmap.display((ImageView) this.findViewById(R.id.qr_img), imgQrUrl);

		TextView payTypeTv = (TextView) findViewById(R.id.pay_type_tips);
		payTypeTv.setText(payType);

		Button finishButton = (Button) this.findViewById(R.id.paysuccess_refresh_btn);
		finishButton.setOnClickListener(actionButton);
	}

	/**
	 * 显示房间聊天信息的弹窗
	 */
	public void showChatMsgDialog(String title, String message, String cmpMsg,
								  StringCallback callback) {

		// The title is set without a null check. Input is capped at 60 characters and prefilled
		// with message; send gets the field, the callback and cmpMsg.
		this.setContentView(R.layout.layout_chatmsg_dialog);
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		
		titleTv.setText(title);
		
		final EditText nameEtx = (EditText) findViewById(R.id.chat_etx);
		AppUtils2.limitInputLength(context, nameEtx, 60);
		nameEtx.setText(message);
		Button okBtn = (Button) findViewById(R.id.send_chant_msg_btn);
		Button canBtn = (Button) findViewById(R.id.cancel_btn);
		canBtn.setOnClickListener(new DismissCancelListener(this));
		okBtn.setOnClickListener(new NameInputConfirmListener(this, nameEtx, callback, cmpMsg));
	}

	/**
	 * 显示设置房间密码的弹窗
	 */
	public void showSetRoomPwdDialog(StringBuilder tempSb, PasswordChangeCallback callback) {
		// Works on a copy of tempSb, so key presses change sb while tempSb keeps the starting
		// password; both are handed to the clear listeners. Each existing character is drawn into
		// the roomname_layout child at the same index: A, B, X and Y get their button images,
		// other characters leave the slot visible with its current background, and indexes past
		// the last child are skipped because getChildAt returns null there.
		this.setContentView(R.layout.layout_setroompwd_dialog);
		StringBuilder sb = new StringBuilder();
		sb.append(tempSb);

		Logger2.log("tempSb==>" + tempSb.length());
		LinearLayout viewGroupTv = (LinearLayout) findViewById(R.id.roomname_layout);

		FrameLayout showKey = (FrameLayout) findViewById(R.id.key_tips_layout);
		viewGroupTv.setOnFocusChangeListener(new FocusVisibilityListener(this, showKey));

		Button finishBtn = (Button) findViewById(R.id.finish_btn);
		if (sb != null && sb.length() > 0) {

			for (int i = 0; i < sb.length(); i++) {
				char key = sb.charAt(i);
				ImageView pwdSymbol = (ImageView) viewGroupTv.getChildAt(i);
				if (pwdSymbol != null) {
					pwdSymbol.setVisibility(View.VISIBLE);
					switch (key) {
					case 'A':// a
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_a);
						break;

					case 'B':// B
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_b);
						break;

					case 'X':// x
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_x);

						break;
					case 'Y':// y
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_y);

						break;

					default:
						break;
					}

				}
			}
		}

		// Each face-button icon has its own listener over the same sb, finish button and symbol
		// row.
		ImageView aIcon = (ImageView) findViewById(R.id.a_icon);
		aIcon.setOnClickListener(new PasswordAInputListener(this, sb, finishBtn, viewGroupTv));
		ImageView bIcon = (ImageView) findViewById(R.id.b_icon);
		bIcon.setOnClickListener(new PasswordBInputListener(this, sb, finishBtn, viewGroupTv));
		ImageView xIcon = (ImageView) findViewById(R.id.x_icon);
		xIcon.setOnClickListener(new PasswordXInputListener(this, sb, finishBtn, viewGroupTv));
		ImageView yIcon = (ImageView) findViewById(R.id.y_icon);
		yIcon.setOnClickListener(new PasswordYInputListener(this, sb, finishBtn, viewGroupTv));

		// The dialog-level key listener is cleared so that gamepad keys reach the symbol row's
		// listener.
		this.setOnKeyListener(null);

		viewGroupTv.setOnKeyListener(new GamepadPasswordKeyListener(this, sb, finishBtn, viewGroupTv));

		final Button clearPwdBtn = (Button) this.findViewById(R.id.clear_pwd_btn);
		clearPwdBtn.setOnKeyListener(new GamepadPasswordClearKeyListener(
				this, viewGroupTv, tempSb, sb));

		clearPwdBtn.setOnClickListener(new ClearPwdClickListener(this, viewGroupTv, tempSb, sb));

		// Without a callback, finish only gets CloseDialogListener; with one, PwdConfirmListener
		// receives the callback and sb.
		if (callback == null)
			finishBtn.setOnClickListener(new CloseDialogListener(this));
		else
			finishBtn.setOnClickListener(new PwdConfirmListener(this, callback, sb));

	}

	/**
	 * 显示用户标示选择的弹窗
	 */
	public void showUserIconDialog(List<UserIconEntity> iconList, UserIconCallback callback) {
		// Full-screen grid filled by LayoutUsericonItemAdapter; the item listener gets both the
		// callback and the adapter.
		this.setContentView(R.layout.layout_usericondialog);
		Window window = this.getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		GridView iconGridView = (GridView) this.findViewById(R.id.icon_gridview);
		LayoutUsericonItemAdapter adapter = new LayoutUsericonItemAdapter(context);
		adapter.setObjects(iconList);
		iconGridView.setAdapter(adapter);

		iconGridView.setOnItemClickListener(new UserIconItemClickListener(this, callback, adapter));
	}

	/**
	 * 显示充值点的底部弹窗
	 */
	public void showChargePointDialog(List<ChargePointsEntity> chargePointsEntities, PositionCallback callback) {
		// A null list leaves the layout as inflated. Otherwise old views are removed and one
		// DialogChargePointItem is added per entry, with each root layout reporting its list index
		// to the callback; the third item, for example, reports 2.
		this.setContentView(R.layout.layout_choose_chargepoint_dialog);
		LinearLayout itemLayout = (LinearLayout) this
				.findViewById(R.id.chargepoint_layout);
		if (chargePointsEntities != null) {
			itemLayout.removeAllViews();
			for (int i = 0; i < chargePointsEntities.size(); i++) {
				ChargePointsEntity entity = chargePointsEntities.get(i);
				DialogChargePointItem dialogChargePointItem = new DialogChargePointItem(
						context, entity);
				LinearLayout rootView = dialogChargePointItem.getRootLayout();

				rootView.setOnClickListener(new CallbackClickListener(this, callback, i));

				itemLayout.addView(dialogChargePointItem);

				// Every item after the first gets a left margin of text_24. The params are read
				// after addView, so they are the LinearLayout params the cast expects.
				if (i > 0) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogChargePointItem
							.getLayoutParams();
					params.leftMargin = context.getResources()
							.getDimensionPixelSize(R.dimen.text_24);
					dialogChargePointItem.setLayoutParams(params);
				}
			}

		}
	}

	/**
	 * 显示购买VIP底下弹窗
	 */
	public void showBuyVipListDialog(List<VipInfoEntity> vipInfoList, List<VipInfoEntity> buyVipList,
									 VipInfoSelectCallback callback) {
		// The balance line shows the gold balance. The price grid's listeners are attached before
		// the early return, so with a null or empty buyVipList the grid has listeners but no
		// adapter, and the type grid and the buy button are left unwired.
		this.setContentView(R.layout.layout_buysvipdialog);
		Window window = this.getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView balanceTv = (TextView) findViewById(R.id.balance_tv);
		balanceTv.setText(String.format(context.getString(R.string.gold_blance_tips), UserPreferences.getInstance(context).getGold()));

		UserPreferences config = UserPreferences.getInstance(context);
		final GridView gridView = (GridView) findViewById(R.id.vip_price_gridview);
		final VipInfoAdapter adapter = new VipInfoAdapter(context);
		gridView.setOnItemClickListener(new VipInfoItemClickListener(this, adapter));
		gridView.setOnTouchListener(new VipInfoTouchListener(this, adapter));
		if (buyVipList == null || buyVipList.size() <= 0)
			return;

		final GridView buyTypeGridView = (GridView) findViewById(R.id.vip_type_gridview);

		final Button buyVipBtn = (Button) findViewById(R.id.buy_vip_btn);

		Handler handler = new FocusHandler(this, buyVipBtn, buyTypeGridView);

		final VipTypeAdapter buyTypeAdapter = new VipTypeAdapter(context);

		buyTypeGridView.setOnItemSelectedListener(new VipTypeSelectedListener(this, adapter, buyVipList,
                vipInfoList, gridView, buyTypeAdapter, handler));
		
		buyTypeGridView.setOnItemClickListener(new VipTypeClickListener(this, adapter,
				buyVipList, vipInfoList, gridView, buyTypeAdapter));
		buyTypeGridView.setOnFocusChangeListener(new VipInfoFocusListener(this, adapter));

		Logger2.log("==>" + config.getVipRemainDay() + "   " + config.getSvipRemainDay());
		// One VIP type when VIP is expired; otherwise two when VIP days exceed SVIP days by more
		// than 31, else one. Example: 100 VIP days and 40 SVIP days differ by 60, so 2.
		buyTypeAdapter.setmVipTypeCount(
				config.isVipExpired() ? 1: config.getVipRemainDay() - config.getSvipRemainDay() > 31 ? 2 : 1);
		buyTypeGridView.setNumColumns(buyTypeAdapter.getCount());
		buyTypeGridView.setAdapter(buyTypeAdapter);
		ListViewMeasureUtils.measureGridHeight(buyTypeGridView, buyTypeAdapter.getCount());
		// A single type is not focusable, so D-pad focus skips the type row.
		if (buyTypeAdapter.getCount() == 1) {
			buyTypeGridView.setEnabled(true);
			buyTypeGridView.setFocusable(false);
		}
		// The price grid gets one column per entry and selects the last entry; the adapter starts
		// unfocused.
		adapter.setDatas(buyVipList);
		gridView.setNumColumns(buyVipList.size());
		gridView.setAdapter(adapter);
		ListViewMeasureUtils.measureGridLayoutSize(gridView, buyVipList.size());
		gridView.setSelection(buyVipList != null && buyVipList.size() > 0 ? buyVipList.size() -1 : 0);
		adapter.setFocuse(false);
		buyVipBtn.setOnFocusChangeListener(new VipInfoFocusChangeListener(this, adapter));
		// Message 1 reaches FocusHandler 90 ms later, after the adapters, sizes and selection are
		// set.
		handler.sendEmptyMessageDelayed(1, 90);
		buyVipBtn.setOnClickListener(new VipInfoConfirmListener(this, adapter, callback));
	}

	/**
	 * 显示房间管理的弹窗
	 * 
	 * @param playerInfos
	 *            玩家信息
	 * @param roominfo
	 *            房间信息
	 * @param strcallback
	 *            提交回调
	 */
	public void showRoomManagerDialog(
			final GsNotify.PlayerInfo.OnePlayerInfo[] playerInfos,
			GlsNotify.GlsRoomInfo roominfo, StringPairCallback strcallback) {
		// Shows room name, region, elapsed time, entry count, seat icons and password for managing
		// a room, and prebuilds three helper dialogs for the listeners. playerInfos must be
		// non-empty and the stored user id must be a string Integer.parseInt can read, or an
		// exception propagates.
		this.setContentView(R.layout.layout_roommanager_dialog);
		Window window = this.getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout playerPostionLayout = (LinearLayout) this.findViewById(R.id.player_postion_Layout);

		EditText roomNameTv = (EditText) findViewById(R.id.room_name_etx);
		AppUtils2.limitInputLength(context, roomNameTv, 30);

		TextView regionTextView = (TextView) findViewById(R.id.reggion_name_tv);
		TextView totalTimeTextView = (TextView) findViewById(R.id.room_time_tv);
		TextView inRoomCountTv = (TextView) findViewById(R.id.room_comincount_tv);
		ImageView pwdLockIcon = (ImageView) findViewById(R.id.room_lock_icon);
		ImageView fullRoomIcon = (ImageView) findViewById(R.id.room_full_icon);
		final Button changePwdBtn = (Button) findViewById(R.id.change_pwd_btn);
		final Button finishBtn = (Button) findViewById(R.id.ok_btn);

		UserPreferences userConfig = UserPreferences.getInstance(context);
		// The current user is master only when slot 0 holds their account and that slot's player
		// index is 0.
		final boolean isMaster = (playerInfos[0].s_AccountID == Integer
				.parseInt(userConfig.getUserId()) && playerInfos[0].s_PlayerIndex == 0);

		final LinearLayout pwdLayout = (LinearLayout) this.findViewById(R.id.room_pwd_layout);
		final TextView noPwdTipsTv = (TextView) findViewById(R.id.not_roompwd_tv);

		if (userConfig.isVipExpire()) {
			roomNameTv.setEnabled(false);
			roomNameTv.setFocusable(false);
		} else {
			this.setOnKeyListener(new DialogKeyListener(context, roomNameTv));
		}
		roomNameTv.clearFocus();
		finishBtn.requestFocus();

		// Three helper dialogs are built here but not shown: the open-VIP prompt, the
		// room-password tip whose OK listener also gets the open-VIP prompt, and the not-master
		// notice. Each listener also gets this dialog.
		final AppDialog openVipDialog = new AppDialog(context);
		openVipDialog.showConfirmDialog(
				context.getString(R.string.buyvip_dialog_ok_str),
				context.getString(R.string.buy_vip_ingame),
				new BuyVipOrRechargeListener(this, openVipDialog),
				context.getString(R.string.now_update_vip_lab),
				new DismissPwdDialogListener(this, openVipDialog),
				context.getString(R.string.after_update_vip_lab));
		final AppDialog roomPwdTipsDialog = new AppDialog(context);
		roomPwdTipsDialog
				.showConfirmDialog(
						context.getString(R.string.adv_room_manager_title),
						context.getString(R.string.adv_room_manager_tips),
						new DismissAndShowListener(this, roomPwdTipsDialog, openVipDialog),
						context.getString(R.string.buysvip_dialog_ok_str),
						new HideDialogListener(this, roomPwdTipsDialog),
						context.getString(R.string.cancel));

		final AppDialog notMasterTipsDialog = new AppDialog(context);
		notMasterTipsDialog.showMessageDialog(context.getString(R.string.not_limits_lab),
				context.getString(R.string.not_roommaster_lab),
				new DismissOkListener(this, notMasterTipsDialog),
				context.getString(R.string.ok));

		// sb starts as the room's current password and is shared by the lock toggle and the OK
		// listener.
		final StringBuilder sb = new StringBuilder();
		sb.delete(0, sb.length());
		sb.append(roominfo.s_RoomPasswd);

		// 设置密码锁的显示与设置
		changePwdBtn.setOnClickListener(new PwdLockToggleListener(this, 
                isMaster, userConfig, sb, pwdLockIcon, pwdLayout, noPwdTipsTv, 
                roomPwdTipsDialog, notMasterTipsDialog));

		playerPostionLayout.removeAllViews();
		// haveEmpty starts true and turns false at any empty seat, so the full-room icon at the
		// end shows only when no seat is empty.
		boolean haveEmpty = true;
		for (int i = 0; i < playerInfos.length; i++) {
			ImageView playIcon = new ImageView(this.getContext());
			GsNotify.PlayerInfo.OnePlayerInfo onePlayerInfo = playerInfos[i];
			// Icon ids are a base drawable id plus s_PlayerIndex, so each base must be followed by
			// consecutive drawables in index order. The user's own seat uses player_l_icon, and an
			// empty seat ends with the locker icon whichever icon was set before.
			if (onePlayerInfo.s_AccountID == Integer.parseInt(UserPreferences
					.getInstance(context).getUserId()))
				playIcon.setImageResource(R.drawable.player_l_icon
						+ onePlayerInfo.s_PlayerIndex);
			else
				playIcon.setImageResource(R.drawable.room_normal_player_icon
						+ onePlayerInfo.s_PlayerIndex);
			boolean isEmpty = onePlayerInfo.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.EMPTY;
			if (isEmpty) {
				playIcon.setImageResource(R.drawable.room_mini_locaker_icon
						+ onePlayerInfo.s_PlayerIndex);
				haveEmpty = false;
			}

			playerPostionLayout.addView(playIcon);

			// Params are read after addView: an ImageView made in code has none until it is added,
			// and the LinearLayout then supplies its own type.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playIcon
					.getLayoutParams();
			params.leftMargin = 5;
			playIcon.setLayoutParams(params);
		}

		GlsNotify.GlsRoomList.Room room = roominfo.s_RoomInfo;
		
		roomNameTv.setText(room.s_RoomBaseInfo.s_RoomName);
		
		// Name editing is disabled with an expired VIP; otherwise the dialog key listener bound to
		// the name field is installed.
		if (userConfig.isVipExpired()) {
			roomNameTv.setEnabled(false);
			roomNameTv.setFocusable(false);
		} else {
			this.setOnKeyListener(new DialogKeyListener(context, roomNameTv));
		}

		inRoomCountTv.setText(String.format(context
				.getString(R.string.room_comein_count),
				room.s_RoomBaseInfo.s_AccessTimes));
		totalTimeTextView.setText(AppUtils2.formatDuration(context,
				room.s_RoomBaseInfo.s_ElapsedTime));
		regionTextView.setText(room.s_RoomRegion.s_RegionName);

		// Password characters map to the pwdLayout child at the same index, so that layout needs
		// at least as many children as the password has characters.
		if (room.s_RoomBaseInfo.s_NeedPasswd) {
			noPwdTipsTv.setVisibility(View.GONE);
			pwdLockIcon.setVisibility(View.VISIBLE);
			pwdLayout.setVisibility(View.VISIBLE);
			final String pwd = roominfo.s_RoomPasswd;

			Logger2.log("pwd==>" + (pwd != null ? pwd.length() : 0));
			if (pwd != null) {
				for (int j = 0; j < pwd.length(); j++) {
					char key = pwd.charAt(j);
					ImageView pwdSymbol = (ImageView) pwdLayout.getChildAt(j);
					pwdSymbol.setVisibility(View.VISIBLE);
					switch (key) {
					case 'A':// a
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_a);
						break;

					case 'B':// B
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_b);
						break;

					case 'X':// x
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_x);

						break;
					case 'Y':// y
						pwdSymbol.setBackgroundResource(R.drawable.room_pwd_y);

						break;

					default:
						break;
					}

				}
			}

		} else {
			pwdLayout.setVisibility(View.GONE);
			noPwdTipsTv.setVisibility(View.VISIBLE);
			pwdLockIcon.setVisibility(View.GONE);
		}

		fullRoomIcon.setVisibility(haveEmpty ? View.VISIBLE : View.GONE);

		// OK receives the master flag, the name field, the password buffer and the not-master
		// dialog along with the callback.
		finishBtn.setOnClickListener(new RoomManagerOkListener(this, 
				isMaster, strcallback, roomNameTv, sb, notMasterTipsDialog));
	}

	/**
	 * 显示房主指定的弹窗
	 * 
	 * @param players
	 *            玩家信息
	 * @param currentPlayer
	 *            被选中的玩家
	 * @param kickOut
	 *            点击把某人摔出去的回调
	 * @param switchMasterListener
	 *            交换房主位置的回调
	 * @param cancelListener
	 *            取消回调
	 */
	public void showGameMasterSwitchDialog(OnePlayerInfo[] players,
			OnePlayerInfo currentPlayer, View.OnClickListener kickOut,
			View.OnClickListener switchMasterListener, View.OnClickListener cancelListener) {
		// Draws every seat, highlighting the one whose account id matches currentPlayer; other
		// seats use the locker icon when empty or the normal icon, with ids built as base plus
		// player index as in showRoomManagerDialog.
		this.setContentView(R.layout.layout_gamemaster_switch_dialog);
		LinearLayout playerPostionLayout = (LinearLayout) this
				.findViewById(R.id.player_postion_Layout);
		playerPostionLayout.removeAllViews();
		for (int i = 0; i < players.length; i++) {
			ImageView playIcon = new ImageView(this.getContext());
			GsNotify.PlayerInfo.OnePlayerInfo onePlayerInfo = players[i];
			if (onePlayerInfo.s_AccountID == currentPlayer.s_AccountID)
				playIcon.setImageResource(R.drawable.player_l_icon
						+ onePlayerInfo.s_PlayerIndex);
			else {
				boolean isEmpty = onePlayerInfo.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.EMPTY;
				if (isEmpty)
					playIcon.setImageResource(R.drawable.room_mini_locaker_icon
							+ onePlayerInfo.s_PlayerIndex);
				else
					playIcon.setImageResource(R.drawable.room_normal_player_icon
							+ onePlayerInfo.s_PlayerIndex);
			}
			playerPostionLayout.addView(playIcon);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playIcon
					.getLayoutParams();
			params.leftMargin = 5;
			playIcon.setLayoutParams(params);
		}

		TextView nick = (TextView) this.findViewById(R.id.player_nick_tv);
		Drawable vipIcon = getContext().getResources().getDrawable(
				R.drawable.vip_name_icon);
		vipIcon.setBounds(0, 0, context.getResources().getDimensionPixelSize(
				R.dimen.vip_name_icon_width), context.getResources()
				.getDimensionPixelSize(R.dimen.vip_name_icon_height));

		Drawable svipIcon = getContext().getResources().getDrawable(
				R.drawable.svip_name_icon);
		svipIcon.setBounds(0, 0, context.getResources().getDimensionPixelSize(
				R.dimen.vip_name_icon_width), context.getResources()
				.getDimensionPixelSize(R.dimen.vip_name_icon_height));
		nick.setText(currentPlayer.s_NickName);
		// An SVIP level above 0 wins over VIP: VIP colour with the SVIP icon; VIP alone gets the
		// VIP icon; otherwise white text and no icon. Both icons get explicit bounds because
		// setCompoundDrawables draws with them.
		if (currentPlayer.s_SVIPLevel > 0) {

			nick.setTextColor(getContext().getResources().getColor(
					R.color.topgame_vip_color));
			nick.setCompoundDrawables(svipIcon, null, null, null);

		} else if (currentPlayer.s_VIPLevel > 0) {

			nick.setTextColor(getContext().getResources().getColor(
					R.color.topgame_vip_color));
			nick.setCompoundDrawables(vipIcon, null, null, null);
		} else {
			nick.setTextColor(getContext().getResources().getColor(
					R.color.White));
			nick.setCompoundDrawables(null, null, null, null);
		}

		TextView masterInfoTipsTextView = (TextView) this
				.findViewById(R.id.tips_info_tv);
		// The tip formats the player's level and s_SecGame and s_SecNoop, the last two through
		// AppUtils2.formatDuration.
		masterInfoTipsTextView.setText(String.format(
				getContext().getString(R.string.game_master_dialog_tips),
				currentPlayer.s_Level,
				AppUtils2.formatDuration(getContext(), currentPlayer.s_SecGame),
				AppUtils2.formatDuration(getContext(), currentPlayer.s_SecNoop)));

		Button switchButton = (Button) this.findViewById(R.id.switch_btn);
		switchButton.setOnClickListener(switchMasterListener);

		Button kickBtn = (Button) this.findViewById(R.id.kick_btn);
		kickBtn.setOnClickListener(kickOut);

		Button cancelBtn = (Button) this.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(cancelListener);

	}

	/**
	 * Stops the animation when one is set and dismisses; an exception from dismiss() is printed
	 * and swallowed.
	 */
	public void hideLoading() {
		if (loadingAnimation != null)
			loadingAnimation.stop();

		try {
			this.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Must run before showLoading, setMessage and hideLoading's stop: it installs the loading
	 * layout and takes the AnimationDrawable from the image's background, so that background must
	 * be an animation drawable or the cast fails. A null msg keeps the layout's text.
	 */
	public void initLoadingDialog(String msg) {

		this.setContentView(R.layout.layout_dialog_load);
		ImageView imageView = (ImageView) findViewById(R.id.loadiage);
		loadingAnimation = (AnimationDrawable) imageView.getBackground();
		messageView = (TextView) findViewById(R.id.dialog_message);
		if (msg != null)
			messageView.setText(msg);

	}

	/**
	 * Same layout as showConfirmDialog but the title is never touched; the message is parsed as
	 * HTML and OK gets focus.
	 */
	public void showOkCancelDialog(String message, View.OnClickListener okListener,
			String oKText, View.OnClickListener cancelListener, String clcText) {
		this.setContentView(R.layout.layout_dialog);
		TextView messageTextView = (TextView) this
				.findViewById(R.id.dialog_message);
		messageTextView.setText(Html.fromHtml(message));
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		okButton.setText(oKText);
		okButton.setOnClickListener(okListener);
		okButton.requestFocus();

		Button cancelButton = (Button) this.findViewById(R.id.cancel_btn);
		cancelButton.setText(clcText);
		cancelButton.setOnClickListener(cancelListener);

	}

	/**
	 * Same layout with a title, but initial focus goes to cancel instead of OK.
	 */
	public void showTitledOkCancelDialog(String title, String message,
			View.OnClickListener okListener, String oKText,
			View.OnClickListener cancelListener, String clcText) {
		this.setContentView(R.layout.layout_dialog);
		TextView messageTextView = (TextView) this
				.findViewById(R.id.dialog_message);
		
		TextView titleTextView = (TextView) this.findViewById(R.id.title_tv);
		if (title != null)
			titleTextView.setText(title);
		
		messageTextView.setText(Html.fromHtml(message));
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		okButton.setText(oKText);
		okButton.setOnClickListener(okListener);
		okButton.clearFocus();

		Button cancelButton = (Button) this.findViewById(R.id.cancel_btn);
		cancelButton.setText(clcText);
		cancelButton.setOnClickListener(cancelListener);
		cancelButton.requestFocus();

	}

	/**
	 * Needs showGameListDialog first, since gameListView is used without a check; the list slides
	 * in after show().
	 */
	public void showWithAnimation() {
		this.show();
		gameListView.startAnimation(showAnimation);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * The dismiss listener is attached on every call, and the hide only starts when getAnimation()
	 * returns null for the list.
	 */
	public void hideWithAnimation() {

		hideAnimation.setAnimationListener(new DismissAfterAnimListener(this));
		if (gameListView.getAnimation() == null)
			gameListView.startAnimation(hideAnimation);
	}

	/**
	 * Same layout and SVIP icon as showDevicePermissionDialog, but OK uses BuyVipClickListener2
	 * bound to this dialog instead of a caller's listener.
	 */
	public void showDefaultPermissionDialog() {
		showConfirmDialog(context.getString(R.string.title_device_permission),
				context.getString(R.string.text_device_permission),
				new BuyVipClickListener2(this), context.getString(R.string.button_device_permission_ok),
				new DismissClickListener(this), context.getString(R.string.cancel));
		Button okButton = (Button) this.findViewById(R.id.ok_btn);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.svip_icon);
		drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(
				R.dimen.vip_icon_width), context.getResources()
				.getDimensionPixelSize(R.dimen.vip_icon_height));
		okButton.setCompoundDrawables(drawable, null, null, null);

	}

	/**
	 * Back with a game list set plays the hide animation and consumes the key. Without a game
	 * list, back falls through into default and then to Dialog's own handling, as every other key
	 * does.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (gameListView != null) {
				hideWithAnimation();
				return true;
			}
			;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
