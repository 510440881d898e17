/*
 * Stand-in for the Tellanor service's web API (api.php): a plain HTTP server on 127.0.0.1, not the
 * real game service. It answers every m/a pair that the app sends with the reply fields that the
 * app's callbacks read, keeps in memory what a run changes (accounts, tokens, devices, wallet, VIP,
 * saves, messages, sign-in, feedback, orders), and takes its catalogue from catalogue.json beside
 * it. Orders are never paid by it: only a test's own call to markPaid() pays one, and only a test's
 * own acceptCard() lets a prepaid card through.
 */
package cn.tellanor.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class WebApiStub {

	private static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	private final HttpServer server;
	private final SpeedTestServer speedTest = new SpeedTestServer();
	public final JSONObject data;
	private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
	private final Map<String, String> tokens = new ConcurrentHashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
	public final List<Map<String, String>> requests = new ArrayList<>();
	private final Random random = new Random();
	private int nextId = 1000;

	private WebApiStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		try (InputStream in = WebApiStub.class.getResourceAsStream("catalogue.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)
					.replace("{host}", host()).replace("{port}", String.valueOf(port()))
					.replace("{speed_port}", String.valueOf(speedTest.port())));
		}
		server.start();
	}

	/** The one running: the game-server stand-in charges an arcade game's coins to its accounts, as the real servers share one account store. */
	static volatile WebApiStub current;

	public static WebApiStub start(int port) throws IOException {
		return current = new WebApiStub(port);
	}

	/** Takes one coin of this arcade game (its price in coins) from the account signed in with this token: the coins
	 * taken, or -1 when the account holds too few. */
	synchronized int insertCoin(String token, int gameId) {
		String id = tokens.get(String.valueOf(token));
		JSONObject a = id == null ? null : accounts.get(id);
		int price = byId("games", "game_id", String.valueOf(gameId)).getIntValue("coin");
		if (a == null || a.getIntValue("coin") < price)
			return -1;
		a.put("coin", a.getIntValue("coin") - price);
		return price;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String host() {
		return "127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
		try {
			speedTest.stop();
		} catch (IOException e) {
			// already closed
		}
	}

	/** The verify code last sent to this phone or e-mail (what the user reads off the SMS). */
	public String verifyCode(String username) {
		return codes.get(username);
	}

	/** A test's own call: the user paid this order (no payment is ever made by the stand-in itself). */
	public void markPaid(String orderId) {
		JSONObject order = orders.get(orderId);
		JSONObject account = accounts.get(order.getString("account_id"));
		synchronized (account) {
			JSONObject cp = chargePoint(order.getString("chargepoint_id"));
			if (cp != null) // a charge point bought with money: what money/purchase gives for it, no gold
				grant(account, cp);
			else { // a top-up: its gold and bonus
				order.put("gold", order.getIntValue("gold") + bonusGold(order.getIntValue("gold")));
				account.put("gold", account.getIntValue("gold") + order.getIntValue("gold"));
			}
			order.put("status", 1);
			JSONObject pay = new JSONObject(true);
			pay.put("type", "rmb");
			pay.put("order_id", orderId);
			pay.put("rmb", order.getIntValue("rmb"));
			pay.put("gold", order.getIntValue("gold"));
			pay.put("good_name", "金币");
			pay.put("pay_channel", order.getString("pay_channel"));
			pay.put("payment_time", System.currentTimeMillis() / 1000);
			account.getJSONArray("payments").add(pay);
		}
	}

	/** WeChat's users: the nickname of each unionid, as WeChat's server gives it (a test's own call fills it). */
	public final Map<String, String> wechatNicknames = new ConcurrentHashMap<>();

	private final java.util.Set<String> acceptedCards = ConcurrentHashMap.newKeySet();

	/** A test's own call: the card provider takes this prepaid card number (the stand-in refuses every card by itself). */
	public void acceptCard(String cardNum) {
		acceptedCards.add(cardNum);
	}

	/** The bonus gold of a top-up of this much gold, as the recharge page reckons it (the largest amounts first). */
	private int bonusGold(int gold) {
		int bonus = 0;
		JSONArray points = data.getJSONObject("bonus_gold").getJSONArray("bonus");
		for (int i = points.size() - 1; i >= 0; i--) {
			bonus += gold / points.getJSONObject(i).getIntValue("gold") * points.getJSONObject(i).getIntValue("bonus_gold");
			gold %= points.getJSONObject(i).getIntValue("gold");
		}
		return bonus;
	}

	public JSONObject account(String username) {
		for (JSONObject a : accounts.values())
			if (username.equals(a.getString("bind_phone")) || username.equals(a.getString("bind_email"))
					|| username.equals(a.getString("id")))
				return a;
		return null;
	}

	/** A registered account, as a test's set-up makes one. */
	public JSONObject addAccount(String username, String password) {
		JSONObject a = newAccount(null);
		a.put(username.contains("@") ? "bind_email" : "bind_phone", username);
		a.put("password", password);
		a.put("is_set_password", password == null ? 0 : 1);
		return a;
	}

	/** Signs the account in on the device with this uuid, as a finished login would; returns the token. */
	public String signIn(JSONObject account, String uuid) {
		Map<String, String> p = new HashMap<>();
		p.put("deviceid", uuid);
		return login(account, p).getJSONObject("user_info").getJSONObject("device_info").getString("login_token");
	}

	private synchronized JSONObject newAccount(String deviceUuid) {
		JSONObject a = new JSONObject(true);
		String id = String.valueOf(++nextId);
		a.put("id", id);
		a.put("nickname", "玩家" + id);
		a.put("avatar", "");
		a.put("bind_phone", "");
		a.put("bind_email", "");
		for (String k : new String[] { "bean", "gold", "coin", "vip_level", "curr_lvl_exp", "exp", "level",
				"vip_remain_day", "svip_level", "svip_remain_day", "is_set_password", "vip_valid_time",
				"svip_valid_time", "is_follow_wechat", "modify_nickname_num", "continuously_day", "is_sign_today" })
			a.put(k, 0);
		a.put("level", 1);
		a.put("next_lvl_exp", 100);
		a.put("is_vip_expire", 1);
		a.put("is_svip_expire", 1);
		a.put("wechat_unionid", "");
		a.put("wechat_nickname", "");
		a.put("devices", new JSONArray());
		a.put("messages", JSON.parseArray(data.getJSONArray("messages").toJSONString()));
		a.put("serials", new JSONObject());
		a.put("purchases", new JSONObject());
		a.put("payments", new JSONArray());
		a.put("visitor_device", deviceUuid);
		accounts.put(id, a);
		return a;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		if (path.endsWith(".png") || path.endsWith(".jpg")) {
			body = PNG;
			type = "image/png";
		} else if (path.endsWith(".apk") || String.valueOf(ex.getRequestURI().getQuery()).contains("a=download_client")) {
			body = new byte[] { 'P', 'K', 3, 4 };
			type = "application/octet-stream";
		} else if (path.contains("/WechatInfo/get_wx_website_login_qrcode")) {
			body = "<html><body>WeChat QR</body></html>".getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			Map<String, String> p = params(ex);
			synchronized (requests) {
				requests.add(p);
			}
			JSONObject reply;
			try {
				reply = answer(p);
			} catch (RuntimeException e) {
				reply = fail(-100, "参数错误");
			}
			body = JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect) // plain JSON, as a server writes it: no $ref
					.getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		ex.getRequestBody().transferTo(buf);
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.startsWith("multipart/")) {
			String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9);
			for (String part : buf.toString(StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
				int n = part.indexOf("name=\"");
				int end = part.indexOf("\r\n\r\n");
				if (n < 0 || end < 0)
					continue;
				String name = part.substring(n + 6, part.indexOf('"', n + 6));
				String value = part.substring(end + 4).replaceAll("\r\n$", "");
				p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			parse(buf.toString(StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void parse(String query, Map<String, String> p) {
		if (query == null || query.isEmpty())
			return;
		for (String kv : query.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	private static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("ret", 0);
		o.put("msg", "成功");
		return o;
	}

	private static JSONObject fail(int ret, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("ret", ret);
		o.put("msg", msg);
		return o;
	}

	private JSONObject user(Map<String, String> p) {
		String id = tokens.get(String.valueOf(p.get("logintoken")));
		return id == null ? null : accounts.get(id);
	}

	/** The account signed in on the device with this uuid (some calls carry no token). */
	private JSONObject onDevice(String uuid) {
		for (JSONObject acc : accounts.values())
			for (Object d : acc.getJSONArray("devices"))
				if (String.valueOf(uuid).equals(((JSONObject) d).getString("uuid"))
						&& tokens.containsKey(String.valueOf(((JSONObject) d).get("token"))))
					return acc;
		return null;
	}

	private JSONObject userInfo(JSONObject a, String token, int deviceId) {
		JSONObject u = new JSONObject(true);
		for (String k : a.keySet())
			if (!(a.get(k) instanceof JSONArray || a.get(k) instanceof JSONObject) && !"password".equals(k))
				u.put(k, a.get(k));
		JSONObject device = new JSONObject(true);
		device.put("login_token", token);
		device.put("ip", "127.0.0.1");
		device.put("id", deviceId);
		u.put("device_info", device);
		u.put("gls", data.getJSONObject("gls"));
		return u;
	}

	private JSONObject login(JSONObject a, Map<String, String> p) {
		String token = Long.toHexString(random.nextLong());
		tokens.put(token, a.getString("id"));
		String uuid = p.getOrDefault("deviceid", "");
		JSONArray devices = a.getJSONArray("devices");
		JSONObject device = null;
		for (int i = 0; i < devices.size(); i++)
			if (uuid.equals(devices.getJSONObject(i).getString("uuid")))
				device = devices.getJSONObject(i);
		if (device == null) {
			device = new JSONObject(true);
			device.put("id", ++nextId);
			device.put("uuid", uuid);
			device.put("name", "");
			device.put("client_type", "TV");
			devices.add(device);
		}
		device.put("last_login_time", System.currentTimeMillis() / 1000);
		device.put("token", token);
		int deviceId = device.getIntValue("id");
		JSONObject r = ok();
		r.put("user_info", userInfo(a, token, deviceId));
		return r;
	}

	private JSONObject accountReply(JSONObject a) {
		JSONObject r = ok();
		JSONObject acc = new JSONObject(true);
		for (String k : new String[] { "exp", "nickname", "avatar", "gold", "coin", "bean", "level", "vip_level",
				"vip_valid_time", "vip_remain_day", "is_vip_expire", "svip_level", "svip_valid_time",
				"is_svip_expire", "svip_remain_day" })
			acc.put(k, a.get(k));
		r.put("account", acc);
		return r;
	}

	private JSONObject byId(String list, String key, String id) {
		for (Object o : data.getJSONArray(list))
			if (String.valueOf(((JSONObject) o).get(key)).equals(id))
				return (JSONObject) o;
		return null;
	}

	private JSONObject chargePoint(String id) {
		for (String list : new String[] { "games", "packs" })
			for (Object g : data.getJSONArray(list))
				for (Object cp : ((JSONObject) g).getJSONArray("chargepoints"))
					if (String.valueOf(((JSONObject) cp).get("id")).equals(id))
						return (JSONObject) cp;
		for (Object o : data.getJSONArray("gamesaves")) // a shared save is sold at its own charge point
			if (String.valueOf(((JSONObject) o).get("chargepoint_id")).equals(id)) {
				JSONObject cp = (JSONObject) ((JSONObject) o).clone();
				cp.put("save_id", cp.remove("id"));
				cp.put("save_of", cp.remove("game_id"));
				return cp;
			}
		for (String list : new String[] { "vip_chargepoint_arr", "svip_chargepoint_arr", "update_vip_chargepoint_arr" })
			for (Object cp : data.getJSONArray(list))
				if (String.valueOf(((JSONObject) cp).get("id")).equals(id))
					return (JSONObject) cp;
		return null;
	}

	/** What a charge point gives the account, bought with coins, gold or money: each deadline that it names (a game's,
	 * a save's, a pack's) extended, an unexpired one from its end, and its membership (an SVIP one holds VIP too). */
	private void grant(JSONObject a, JSONObject cp) {
		long now = System.currentTimeMillis() / 1000, increase = cp.getLongValue("days") * 86400;
		JSONObject bought = a.getJSONObject("purchases");
		Set<String> keys = new LinkedHashSet<>();
		for (String k : new String[] { "game_id", "save_id", "pack_id" })
			if (cp.containsKey(k))
				keys.add(("game_id".equals(k) ? "" : k.substring(0, 4)) + cp.getString(k));
		if (cp.containsKey("pack_id")) // a pack holds each of its games
			for (Object g : byId("packs", "id", cp.getString("pack_id")).getJSONArray("games"))
				keys.add(((JSONObject) g).getString("game_id"));
		for (String key : keys)
			bought.put(key, Math.max(now, bought.getLongValue(key)) + increase);
		if (cp.containsKey("save_of") && a.getJSONObject("serials").containsKey(cp.getString("save_of")))
			for (Object s : a.getJSONObject("serials").getJSONArray(cp.getString("save_of")))
				if (((JSONObject) s).getIntValue("is_default") == 1) // a bought shared save: a save of the default serial for its game
					((JSONObject) s).getJSONArray("saves").add(JSON.parseObject("{\"id\":" + cp.get("save_id") + ",\"serial_id\":" + ((JSONObject) s).get("id")
							+ ",\"derived_from\":" + cp.get("save_id") + ",\"create_time\":" + now + ",\"upload_time\":" + now + ",\"game_mode\":1}"));
		if (cp.containsKey("vip_level"))
			for (String v : cp.getIntValue("svip") == 1 ? new String[] { "svip", "vip" } : new String[] { "vip" }) {
				a.put(v + "_level", cp.getIntValue("vip_level"));
				a.put("is_" + v + "_expire", 0);
				a.put(v + "_valid_time", Math.max(now, a.getLongValue(v + "_valid_time")) + increase);
				a.put(v + "_remain_day", (a.getLongValue(v + "_valid_time") - now) / 86400);
			}
	}

	private JSONObject game(JSONObject a, String id) {
		JSONObject g = byId("games", "game_id", id);
		if (g == null)
			return null;
		g = JSON.parseObject(g.toJSONString());
		if (a != null && a.getJSONObject("purchases").containsKey(id)) {
			g.put("deadline_time", a.getJSONObject("purchases").getLongValue(id));
			g.put("expired", g.getLongValue("deadline_time") > System.currentTimeMillis() / 1000 ? 0 : 1);
		}
		return g;
	}

	private JSONObject answer(Map<String, String> p) {
		String m = p.get("m"), act = p.get("a");
		JSONObject a = user(p);
		String username = p.get("username");
		JSONObject r;
		switch (m + "/" + act) {
		case "Anony/client_ver":
			r = ok();
			r.put("ver", data.getJSONObject("ver"));
			return r;
		case "Anony/report":
		case "Anony/accept_client_result":
		case "Anony/report_net_test":
		case "Message/read_msg":
			if (a != null && "read_msg".equals(act))
				for (Object o : a.getJSONArray("messages"))
					if (String.valueOf(((JSONObject) o).get("id")).equals(p.get("msgid")))
						((JSONObject) o).put("unread", 0);
			return ok();
		case "Anony/get_speed_test":
			r = ok();
			JSONObject speed = new JSONObject();
			speed.put("kbps", data.getIntValue("speed_kbps"));
			r.put("last_speek_test", speed);
			return r;
		case "Client/pid_logo":
			r = ok();
			r.put("pid_logo", data.getJSONObject("pid_logo"));
			return r;
		case "Client/region_info":
			r = ok();
			r.put("region", byId("regions", "id", p.get("regionid")));
			return r.getJSONObject("region") == null ? fail(-100, "区域不存在") : r;
		case "Client/region_list":
			r = ok();
			r.put("regions", data.getJSONArray("regions"));
			return r;
		case "Client/recommend_list":
			r = ok();
			r.put("recommends", data.getJSONArray("recommends"));
			return r;
		case "Client/gamecat_list":
			r = ok();
			r.put("categories", data.getJSONArray("categories"));
			return r;
		case "Client/report_device":
		case "User/device_login": {
			JSONObject visitor = null;
			for (JSONObject acc : accounts.values())
				if (p.get("deviceid") != null && p.get("deviceid").equals(acc.getString("visitor_device")))
					visitor = acc;
			if ("report_device".equals(act) && visitor == null && a == null) { // a device not registered yet: its gateway, no id
				JSONObject u = new JSONObject(true);
				u.put("device_info", JSON.parseObject("{\"ip\":\"127.0.0.1\"}"));
				u.put("gls", data.getJSONObject("gls"));
				u.put("is_set_password", 0);
				r = ok();
				r.put("user_info", u);
				return r;
			}
			return login(a != null ? a : visitor != null ? visitor : newAccount(p.get("deviceid")), p);
		}
		case "User/get_verify_code": {
			String type = p.getOrDefault("type", "1");
			JSONObject existing = account(username);
			if (("1".equals(type) || "4".equals(type)) && existing != null)
				return fail(-107, "账号已存在");
			if ("2".equals(type) && existing == null)
				return fail(-115, "账号不存在");
			JSONObject me = a != null ? a : onDevice(p.get("deviceid"));
			if ("4".equals(type) && p.containsKey("password") && me != null
					&& !String.valueOf(p.get("password")).equals(me.getString("password")))
				return fail(-110, "密码错误");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(username, code);
			r = ok();
			JSONObject u = new JSONObject(true);
			if (existing != null) {
				u.put("id", existing.getString("id"));
				u.put("is_set_password", existing.getIntValue("is_set_password"));
			} else { // binding: whether the account on this device has a password already
				u.put("is_set_password", "4".equals(type) && me != null ? me.getIntValue("is_set_password") : 0);
			}
			r.put("user_info", u);
			return r;
		}
		case "User/reg": {
			if (!checkCode(username, p.get("verify_code")))
				return fail(-111, "验证码错误");
			if (account(username) != null)
				return fail(-107, "账号已存在");
			JSONObject acc = addAccount(username, p.get("password"));
			if (p.get("unionid") != null)
				acc.put("wechat_unionid", p.get("unionid"));
			return login(acc, p);
		}
		case "User/login": {
			JSONObject acc = account(username == null ? p.getOrDefault("account", "") : username);
			if (acc == null)
				return fail(-106, "账号不存在");
			String pwd = p.get("password"), code = p.get("verify_code");
			if (code != null && !code.isEmpty()) {
				if (!checkCode(acc.getString(acc.getString("bind_phone").isEmpty() ? "bind_email" : "bind_phone"), code))
					return fail(-111, "验证码错误");
				if (pwd != null && !pwd.isEmpty()) {
					acc.put("password", pwd);
					acc.put("is_set_password", 1);
				}
			} else if (acc.getIntValue("is_set_password") == 0) {
				return fail(-121, "账号未设置密码");
			} else if (pwd == null || !pwd.equals(acc.getString("password"))) {
				return fail(-110, "密码错误");
			}
			if (p.get("unionid") != null && !p.get("unionid").isEmpty())
				acc.put("wechat_unionid", p.get("unionid"));
			return login(acc, p);
		}
		case "User/set_password":
		case "User/Bind":
		case "User/change_password": {
			if (a == null && "set_password".equals(act)) // the app sends no token here: the account is the username's
				a = account(String.valueOf(username));
			if (a == null)
				return fail(-105, "请重新登录");
			if ("change_password".equals(act)) {
				if (!String.valueOf(p.get("old_password")).equals(a.getString("password")))
					return fail(-110, "密码错误");
			} else {
				String target = username != null ? username
						: a.getString(a.getString("bind_phone").isEmpty() ? "bind_email" : "bind_phone");
				if (!checkCode(target, p.get("verify_code")))
					return fail(-111, "验证码错误");
				if ("Bind".equals(act)) {
					a.put(target.contains("@") ? "bind_email" : "bind_phone", target);
					a.remove("visitor_device");
					a.put("visitor_device", null);
				}
			}
			if (p.get("password") != null && !p.get("password").isEmpty()) {
				a.put("password", p.get("password"));
				a.put("is_set_password", 1);
			}
			return login(a, p);
		}
		case "User/logout":
		case "Client/logout":
			tokens.remove(String.valueOf(p.get("logintoken")));
			return ok();
		case "WechatInfo/wechat_qrcode_login": {
			for (JSONObject acc : accounts.values())
				if (p.get("unionid") != null && p.get("unionid").equals(acc.getString("wechat_unionid")))
					return login(acc, p);
			return fail(-106, "微信未绑定账号");
		}
		case "Message/msg_count":
		case "Message/msg_list": {
			if (a == null)
				return fail(-105, "请重新登录");
			JSONArray all = a.getJSONArray("messages");
			int unread = 0;
			for (Object o : all)
				unread += ((JSONObject) o).getIntValue("unread");
			int page = Integer.parseInt(p.getOrDefault("page", "1")), rows = Integer.parseInt(p.getOrDefault("rows", "10"));
			JSONObject list = new JSONObject(true);
			list.put("total", all.size());
			list.put("unread", unread);
			list.put("page", page);
			list.put("msg_list", new JSONArray(all.subList(Math.min(all.size(), (page - 1) * rows), Math.min(all.size(), page * rows))));
			r = ok();
			r.put("msg_list", list);
			return r;
		}
		case "GameList/game_info":
		case "GameList/game_info_ex": {
			JSONObject g = game(a, p.getOrDefault("gameid", p.get("game_id")));
			if (g == null)
				return fail(-100, "游戏不存在");
			r = ok();
			r.put("game", g);
			return r;
		}
		case "GameList/get_all_game":
		case "GameList/game_cat":
		case "GameList/mygames":
		case "GameList/played_games": {
			JSONArray games = new JSONArray();
			for (Object o : data.getJSONArray("games")) {
				JSONObject g = (JSONObject) o;
				if ("game_cat".equals(act) && !String.valueOf(g.get("category")).equals(p.get("cat"))
						&& g.getJSONArray("cats").stream().noneMatch(c -> String.valueOf(((JSONObject) c).get("cat_id")).equals(p.get("cat"))))
					continue;
				if (("mygames".equals(act) || "played_games".equals(act))
						&& (a == null || !a.getJSONObject("purchases").containsKey(g.getString("game_id"))))
					continue;
				games.add(game(a, g.getString("game_id")));
			}
			r = ok();
			r.put("games", games);
			return r;
		}
		case "GameList/game_pack": {
			JSONObject pack = byId("packs", "id", p.get("packid"));
			if (pack == null)
				return fail(-100, "礼包不存在");
			pack = JSON.parseObject(pack.toJSONString());
			if (a != null && a.getJSONObject("purchases").containsKey("pack" + p.get("packid"))) {
				pack.put("expired", 0);
				pack.put("deadline_time", a.getJSONObject("purchases").getLongValue("pack" + p.get("packid")));
			}
			JSONArray games = new JSONArray(); // each of its games as the game lists show it to this account
			for (Object o : pack.getJSONArray("games"))
				games.add(game(a, ((JSONObject) o).getString("game_id")));
			pack.put("games", games);
			r = ok();
			r.put("pack", pack);
			return r;
		}
		case "RankList/get_ranklist_by_game_id": {
			JSONObject rank = new JSONObject(true);
			rank.put("code", 0);
			rank.put("message", "成功");
			rank.put("data", data.getJSONObject("ranklist"));
			return rank;
		}
		case "money/purchase": {
			if (a == null)
				return fail(-105, "请重新登录");
			JSONObject cp = chargePoint(p.get("chargepointid"));
			if (cp == null)
				return fail(-100, "计费点不存在");
			String money = "gold".equals(p.get("money")) ? "gold" : "coin";
			int price = cp.getIntValue("gold".equals(money) ? "gold" : "coin");
			synchronized (a) {
				if (a.getIntValue(money) < price)
					return fail(-108, "账户余额不足");
				a.put(money, a.getIntValue(money) - price);
				grant(a, cp);
				JSONObject pay = new JSONObject(true);
				pay.put("type", "coin");
				pay.put("order_id", "P" + (++nextId));
				pay.put(money, price);
				pay.put("chargepoint_name", cp.getString("name"));
				pay.put("chargepoint_type", cp.getString("type_name"));
				pay.put("create_time", System.currentTimeMillis() / 1000);
				a.getJSONArray("payments").add(pay);
			}
			return accountReply(a);
		}
		case "money/use_card": {
			if (a == null)
				return fail(-105, "请重新登录");
			JSONObject card = data.getJSONObject("cards").getJSONObject(String.valueOf(p.get("card")));
			if (card == null || card.getBooleanValue("used"))
				return fail(-112, "兑换码无效");
			synchronized (a) {
				card.put("used", true);
				for (String k : new String[] { "coin", "gold", "bean" })
					a.put(k, a.getIntValue(k) + card.getIntValue(k));
				JSONObject pay = new JSONObject(true);
				pay.put("type", "card");
				pay.put("card_id", p.get("card"));
				pay.put("chargepoint_name", card.getIntValue("gold") > 0 ? card.getIntValue("gold") + "金币" : card.getIntValue("coin") + "游戏券");
				pay.put("chargepoint_type", "兑换码");
				pay.put("charge_time", System.currentTimeMillis() / 1000);
				a.getJSONArray("payments").add(pay);
			}
			r = accountReply(a);
			JSONArray arr = new JSONArray();
			arr.add(r.getJSONObject("account"));
			if ("ConversionActivity".equals(p.get("from")))
				r.put("account", arr);
			return r;
		}
		case "money/single_gamepack_info_ex_137": {
			JSONObject g = game(a, p.get("gameid"));
			if (g == null)
				return fail(-100, "游戏不存在");
			r = ok();
			r.put("single_info", g);
			r.put("chargepoints", g.getJSONArray("chargepoints"));
			return r;
		}
		case "money/coin_payment_list":
		case "money/card_payment_list":
		case "money/rmb_payment_list": {
			if (a == null)
				return fail(-105, "请重新登录");
			String type = act.substring(0, act.indexOf('_'));
			JSONArray list = new JSONArray();
			for (Object o : a.getJSONArray("payments"))
				if (type.equals(((JSONObject) o).getString("type")))
					list.add(o);
			JSONObject res = new JSONObject(true);
			res.put("count", list.size());
			res.put("page", Integer.parseInt(p.getOrDefault("page", "1")));
			res.put("payments", list);
			r = ok();
			r.put("result", res);
			return r;
		}
		case "payment/get_bonus_gold_with_bg":
			r = ok();
			r.put("result", data.getJSONObject("bonus_gold"));
			return r;
		case "SmsPay/get_smspay_info":
			r = ok();
			r.put("data", data.getJSONObject("bonus_gold").getJSONArray("bonus"));
			return r;
		case "payment/get_payment_info":
			r = ok();
			r.put("payment_info", data.getJSONArray("phone_cards"));
			return r;
		case "payment/get_order_data":
		case "WxPay/get_pay_qrcode":
		case "XiaomiPay/get_order_data":
		case "Alipay/get_pay_qrcode": {
			if (a == null)
				return fail(-105, "请重新登录");
			JSONObject order = new JSONObject(true);
			String orderId = "T" + System.nanoTime();
			double price = Double.parseDouble(p.getOrDefault("price", "0"));
			order.put("order_id", orderId);
			order.put("account_id", a.getString("id"));
			order.put("chargepoint_id", p.get("chargepoint_id"));
			order.put("rmb", price);
			order.put("gold", (int) Math.round(price * 100)); // 1 gold a fen, as the app's custom amount has it
			order.put("coin", 0);
			order.put("bean", 0);
			order.put("status", 0);
			order.put("payment_type", java.util.Arrays.asList("Alipay", "WxPay", "payment", "XiaomiPay").indexOf(m) + 1);
			order.put("pay_channel", p.getOrDefault("pay_channel", m));
			orders.put(orderId, order);
			r = ok();
			if ("Alipay".equals(m)) {
				JSONObject ali = new JSONObject(true);
				ali.put("out_trade_no", orderId);
				ali.put("notify_url", "http://" + host() + "/notify");
				ali.put("subject", p.getOrDefault("subject", "金币"));
				ali.put("total_fee", p.get("price"));
				ali.put("body", p.getOrDefault("subject", "金币"));
				ali.put("code_url", "http://" + host() + "/alipay/" + orderId + ".png");
				r.put("alipay", ali);
			} else if ("get_pay_qrcode".equals(act)) {
				JSONObject wx = new JSONObject(true);
				wx.put("code_url", "http://" + host() + "/wxpay/" + orderId + ".png");
				wx.put("order_id", orderId);
				JSONObject app = new JSONObject(true);
				for (String k : new String[] { "appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign" })
					app.put(k, k.equals("prepayid") ? orderId : "");
				app.put("package", "Sign=WXPay");
				wx.put("app_pay", app);
				r.put("wxpay", wx);
			} else if ("XiaomiPay".equals(m)) {
				JSONObject xm = new JSONObject(true);
				xm.put("out_trade_no", orderId);
				xm.put("total_fee", price);
				xm.put("good_name", "金币");
				r.put("xiaomipay", xm);
			} else {
				JSONObject pay = new JSONObject(true);
				JSONObject config = new JSONObject(true);
				config.put("order_id", orderId);
				config.put("price", price);
				config.put("good_name", "金币");
				config.put("rmb", (int) Math.round(price * 100));
				config.put("url", "http://" + host() + "/sms.html?order=" + orderId);
				config.put(p.getOrDefault("pay_channel", "sms"), config.clone());
				pay.put("pay_config", config);
				r.put("pay_data", pay);
				r.put("order", order);
			}
			return r;
		}
		case "payment/get_order_status": {
			JSONObject order = orders.get(String.valueOf(p.get("order_id")));
			if (order == null)
				return fail(-100, "订单不存在");
			r = ok();
			JSONObject status = (JSONObject) order.clone();
			JSONObject owner = accounts.get(order.getString("account_id"));
			for (String k : new String[] { "gold", "bean", "coin" })
				status.put(k, owner.getIntValue(k));
			r.put("order", status);
			return r;
		}
		case "HeePay/requesthee":
			if (!acceptedCards.contains(String.valueOf(p.get("card_num"))))
				return fail(-113, "充值卡无效");
			r = ok();
			JSONObject hee = new JSONObject(true);
			hee.put("bill_status", 1);
			hee.put("jnet_bill_no", "H" + (++nextId));
			r.put("heepay", hee);
			return r;
		case "XiaomiPay/get_xmapp_info":
			r = ok();
			r.put("xiaomi_config", data.getJSONObject("xiaomi_config"));
			return r;
		case "Signin/my_wallet":
		case "Signin/sign_in": {
			if (a == null)
				return fail(-105, "请重新登录");
			synchronized (a) {
				if ("sign_in".equals(act)) {
					if (a.getIntValue("is_sign_today") == 1)
						return fail(-114, "今天已经签到");
					int days = a.getIntValue("continuously_day") + 1;
					int gift = data.getJSONObject("sign").getIntValue("ratio") * Math.min(days, 7);
					a.put("continuously_day", days);
					a.put("is_sign_today", 1);
					a.put("coin", a.getIntValue("coin") + gift);
					r = ok();
					r.put("msg", "签到成功，获得" + gift + "游戏券");
					JSONObject signed = new JSONObject(true);
					signed.put("gift_coin_num", gift);
					signed.put("coin", a.getIntValue("coin"));
					r.put("continuously_sign_in", signed);
					return r;
				}
				JSONObject wallet = new JSONObject(true);
				wallet.put("continuously_day", a.getIntValue("continuously_day"));
				wallet.put("coin", a.getIntValue("coin"));
				wallet.put("is_sign_today", a.getIntValue("is_sign_today"));
				JSONArray days = new JSONArray();
				for (int d = 1; d <= 7; d++) {
					JSONObject day = new JSONObject(true);
					day.put("sign_day", d);
					day.put("gift_coin", data.getJSONObject("sign").getIntValue("ratio") * d);
					days.add(day);
				}
				wallet.put("static_sign_in_info", days);
				wallet.put("ratio", data.getJSONObject("sign"));
				r = ok();
				r.put("my_wallet_info", wallet);
				return r;
			}
		}
		case "Client/device_list": {
			if (a == null)
				return fail(-105, "请重新登录");
			r = ok();
			JSONArray devices = new JSONArray();
			for (Object d : a.getJSONArray("devices")) {
				JSONObject copy = (JSONObject) ((JSONObject) d).clone();
				copy.remove("token");
				devices.add(copy);
			}
			r.put("devices", devices);
			return r;
		}
		case "Client/device_rename":
		case "Client/device_unbind": {
			if (a == null)
				return fail(-105, "请重新登录");
			String target = p.getOrDefault("targetdeviceid", p.get("unbinddeviceid"));
			JSONArray devices = a.getJSONArray("devices");
			for (int i = 0; i < devices.size(); i++) {
				JSONObject d = devices.getJSONObject(i);
				if (String.valueOf(d.get("id")).equals(target)) {
					if ("device_rename".equals(act)) {
						d.put("name", p.get("newname"));
					} else {
						devices.remove(i);
						tokens.remove(d.getString("token"));
					}
					return ok();
				}
			}
			return fail(-100, "设备不存在");
		}
		case "Client/modify_nick_name":
			if (a == null)
				return fail(-105, "请重新登录");
			a.put("nickname", p.get("nick_name"));
			a.put("modify_nickname_num", a.getIntValue("modify_nickname_num") + 1);
			return ok();
		case "User/get_user_action_info": {
			if (a == null)
				return fail(-105, "请重新登录");
			r = ok();
			JSONObject info = new JSONObject();
			info.put("modify_nickname_num", a.getIntValue("modify_nickname_num"));
			r.put("user_operation_info", info);
			return r;
		}
		case "User/get_header_image": {
			r = ok();
			JSONArray heads = JSON.parseArray(data.getJSONArray("avatars").toJSONString());
			JSONObject wx = new JSONObject(true);
			wx.put("id", 0);
			wx.put("type", 1);
			wx.put("wechat_headurl", a == null ? "" : a.getString("wechat_headurl"));
			heads.add(wx);
			r.put("headimg_data", heads);
			return r;
		}
		case "User/set_headimage": {
			if (a == null)
				return fail(-105, "请重新登录");
			String url = p.get("headurl");
			if (p.get("avatar_id") != null)
				for (Object o : data.getJSONArray("avatars"))
					if (String.valueOf(((JSONObject) o).get("id")).equals(p.get("avatar_id")))
						url = ((JSONObject) o).getString("url");
			if (p.containsKey("image_data"))
				url = "http://" + host() + "/avatar/" + a.getString("id") + ".png";
			if (url == null)
				return fail(-100, "头像不存在");
			a.put("avatar", url);
			r = ok();
			r.put("headimg_url", url);
			return r;
		}
		case "Wechat/get_qrcode":
			r = ok();
			JSONObject qr = new JSONObject();
			qr.put("qrcode_image_url", "http://" + host() + "/wxqr.png");
			r.put("qrcode_info", qr);
			return r;
		case "WechatInfo/get_bind_wechat_res":
			if (a == null || a.getString("wechat_unionid").isEmpty())
				return fail(1, "等待扫码");
			r = ok();
			r.put("wechat_bind_res", "");
			r.put("wechat_nickname", a.getString("wechat_nickname"));
			return r;
		case "WechatInfo/bind_wechat": // the unionid that the WeChat app handed the app
			if (a == null)
				return fail(-105, "请重新登录");
			a.put("wechat_unionid", p.get("unionid"));
			a.put("wechat_nickname", wechatNicknames.getOrDefault(p.get("unionid"), ""));
			r = ok();
			r.put("wechat_bind_res", "");
			r.put("wechat_nickname", a.getString("wechat_nickname"));
			return r;
		case "WechatInfo/unbind_wechat":
			if (a == null)
				return fail(-105, "请重新登录");
			a.put("wechat_unionid", "");
			a.put("wechat_nickname", "");
			return ok();
		case "GameSave/last_save":
		case "GameSave/serial_list":
		case "GameSave/serial_add":
		case "GameSave/serial_def":
		case "GameSave/serial_del":
		case "GameSave/save_del":
			return saves(a, act, p);
		case "GameSave/sale_list": {
			JSONArray sales = JSON.parseArray(data.getJSONArray("gamesaves").toJSONString());
			sales.removeIf(o -> !String.valueOf(((JSONObject) o).get("game_id")).equals(p.get("gameid")));
			for (Object o : sales)
				((JSONObject) o).put("bought", a != null && a.getJSONObject("purchases").containsKey("save" + ((JSONObject) o).get("id")) ? 1 : 0);
			r = ok();
			r.put("gamesaves", sales);
			return r;
		}
		case "Question/get_all_question":
			r = ok();
			r.put("question", data.getJSONArray("questions"));
			return r;
		case "Question/is_useful":
		case "UserFeedback/user_feedback":
			if ("user_feedback".equals(act) && (p.get("content") == null || p.get("content").trim().isEmpty()))
				return fail(-100, "反馈内容不能为空");
			return ok();
		case "Tips/get_tip":
			r = ok();
			JSONObject tip = new JSONObject();
			tip.put("content", data.getJSONObject("tips").getString(p.getOrDefault("gameid", "")));
			r.put("tip_data", tip);
			return r;
		case "Chatroom/get_chat_content":
			r = ok();
			r.put("data", data.getJSONArray("chat"));
			return r;
		case "money/svip_info":
		case "money/vip_info": {
			r = ok();
			JSONObject vip = new JSONObject(true);
			if (a != null)
				for (String k : new String[] { "vip_level", "vip_valid_time", "is_vip_expire", "svip_level",
						"svip_valid_time", "is_svip_expire" })
					vip.put(k, a.get(k));
			for (String k : new String[] { "vip_chargepoint_arr", "svip_chargepoint_arr", "update_vip_chargepoint_arr" })
				vip.put(k, data.getJSONArray(k));
			r.put("vip_info", vip);
			return r;
		}
		default:
			return fail(-100, "未知接口 " + m + "/" + act);
		}
	}

	private boolean checkCode(String username, String code) {
		return username != null && code != null && code.equals(codes.get(username));
	}

	private JSONObject saves(JSONObject a, String act, Map<String, String> p) {
		if (a == null)
			return fail(-105, "请重新登录");
		String gameId = String.valueOf(p.get("gameid"));
		JSONObject byGame = a.getJSONObject("serials");
		JSONArray serials = byGame.getJSONArray(gameId);
		if (serials == null) {
			serials = new JSONArray();
			byGame.put(gameId, serials);
		}
		JSONObject r = ok();
		switch (act) {
		case "serial_add": {
			JSONObject s = new JSONObject(true);
			s.put("id", ++nextId);
			s.put("name", p.get("name"));
			s.put("is_default", serials.isEmpty() ? 1 : 0);
			s.put("saves", new JSONArray());
			serials.add(s);
			return r;
		}
		case "serial_def":
		case "serial_del":
		case "save_del":
			for (int i = 0; i < serials.size(); i++) {
				JSONObject s = serials.getJSONObject(i);
				if ("serial_def".equals(act)) {
					s.put("is_default", String.valueOf(s.get("id")).equals(p.get("serialid")) ? 1 : 0);
					if (s.getIntValue("is_default") == 1) // the app lists the serial made default last first
						s.put("default_time", System.currentTimeMillis() / 1000);
				} else if ("serial_del".equals(act) && String.valueOf(s.get("id")).equals(p.get("serialid")))
					serials.remove(i--);
				else if ("save_del".equals(act))
					s.getJSONArray("saves").removeIf(o -> String.valueOf(((JSONObject) o).get("id")).equals(p.get("saveid")));
			}
			return r;
		case "last_save":
			if (serials.isEmpty()) { // a game's first start: the account gets its first serial
				Map<String, String> first = new HashMap<>(p);
				first.put("name", "我的存档");
				saves(a, "serial_add", first);
			}
			for (Object o : serials)
				if (((JSONObject) o).getIntValue("is_default") == 1) {
					JSONObject serial = (JSONObject) ((JSONObject) o).clone();
					JSONArray list = serial.getJSONArray("saves");
					if (!list.isEmpty())
						serial.put("save", list.get(list.size() - 1));
					r.put("serial", serial);
					return r;
				}
			return fail(-100, "没有存档");
		default:
			r.put("serials", serials);
			return r;
		}
	}
}
