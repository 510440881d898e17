package cn.tellanor.client.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.view.InputDevice;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;

import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.activities.SelectServerActivity;
import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.entity.AXISEntity;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxParams;

/**
 * 应用的公共流程：登录、设备上报、修改密码、退出账号、消息数、服务器列表、VIP与计费点、微信支付、
 * 订单状态、购买、测速上报、旁观、排队，以及渠道、网络、屏幕、输入等工具方法和相关弹窗
 */
public class AppUtils2 {

	/** 移动网络提示已确认，本次不再提示 */
	public static boolean dialogsSuppressed = false;
	/** 当前旁观的游戏服务 GSID */
	public static int currentGameId = -1;
	public static int sLastGameId = -1;
	/** 输出为720p（/sys/class/video/axis 宽度不超过1280） */
	public static boolean sIs720 = false;
	/** 移动网络提示框 */
	static AppDialog use3gDialog;
	/** 街机游戏开房间的对话框 */
	static AppDialog dialog;

	/** 渠道号在 AndroidManifest.xml 的 meta-data 里的名字 */
	private static final String CHANNEL_KEY = "UMENG_CHANNEL";
	private static final String LINE_UP_SERVICE = "cn.tellanor.client.service.LineUpTipsServer";
	private static final String SMS_PAY_PAGE = "http://smspay.example/pay.html";

	// ---------------------------------------------------------------- 渠道

	/** 渠道号（上报用的 pid） */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
				return info.metaData.get(CHANNEL_KEY).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 银河云盒渠道 */
	public static boolean isGalaBox(Context context) {
		return getChannel(context).toLowerCase().contains("galabox");
	}

	/** 单游戏定制渠道（不提供下载完整客户端） */
	public static boolean isSpecialChannel(Context context) {
		String channel = getChannel(context);
		return isGalaBox(context) || "guizhoutelcom".equals(channel) || "sichuanmobile".equals(channel);
	}

	// ---------------------------------------------------------------- 账号

	/**
	 * 登录。账号+密码、账号+验证码（可带新密码）；否则在本设备登录：游客（只用设备号），
	 * 或用保存的令牌自动登录。返回值交给 LoginCallback
	 */
	public static void login(Context context, boolean showProgress, StateListener listener, boolean passwordLogin,
			String account, String password, boolean visitor, boolean codeLogin, String verifyCode) {
		login(context, showProgress, listener, passwordLogin, account, password, visitor, codeLogin, verifyCode,
				null, null);
	}

	public static void login(Context context, boolean showProgress, StateListener listener, boolean passwordLogin,
			String account, String password, boolean visitor, boolean codeLogin, String verifyCode, String unionId,
			String unionIdType) {
		UserPreferences session = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "User");
		params.put("a", passwordLogin || codeLogin ? "login" : "device_login");
		params.put("deviceid", session.getUuid());
		params.put("pid", getChannel(context));
		params.put("ver", AppUtils.getVersionCode(context) + "");
		if (passwordLogin || codeLogin) {
			params.put("username", account);
			if (password != null)
				params.put("password", CipherHelper.encode(password.getBytes()));
			if (codeLogin)
				params.put("verify_code", verifyCode);
			if (unionId != null && unionIdType != null) {
				params.put("unionid", unionId);
				params.put("unionid_type", unionIdType);
			}
		} else if (!visitor) {
			params.put("logintoken", session.readLoginToken());
		}
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, showProgress,
				new LoginCallback(listener, context, session)).execute();
	}

	/** 上报本设备（网络地区），取得设备信息与 GLS 地址 */
	public static void reportDeviceInfo(Context context, StateListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "Client");
		params.put("a", "report_device");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.readLoginToken());
		params.put("pid", getChannel(context));
		params.put("ver", AppUtils.getVersionCode(context) + "");
		params.put("province_id", user.getProvinceId());
		params.put("isp_id", user.getIspId());
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, false,
				new DeviceInfoCallback(context, listener)).execute();
	}

	/** 修改密码：原密码、新密码 */
	public static void changePassword(Context context, String oldPassword, String newPassword) {
		UserPreferences session = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "User");
		params.put("a", "change_password");
		params.put("deviceid", session.getUuid());
		params.put("logintoken", session.readLoginToken());
		params.put("old_password", CipherHelper.encode(oldPassword.getBytes()));
		params.put("password", CipherHelper.encode(newPassword.getBytes()));
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new ChangePwdCallback(context, session)).execute();
	}

	/** 在本设备退出账号（解绑本设备） */
	public static void unbindDevice(Activity activity) {
		UserPreferences session = UserPreferences.getInstance(activity);
		AjaxParams params = new AjaxParams();
		params.put("m", "Client");
		params.put("a", "device_unbind");
		params.put("deviceid", session.getUuid());
		params.put("logintoken", session.readLoginToken());
		params.put("unbinddeviceid", session.getServerDeviceId() + "");
		new HttpRequestTask(activity, ConStantUrl.getInstance(activity).getHostUrl(), params, true,
				new LogoutCallback(activity, session)).execute();
	}

	/** 取未读消息数 */
	public static void fetchMessageList(Context context, DoneListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "Message");
		params.put("a", "msg_list");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.readLoginToken());
		params.put("page", "1");
		params.put("rows", "1");
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, false,
				new UnreadCountCallback(user, listener)).execute();
	}

	/** 关闭所有界面（登录界面除外） */
	public static void finishAllActivities() {
		finishActivities(false);
	}

	/** 关闭所有界面，包括登录界面 */
	public static void finishAllActivitiesIncludingLogin() {
		finishActivities(true);
	}

	private static void finishActivities(boolean withLogin) {
		for (String name : TellanorApplication.activityStack.keySet()) {
			Activity activity = TellanorApplication.activityStack.get(name);
			if (!activity.isFinishing() && (withLogin || !LoginActivity.class.getName().equals(name))) {
				activity.finish();
			}
		}
		TellanorApplication.activityStack.clear();
	}

	// ---------------------------------------------------------------- 服务器

	/** 取服务器（区域）列表，只保留测过速的 */
	public static void requestServerList(Context context, ServerListListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "Client");
		params.put("a", "region_list");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.getLoginToken());
		params.put("province_id", user.getProvinceId());
		params.put("isp_id", user.getIspId());
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, false,
				new ServerListCallback(listener)).execute();
	}

	/** 上报测速结果 */
	public static void reportNetTest(Context context, ServerEntity server, ActionListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "Anony");
		params.put("a", "report_net_test");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.getLoginToken());
		params.put("region_id", server.getId() + "");
		params.put("province_id", user.getProvinceId());
		params.put("isp_id", user.getIspId());
		params.put("kbps", server.getBandKbps() + "");
		params.put("ping", server.getDelay() + "");
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, false,
				new BandwidthReportCallback(listener)).execute();
	}

	/** 按带宽分级：0 很好 ... 3 差 */
	public static int getServerQualityLevel(Context context, ServerEntity server) {
		int kbps = server.getBandKbps();
		if (kbps >= 10240)
			return 0;
		if (kbps >= 5120)
			return 1;
		if (kbps >= 1536)
			return 2;
		return 3;
	}

	// ---------------------------------------------------------------- 游戏、购买、支付

	/** 取游戏详情（含计费点） */
	public static void fetchGameInfo(Context context, int gameId, GameDetailListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "GameList");
		params.put("a", "game_info");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.readLoginToken());
		params.put("gameid", gameId + "");
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new GameDetailLoadCallback(listener, context)).execute();
	}

	/** 取 VIP / SVIP 计费点 */
	public static void fetchSvipChargePoints(Context context, StringCallback2 callback) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "money");
		params.put("a", "vip_info");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.getLoginToken());
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true, callback)
				.execute();
	}

	/** 用游戏券（useCoin）或金币购买计费点 */
	public static void purchaseChargePoint(Context context, ChargePointsEntity chargePoint, boolean useCoin) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "money");
		params.put("a", "purchase");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.getLoginToken());
		params.put("chargepointid", chargePoint.getChargepoint_id() + "");
		params.put("money", useCoin ? "coin" : "gold");
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new BuyCallback(context, user, chargePoint, useCoin)).execute();
	}

	/** 取计费点的微信支付二维码 */
	public static void requestWxPayQrcode(Context context, ChargePointsEntity chargePoint, WxPayListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "WxPay");
		params.put("a", "get_pay_qrcode");
		params.put("price", (chargePoint.getRmb() != 0 ? chargePoint.getRmb() : chargePoint.getGold()) / 100f + "");
		params.put("chargepoint_id", chargePoint.getChargepoint_id() + "");
		params.put("account_id", user.getUserId());
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.getLoginToken());
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new WxPayCallback(listener, context)).execute();
	}

	/** 查询订单状态 */
	public static void fetchOrderStatus(Context context, String orderId, OrderStatusListener listener) {
		UserPreferences user = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "payment");
		params.put("a", "get_order_status");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.getLoginToken());
		params.put("order_id", orderId);
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new OrderStatusCallback(context, listener)).execute();
	}

	/** 话费支付页面的地址（运营商页面，离线时打不开） */
	public static String buildPayUrl(String userId, String nickname, String orderId, String goodName, int price,
			String phone) {
		try {
			return SMS_PAY_PAGE + "?userid=" + URLEncoder.encode(userId, "UTF-8") + "&nickname="
					+ URLEncoder.encode(nickname, "UTF-8") + "&orderid=" + URLEncoder.encode(orderId, "UTF-8")
					+ "&goodsname=" + URLEncoder.encode(goodName, "UTF-8") + "&price=" + price + "&phone="
					+ URLEncoder.encode(phone, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** 余额不足：游戏券不足去签到，金币不足去充值 */
	public static void showBalanceSheet(Context context, boolean isCoin) {
		AppDialog sheet = new AppDialog(context);
		sheet.showNoMoneyDialog(null, new OpenRechargeClickListener(sheet, isCoin, context), !isCoin);
		sheet.show();
	}

	/** 礼包没有购买：去兑换 */
	public static void showBuyGameDialog(Activity activity) {
		AppDialog buyDialog = new AppDialog(activity);
		buyDialog.showConfirmDialog(activity.getString(R.string.buy_game), activity.getString(R.string.not_buy_game),
				new DismissAndExitClickListener(buyDialog, activity), activity.getString(R.string.ok),
				new CloseDialogClickListener(buyDialog), activity.getString(R.string.cancel));
		buyDialog.show();
	}

	// ---------------------------------------------------------------- 开始游戏、排队、旁观

	/** 街机游戏：移动网络提示、检查已选服务器、检查正在运行的游戏，然后排队 */
	public static void ensureServerSelected(Activity activity, String gameId) {
		if (getNetworkTypeOrNone(activity) == NetworkType.MOBILE && !dialogsSuppressed) {
			show3gWarning(activity, new ConfirmJoinCallback(activity, gameId));
			return;
		}
		UserPreferences user = UserPreferences.getInstance(activity);
		if (user.getSelectServerFlag() != 2 || user.getSelectServer() == -999 || user.isIpChanged()) {
			GlToast.makeText(activity, user.isIpChanged() ? R.string.ip_change_reselect_server
					: R.string.not_select_server_tips, 1).show();
			Intent intent = new Intent(activity, SelectServerActivity.class);
			intent.putExtra("select_server_after_back", true);
			activity.startActivity(intent);
			return;
		}
		LineUpManager.getInstance().showRunningGameDialog(new RunningGameCheck(activity, gameId));
	}

	/** 取游戏详情后弹出开房间的对话框 */
	public static void startGameLineUp(Activity activity, String gameId) {
		dialog = new AppDialog(activity);
		Drawable coinIcon = activity.getResources().getDrawable(R.drawable.tellanor_money_icon);
		coinIcon.setBounds(0, 0, coinIcon.getMinimumWidth(), coinIcon.getMinimumHeight());
		Drawable goldIcon = activity.getResources().getDrawable(R.drawable.main_title_gold_icon);
		goldIcon.setBounds(0, 0, goldIcon.getMinimumWidth(), goldIcon.getMinimumHeight());
		UserPreferences user = UserPreferences.getInstance(activity);
		AjaxParams params = new AjaxParams();
		params.put("m", "GameList");
		params.put("a", "game_info");
		params.put("deviceid", user.getUuid());
		params.put("logintoken", user.readLoginToken());
		params.put("gameid", gameId);
		new HttpRequestTask(activity, ConStantUrl.getInstance(activity).getHostUrl(), params, true,
				new GameDetailCallback2(activity, coinIcon, goldIcon)).execute();
	}

	/** 停止排队提示服务 */
	public static void stopLineUpService(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, LINE_UP_SERVICE);
		context.stopService(intent);
	}

	/** 退出时结束排队和 GLS 连接 */
	public static void stopLineUp(Context context) {
		stopLineUpService(context);
		LineUpManager.getInstance().refreshRegionStatus();
	}

	/** 随机旁观所选服务器上的一个游戏 */
	public static void requestOnlookerList(Context context, boolean useBroadcast) {
		requestOnlookerList(context, UserPreferences.getInstance(context).getSelectServer(), useBroadcast);
	}

	public static void requestOnlookerList(Context context, int regionId, boolean useBroadcast) {
		requestOnlookerListWithCallback(context, regionId, useBroadcast, null);
	}

	public static void requestOnlookerListWithCallback(Context context, int regionId, boolean useBroadcast,
			IntChangeListener listener) {
		LineUpManager manager = LineUpManager.getInstance();
		manager.setObserveListener(new ObserveListCallback(listener, 0, context, UserPreferences.getInstance(context),
				manager, useBroadcast));
		manager.queryObservableGameList(regionId, -1, -1);
	}

	/** 从可旁观的游戏中随机选一个：不是正在旁观的，旁观位置未满 */
	public static ObservableGame pickObservableGame(ObservableGame[] games) {
		List<ObservableGame> candidates = new ArrayList<ObservableGame>();
		for (ObservableGame game : games) {
			int observers = game.s_Observers == null ? 0 : game.s_Observers.length;
			if (game.s_GSID != currentGameId && (game.s_MaxObservers < 0 || observers < game.s_MaxObservers)) {
				candidates.add(game);
			}
		}
		return candidates.isEmpty() ? null : candidates.get(new Random().nextInt(candidates.size()));
	}

	// ---------------------------------------------------------------- 网络

	public static NetworkType getNetworkTypeOrNone(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return NetworkType.NONE;
		switch (info.getType()) {
		case ConnectivityManager.TYPE_ETHERNET:
			return NetworkType.ETHERNET;
		case ConnectivityManager.TYPE_WIFI:
			return NetworkType.WIFI;
		default:
			return NetworkType.MOBILE;
		}
	}

	/** 移动网络提示：确定后本次不再提示并继续 */
	public static void show3gWarning(Activity activity, ConfirmListener listener) {
		use3gDialog = new AppDialog(activity);
		use3gDialog.showConfirmDialog(activity.getString(R.string.confirm_title),
				activity.getString(R.string.re_connect_gs_for_mobile_net), new ConfirmClickListener(listener),
				activity.getString(R.string.ok), new DismissClickListener3(), activity.getString(R.string.cancel));
		use3gDialog.show();
	}

	public static void showMobileNetworkDialog(Activity activity, DialogInterface.OnClickListener listener) {
		dialogsSuppressed = true;
		new AlertDialog.Builder(activity).setTitle(R.string.confirm_title)
				.setMessage(R.string.re_connect_gs_for_mobile_net).setPositiveButton(R.string.ok, listener).show();
	}

	/** 主界面发现是移动网络 */
	public static void handleMobileNetwork(Activity activity) {
		if (!dialogsSuppressed) {
			show3gWarning(activity, null);
		}
	}

	// ---------------------------------------------------------------- 浏览器、应用

	public static void openBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null)
			return false;
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(100)) {
			if (className.equals(info.service.getClassName()))
				return true;
		}
		return false;
	}

	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (context.getPackageName().equals(info.processName))
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- 设备信息

	public static String getUserAgent(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}

	public static int getCpuCoreCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	/** 支持 H.264 的解码器名字，用逗号分隔 */
	@SuppressWarnings("deprecation")
	public static String getHardwareDecoders(Context context) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
			if (info.isEncoder())
				continue;
			for (String type : info.getSupportedTypes()) {
				if ("video/avc".equalsIgnoreCase(type)) {
					sb.append(sb.length() > 0 ? "," : "").append(info.getName());
				}
			}
		}
		return sb.toString();
	}

	/** 安装包签名的MD5 */
	@SuppressWarnings("deprecation")
	public static String getPackageSignature(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (info.signatures != null && info.signatures.length > 0)
				return toHex(MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray()));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getFileMd5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					digest.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return toHex(digest.digest());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/** 后台读取电视输出的区域（720p / 1080p） */
	public static void runInBackground(Context context) {
		new Thread(new NetworkAxisReader(context)).start();
	}

	/** 有实体手柄 */
	public static boolean hasGamePad() {
		for (int id : InputDevice.getDeviceIds()) {
			InputDevice device = InputDevice.getDevice(id);
			if (device != null && ((device.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
					|| (device.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK))
				return true;
		}
		return false;
	}

	/** 虚拟摇杆：角度（0向上，顺时针）和力度（0-100）换成 -1..1 的轴值，向上为正 */
	public static AXISEntity getAxisFromAngle(int angle, int power, int direction) {
		double rad = Math.toRadians(angle);
		float scale = Math.min(power, 100) / 100f;
		AXISEntity axis = new AXISEntity();
		axis.AXIS_X = (float) Math.sin(rad) * scale;
		axis.AXIS_Y = (float) Math.cos(rad) * scale;
		return axis;
	}

	// ---------------------------------------------------------------- 屏幕与尺寸

	/** 屏幕宽度除以 divisor */
	public static float scaleByWidth(float divisor) {
		return TellanorApplication.screenWidth / divisor;
	}

	/** 屏幕高度除以 divisor */
	public static float getScaledHeight(float divisor) {
		return TellanorApplication.screenHeight / divisor;
	}

	/** 以1280宽为准的尺寸换算到当前屏幕 */
	public static float scaleSize(float size) {
		return TellanorApplication.screenWidth / 1280f * size;
	}

	public static float pxToSp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** 游戏界面：全屏时按输出区域显示（读取 720p / 1080p） */
	public static void initDisplay(Activity activity) {
		runInBackground(activity);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 头像背景：SVIP、VIP、普通 */
	public static void setVipBackground(boolean svip, boolean vip, View view) {
		view.setBackgroundResource(svip ? R.drawable.svip_bk : (vip ? R.drawable.vip_bk : R.drawable.normal_bk));
	}

	/** 当前用户的头像背景 */
	public static void setUserBackground(Context context, View view) {
		UserPreferences user = UserPreferences.getInstance(context);
		setVipBackground(!user.isVipExpire(), !user.isVipExpired(), view);
	}

	// ---------------------------------------------------------------- 输入

	public static boolean hideSoftInput(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.hideSoftInputFromWindow(windowToken, 0);
	}

	public static void showSoftInput2(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** 限制输入的字节数（GB18030） */
	public static void limitInputLength(Context context, EditText editText, int maxBytes) {
		editText.addTextChangedListener(new MaxLengthTextWatcher(editText, maxBytes, context));
	}

	/** 截取不超过 maxBytes 字节（按 charset 编码）的前缀 */
	public static String truncateToBytes(String text, int maxBytes, String charset) {
		try {
			int end = text.length();
			while (end > 0 && text.substring(0, end).getBytes(charset).length > maxBytes) {
				end--;
			}
			return text.substring(0, end);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text;
		}
	}

	public static boolean isValidPhone(String text) {
		return text != null && text.matches("^1\\d{10}$");
	}

	public static boolean isValidEmail(String text) {
		return text != null && text.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 纯数字（如QQ号） */
	public static boolean isLongNumber(String text) {
		return text != null && text.matches("^\\d{5,}$");
	}

	public static boolean isAsciiPrintable(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 32 || c > 126)
				return false;
		}
		return true;
	}

	public static boolean containsChinese(String text) {
		return text.matches(".*[\\u4e00-\\u9fa5].*");
	}

	// ---------------------------------------------------------------- 时间

	/** 秒 -> HH:mm:ss */
	public static String formatDuration(Context context, int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	public static int secondsToDays(long seconds) {
		return (int) (seconds / (24 * 3600));
	}

	public static int secondsToMonths(long seconds) {
		return (int) (seconds / (30L * 24 * 3600));
	}
}
