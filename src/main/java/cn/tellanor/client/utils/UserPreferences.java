package cn.tellanor.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.tellanor.clientcore.util.Util;

import java.util.HashSet;
import java.util.Set;

/**
 * 当前登录用户的会话信息和设置，保存在SharedPreferences中
 */
public class UserPreferences {

	private final Context context;
	private final SharedPreferences prefs;

	private UserPreferences(Context context) {
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
	}

	public static UserPreferences getInstance(Context context) {
		return new UserPreferences(context);
	}

	public static UserPreferences initPreferences(Context context) {
		return getInstance(context);
	}

	private void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	private void put(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	private void put(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	private void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	// ---------- 设备 ----------

	/** 设备UUID，第一次使用时生成 */
	public String getUuid() {
		String uuid = prefs.getString("uuid", "");
		if ("".equals(uuid)) {
			uuid = Util.GenerateDeviceUUID(context);
			put("uuid", uuid);
		}
		return uuid;
	}

	public String getDeviceId() {
		return getUuid();
	}

	public String getDeviceUuid() {
		return getUuid();
	}

	/** 服务器分配的设备id */
	public void setDeviceId(int id) {
		put("device_id", id);
	}

	public int getServerDeviceId() {
		return prefs.getInt("device_id", 0);
	}

	/** 手机等小屏设备 */
	public boolean isPhone() {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** 默认清晰度时，手机用480P */
	public boolean isUse480P() {
		return isPhone();
	}

	// ---------- 帐号 ----------

	public void setLoginToken(String token) {
		put("login_token", token);
	}

	public void storeLoginToken(String token) {
		setLoginToken(token);
	}

	public String getLoginToken() {
		return prefs.getString("login_token", "");
	}

	public String readLoginToken() {
		return getLoginToken();
	}

	public String getAuthToken() {
		return getLoginToken();
	}

	public void setUserId(String id) {
		put("user_id", id);
	}

	public String getUserId() {
		return prefs.getString("user_id", "");
	}

	public String getAccountId() {
		return getUserId();
	}

	public void setPhone(String phone) {
		put("phone", phone);
	}

	public String getPhone() {
		return prefs.getString("phone", "");
	}

	public String getAccount() {
		return getPhone();
	}

	public void setEmail(String email) {
		put("email", email);
	}

	public String getEmail() {
		return prefs.getString("email", "");
	}

	public void setPasswordSet(boolean set) {
		put("password_set", set);
	}

	public boolean isSetPassword() {
		return prefs.getBoolean("password_set", false);
	}

	public boolean hasPassword() {
		return isSetPassword();
	}

	public void setOpenId(String openId) {
		put("open_id", openId);
	}

	public String getWxOpenId() {
		return prefs.getString("open_id", "");
	}

	public void setWxNickname(String nickname) {
		put("wx_nickname", nickname);
	}

	public String getWxNickname() {
		return prefs.getString("wx_nickname", "");
	}

	public void setWxFollow(boolean follow) {
		put("wx_follow", follow);
	}

	public boolean isWxFollow() {
		return prefs.getBoolean("wx_follow", false);
	}

	public void setNickname(String nickname) {
		put("nickname", nickname);
	}

	public String getNickname() {
		return prefs.getString("nickname", "");
	}

	public String getNickName() {
		return getNickname();
	}

	public void setAvatar(String avatar) {
		put("avatar", avatar);
	}

	public void setHeadImageUrl(String url) {
		setAvatar(url);
	}

	public String getAvatar() {
		return prefs.getString("avatar", "");
	}

	public void setLevel(int level) {
		put("level", level);
	}

	public int getLevel() {
		return prefs.getInt("level", 0);
	}

	public void setExp(int exp) {
		put("exp", exp);
	}

	public int getExp() {
		return prefs.getInt("exp", 0);
	}

	/** 当前等级的经验 */
	public void setCurrExp(int exp) {
		put("curr_exp", exp);
	}

	public int getCurrExp() {
		return prefs.getInt("curr_exp", 0);
	}

	/** 下一等级的经验 */
	public void setExt(int exp) {
		put("next_exp", exp);
	}

	public int getExt() {
		return prefs.getInt("next_exp", 0);
	}

	public void setGold(int gold) {
		put("gold", gold);
	}

	public int getGold() {
		return prefs.getInt("gold", 0);
	}

	/** 游币（coin） */
	public void setGiftCoin(int coin) {
		put("coin", coin);
	}

	public void setCoin(int coin) {
		setGiftCoin(coin);
	}

	public int getGiftCoin() {
		return prefs.getInt("coin", 0);
	}

	public int getCoin() {
		return getGiftCoin();
	}

	public void setBean(int bean) {
		put("bean", bean);
	}

	public void setMessageUnread(int count) {
		put("message_unread", count);
	}

	public void setUnreadCount(int count) {
		setMessageUnread(count);
	}

	public int getMessageUnread() {
		return prefs.getInt("message_unread", 0);
	}

	// ---------- VIP / SVIP ----------

	public void setVipLevel(int level) {
		put("vip_level", level);
	}

	public int getVipLevel() {
		return prefs.getInt("vip_level", 0);
	}

	/** is_vip_expire */
	public void setVipExpired(boolean expired) {
		put("vip_expired", expired);
	}

	public boolean isVipExpired() {
		return prefs.getBoolean("vip_expired", true);
	}

	public boolean isNotVip() {
		return isVipExpired();
	}

	public boolean isVip() {
		return isNotVip();
	}

	public void setVipValidTime(long time) {
		put("vip_valid_time", time);
	}

	public long getVipValidTime() {
		return prefs.getLong("vip_valid_time", 0L);
	}

	public void setVipRemainDay(int days) {
		put("vip_remain_day", days);
	}

	public int getVipRemainDay() {
		return prefs.getInt("vip_remain_day", 0);
	}

	public void setSvipLevel(int level) {
		put("svip_level", level);
	}

	public int getSvipLevel() {
		return prefs.getInt("svip_level", 0);
	}

	/** is_svip_expire */
	public void setVipExpire(boolean expired) {
		put("svip_expired", expired);
	}

	public boolean isVipExpire() {
		return prefs.getBoolean("svip_expired", true);
	}

	public boolean isSvipExpired() {
		return isVipExpire();
	}

	public boolean isNotSvip() {
		return isVipExpire();
	}

	public boolean isSvip() {
		return isNotSvip();
	}

	/** 既不是VIP也不是SVIP */
	public boolean isCommonUser() {
		return isVipExpired() && isVipExpire();
	}

	public void setSvipValidTime(long time) {
		put("svip_valid_time", time);
	}

	public long getSvipValidTime() {
		return prefs.getLong("svip_valid_time", 0L);
	}

	public void setSvipRemainDay(int days) {
		put("svip_remain_day", days);
	}

	public int getSvipRemainDay() {
		return prefs.getInt("svip_remain_day", 0);
	}

	// ---------- 网络和地区 ----------

	public void setIpAddress(String ip) {
		put("ip_address", ip);
	}

	public String getIpAddress() {
		return prefs.getString("ip_address", "");
	}

	public void setIpChanged(boolean changed) {
		put("ip_changed", changed);
	}

	public boolean isIpChanged() {
		return prefs.getBoolean("ip_changed", false);
	}

	public void setIspId(String id) {
		put("isp_id", id);
	}

	public String getIspId() {
		return prefs.getString("isp_id", "");
	}

	/** 省份（region_id） */
	public void setRegionId(String id) {
		put("region_id", id);
	}

	public String getRegionId() {
		return prefs.getString("region_id", "");
	}

	public String getProvinceId() {
		return getRegionId();
	}

	public void setCountryId(String id) {
		put("country_id", id);
	}

	public void setAreaId(String id) {
		put("area_id", id);
	}

	public void setCityId(String id) {
		put("city_id", id);
	}

	public void setGls(String host) {
		put("gls", host);
	}

	public String getGls() {
		return prefs.getString("gls", "");
	}

	public void setGlsPort(int port) {
		put("gls_port", port);
	}

	public int getGlsPort() {
		return prefs.getInt("gls_port", 0);
	}

	// ---------- 服务器 ----------

	public void setSelectServer(int id) {
		put("select_server", id);
	}

	public int getSelectServer() {
		return prefs.getInt("select_server", -999);
	}

	public int getCurrentServerId() {
		return getSelectServer();
	}

	public int getServerId() {
		return getSelectServer();
	}

	public void setSelectServerFlag(int flag) {
		put("select_server_flag", flag);
	}

	public int getSelectServerFlag() {
		return prefs.getInt("select_server_flag", 0);
	}

	public void setSelectServerName(String name) {
		put("select_server_name", name);
	}

	public String getSelectServerName() {
		return prefs.getString("select_server_name", "");
	}

	public String getServerName() {
		return getSelectServerName();
	}

	public int getServerLevel() {
		return prefs.getInt("server_level", 0);
	}

	public boolean isServerLevelIgnored() {
		return prefs.getBoolean("server_level_ignored", false);
	}

	public void setGsm(String gsm) {
		put("gsm", gsm);
	}

	public void setGsmPort(int port) {
		put("gsm_port", port);
	}

	/** 测得的带宽 kbps */
	public void setBandWidth(float kbps) {
		prefs.edit().putFloat("band_width", kbps).commit();
	}

	public float getBandWidth() {
		return prefs.getFloat("band_width", 0f);
	}

	public float getSpeedTestKbps() {
		return getBandWidth();
	}

	public void setPingDelay(int delay) {
		put("ping_delay", delay);
	}

	public void setTestTime(long time) {
		put("test_time", time);
	}

	public void setServerPingKeys(Set<String> keys) {
		prefs.edit().putStringSet("server_ping_keys", keys).commit();
	}

	public Set<String> getServerPingKeys() {
		return prefs.getStringSet("server_ping_keys", new HashSet<String>());
	}

	public boolean hasLineUpRecord() {
		return prefs.getBoolean("lineup_record", false);
	}

	// ---------- 画面和码率 ----------

	public void setTcp(boolean tcp) {
		put("tcp", tcp);
	}

	public boolean isTcp() {
		return prefs.getBoolean("tcp", false);
	}

	public boolean isUseTcp() {
		return isTcp();
	}

	/** DisplayMode */
	public void setDefaultDisplay(int mode) {
		put("default_display", mode);
	}

	public int getDefaultDisplay() {
		return prefs.getInt("default_display", DisplayMode.DEFALUT_DISPLAY);
	}

	public int getDisplayMode() {
		return getDefaultDisplay();
	}

	/** 自动码率 */
	public void setAutoSetRate(boolean auto) {
		put("auto_set_rate", auto);
	}

	public void setOriginalDefinition(boolean auto) {
		setAutoSetRate(auto);
	}

	public boolean isAutoSetRate() {
		return prefs.getBoolean("auto_set_rate", true);
	}

	/** 网络差时自动降速 */
	public void setAutoLowRate(boolean auto) {
		put("auto_low_rate", auto);
	}

	public boolean isAutoLowRate() {
		return prefs.getBoolean("auto_low_rate", true);
	}

	public boolean isAutoBitrate() {
		return isAutoLowRate();
	}

	/** /sys/class/video/axis 的内容 */
	public void setDisplay720p(String axis) {
		put("display_720p", axis);
	}

	public String getIs720() {
		return prefs.getString("display_720p", "");
	}

	public void setDisplay1080p(String axis) {
		put("display_1080p", axis);
	}

	public String getIs1080() {
		return prefs.getString("display_1080p", "");
	}

	/** /dev/amstream_vbuf 的权限位 */
	public void setVbuf(String vbuf) {
		put("vbuf", vbuf);
	}

	// ---------- 手柄 ----------

	/** 1 自动显示虚拟手柄，2 禁用 */
	public void setSupportGamepad(int mode) {
		put("support_gamepad", mode);
	}

	public void setControlType(int mode) {
		setSupportGamepad(mode);
	}

	public int getSupportGamepad() {
		return prefs.getInt("support_gamepad", 1);
	}

	public int getSupportGamePad() {
		return getSupportGamepad();
	}

	/** 虚拟手柄是否显示 */
	public void setShowGamePad(boolean shown) {
		put("show_gamepad", shown);
	}

	public void setSoftGamePadShown(boolean shown) {
		setShowGamePad(shown);
	}

	public void setVirtualPadShown(boolean shown) {
		setShowGamePad(shown);
	}

	public boolean isSoftGamePadShown() {
		return prefs.getBoolean("show_gamepad", false);
	}

	public void setSoftGamePadEnabled(boolean enabled) {
		put("soft_gamepad_enabled", enabled);
	}

	public boolean isSoftGamePadEnabled() {
		return prefs.getBoolean("soft_gamepad_enabled", false);
	}

	public void setGamepadMode(int mode) {
		put("gamepad_mode", mode);
	}

	public int getGamepadMode() {
		return prefs.getInt("gamepad_mode", 0);
	}

	public void setBtnBfm(boolean bfm) {
		put("btn_bfm", bfm);
	}

	public boolean isBtnBfm() {
		return prefs.getBoolean("btn_bfm", false);
	}

	public void setGamePadSwitch(boolean on) {
		put("gamepad_switch", on);
	}

	public boolean isGamePadSwitch() {
		return prefs.getBoolean("gamepad_switch", false);
	}

	// ---------- 运行状态 ----------

	/** 自定义聊天短语（json） */
	public void setChatMsgCache(String json) {
		put("chat_msg_cache", json);
	}

	public String getChatMsgCache() {
		return prefs.getString("chat_msg_cache", "");
	}

	public String getChatData() {
		return getChatMsgCache();
	}

	public void setUsersetCount(int count) {
		put("userset_count", count);
	}

	public int getUsersetCount() {
		return prefs.getInt("userset_count", 0);
	}

	public int getShowPage() {
		return prefs.getInt("show_page", 0);
	}

	public void setSingle(boolean single) {
		put("single", single);
	}

	public boolean isSingle() {
		return prefs.getBoolean("single", false);
	}

	public void setFirstRunSingleGame(boolean first) {
		put("first_run_single_game", first);
	}

	public boolean isFirstRunSingleGame() {
		return prefs.getBoolean("first_run_single_game", true);
	}

	/** 硬件信息已上报 */
	public void setReport(boolean report) {
		put("report", report);
	}

	public boolean isReport() {
		return prefs.getBoolean("report", false);
	}

	public void setVersionCode(int code) {
		put("version_code", code);
	}

	public int getVersionCode() {
		return prefs.getInt("version_code", 0);
	}

	public void setAppException(boolean exception) {
		put("app_exception", exception);
	}

	public boolean isAppException() {
		return prefs.getBoolean("app_exception", false);
	}

	public void setDialogItemHeight(int height) {
		put("dialog_item_height", height);
	}

	public int getDialogItemHeight() {
		return prefs.getInt("dialog_item_height", 0);
	}
}
