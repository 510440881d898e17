/*
 * Object exposed to a WebView's JavaScript; each method marked with JavascriptInterface can be
 * called from page scripts. The calls fall into three groups. Some read or update the user's
 * stored profile through UserPreferences. Some open app activities with Intents started from the
 * held context. Others start payment, card exchange and APK download flows. Login results from the
 * page go to the optional ResultCallback set through setListener. The WebView invokes these
 * methods on a background thread rather than the UI thread.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.tellanor.client.account.RechargeableFragment;
import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.activities.OnLookerListActivity;
import cn.tellanor.client.activities.PackageActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.RoomActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.activities.SignActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.TvHelperActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GamePadInfo;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

public class WebJsBridge {

	/**
	 * Package-visible, so RechargeFinishedListener can start activities from it; also used for
	 * toasts and string resources.
	 */
	Context context;

	WebView webView;

	/**
	 * Obtained once in the constructor; supplies the token, UUID and user ID returned to
	 * JavaScript and stores the values the page pushes.
	 */
	UserPreferences userInfo;

	/**
	 * Optional; setWxUnionId drops the result while it is null.
	 */
	private ResultCallback listener;

	public WebJsBridge(Context context, WebView webView) {
		this.context = context;
		userInfo = UserPreferences.getInstance(this.context);
		this.webView = webView;
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Builds one entry per KeyMapper.gamePads slot, joined by '#'. An entry is the device name
	 * when non-empty, the assistant_title string for a slot with only a virtual joystick, and '-'
	 * otherwise. Example: four slots with a pad named X in slot 0 and the rest empty give
	 * "X#-#-#-".
	 */
	@JavascriptInterface
	public String getGamePadName() {
		StringBuffer gamePadName = new StringBuffer();
		for (int i = 0; i < KeyMapper.gamePads.length; i++) {
			GamePadInfo gamePadInfo = KeyMapper.gamePads[i];
			if (!"".equals(gamePadInfo.getDeviceName())) {
				gamePadName.append(gamePadInfo.getDeviceName());
			} else if (gamePadInfo.m_VirtualJoystickEntity != null
					&& "".equals(gamePadInfo.getDeviceName())) {
				gamePadName.append(context.getString(R.string.assistant_title));
			} else {
				gamePadName.append("-");
			}
			if (i != KeyMapper.gamePads.length - 1)
				gamePadName.append("#");
		}

		return gamePadName.toString();
	}

	@JavascriptInterface
	public void SetGiftCoin(int giftCoin) {
		userInfo.setGiftCoin(giftCoin);
	}

	/**
	 * Stores both numbers from the page, the first through setExp and the second through setExt.
	 */
	@JavascriptInterface
	public void SetExp(int exp, int ext) {
		userInfo.setExp(exp);
		userInfo.setExt(ext);
	}

	@JavascriptInterface
	public String getToken() {
		return userInfo.readLoginToken();
	}

	@JavascriptInterface
	public String getUUID() {
		return userInfo.getUuid();
	}

	@JavascriptInterface
	public String getUserId() {
		return userInfo.getUserId();
	}

	@JavascriptInterface
	public void OpenGameDetail(String id, int index) {
		Logger2.log("------>" + id + "---->" + index);
		// 跳转游戏详情界面
		Intent intent = new Intent(context, GameDetailActivity.class);
		intent.putExtra("gameid", id);
		intent.putExtra("mode", index);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void OpenGamePackage(String packId) {
		Intent intent = new Intent(context, PackageActivity.class);
		intent.putExtra("packid", packId);
		context.startActivity(intent);
	}

	/**
	 * game_id is sent as an int extra, whereas the game pages below receive "gameid" as a string.
	 */
	@JavascriptInterface
	public void OpenObServerPage(int gameId) {
		Intent intent = new Intent(context, OnLookerListActivity.class);
		intent.putExtra("game_id", gameId);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void ObServerGame(int mode) {
		// 调用观察游戏接口
		AppUtils2.requestOnlookerList(context, false);
	}

	@JavascriptInterface
	public void OpenAccountManager() {
		Intent intent = new Intent(context, SecurityCenterActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void OpenRoomPage() {
		Intent intent = new Intent(context, RoomActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Before startup is done, opens BuyVipActivity; afterwards, opens RechargeableActivity in
	 * single mode for the current game.
	 */
	@JavascriptInterface
	public void openBuyVipPage() {
		if (!WelcomeBaseActivity.isStartupDone) {
			Intent intent = new Intent(context, BuyVipActivity.class);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, RechargeableActivity.class);
			intent.putExtra("is_Single", true);
			// Concatenating with "" makes the game ID a string extra.
			intent.putExtra("gameid", "" + StartGameActivity.getGameId(context));
			context.startActivity(intent);
		}
	}

	/**
	 * Same split as openBuyVipPage, except that the pre-startup case opens RechargeableActivity
	 * without extras.
	 */
	@JavascriptInterface
	public void openBuyGoldPage() {
		if (!WelcomeBaseActivity.isStartupDone) {
			Intent intent = new Intent(context, RechargeableActivity.class);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, RechargeableActivity.class);
			intent.putExtra("is_Single", true);
			intent.putExtra("gameid", "" + StartGameActivity.getGameId(context));
			context.startActivity(intent);
		}
	}

	/**
	 * 充值游币
	 */
	@JavascriptInterface
	public void Buy(int amount, int chargePointId) {
		// The charge point uses amount for both gold and rmb, so amount 10 gives gold 10 and rmb
		// 10. The amount is also recorded in RechargeableFragment.goldAmount, and
		// RechargeFinishedListener opens the recharge page when ChargeManager calls back.
		ChargeManager chargeManager = new ChargeManager(context);
		ChargePointsEntity chargePoint = new ChargePointsEntity();
			chargePoint.setChargepoint_id(chargePointId);
			chargePoint.setGold(amount);
			chargePoint.setRmb(amount);
			RechargeableFragment.goldAmount = amount;
			chargeManager.charge(chargePoint, new RechargeFinishedListener(this));
	}

	@JavascriptInterface
	public void Exchange(String cardNo) {
		// An empty card number shows recharge_error_14 and one shorter than 16 characters shows
		// recharge_error_15; both return without sending a request, so a 15-character number stops
		// here.
		if (!"".equals(cardNo)) {
			if (cardNo.length() < 16) {
				GlToast.makeText(context, R.string.recharge_error_15,
                        Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			GlToast.makeText(context, R.string.recharge_error_14,
                    Toast.LENGTH_LONG).show();
			return;
		}

		// The request carries the money module, the use_card action, the device UUID, the login
		// token and the card; RechargeResponseHandler receives the reply.
		AjaxParams params = new AjaxParams();
		params.put("m", "money");
		params.put("a", "use_card");
		params.put("deviceid", userInfo.getUuid());
		params.put("logintoken", userInfo.getLoginToken());
		params.put("card", cardNo);
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params,
                true, new RechargeResponseHandler(this)).execute();
	}

	@JavascriptInterface
	public void showToast(String result) {
		Log.e("ZQ", "======================showToast========================");
		Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void openSignPage() {

		Intent intent = new Intent(context, SignActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void OpenUrlWithBrowser(String url) {
		AppUtils2.openBrowser(context, url);
	}

	@JavascriptInterface
	public void setWxUnionId(String result, String openId, String state_code,
			int ret) {
		Logger2.log("  unionid==" + result + "--openid=" + openId
				+ "----state_code=" + state_code + "---ret  " + ret);

		// Forwards the union ID, open ID, state code and return code in that order; the call is
		// dropped when no listener is set.
		if (listener != null) {
			listener.handleResult(result, openId, state_code, ret);
		}

	}

	@JavascriptInterface
	public void DownLoadApk(String url, String version) {
		try {
			Logger2.log("apkurl==>" + url);
			String gameId = "";
			if (url.contains("@")) {
				gameId = url.split("@")[0].replace("http://", "");
				if (!AppUtils2.isAppInstalled(context, gameId)) {
					new UpdateManager(context, null).showUpdate(url, version);

				} else {

					if (!AppUtils2.launchApp(context, gameId)) {
						new UpdateManager(context, null).showUpdate(url,
								version);

					}

				}
			} else {
				new UpdateManager(context, null).showUpdate(url, version);
			}
		} catch (Exception e) {
			new UpdateManager(context, null).showUpdate(url, version);
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void OpenTvHelper()
	{
		Intent intent = new Intent(context, TvHelperActivity.class);
		context.startActivity(intent);
	}
}
