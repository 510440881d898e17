// Stand-in for the native ClientCore library behind GlsConnect (the maker's gateway client; its servers are a game's
// servers): a Robolectric shadow that plays a plain gateway for the user on this machine. It holds only what this run
// made (regions asked about, rooms opened, the game server handed out, other players' games and rooms a test's own call adds); it answers at 127.0.0.1 only and hands out
// game servers on 127.0.0.1, which ShadowGsConnect plays; games carry their names from the web-API stand-in's catalogue. Every answer goes through the app's own
// GlsNotify.OnPostMessage on a background thread, as a network callback would.
package cn.tellanor.stubs;

import com.alibaba.fastjson.JSONObject;
import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsConnect;
import com.tellanor.clientcore.GlsNotify;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GlsConnect.class)
public class ShadowGlsConnect {

	static final String GS_IP = "127.0.0.1";
	static final int GS_TCP_PORT = 9100;
	static final int GS_UDP_PORT = 9101;

	/** The "network": answers are delivered one after the other from this thread. */
	static final ExecutorService NET = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ClientCore-net");
		t.setDaemon(true);
		return t;
	});

	static final Map<Integer, String> regions = new TreeMap<>();
	static final Map<Integer, GlsNotify.GlsRoomList.Room> rooms = new LinkedHashMap<>();
	static final Map<Integer, String> roomPasswords = new LinkedHashMap<>();
	/** The game server that each room plays on. */
	static final Map<Integer, GlsNotify.GlsConnectGSInfo> roomServers = new LinkedHashMap<>();
	/** The game server handed to the user (until the game ends or the user gives it up). */
	static volatile GlsNotify.GlsConnectGSInfo running;
	/** Games that other players run in the regions (a test's own call puts one there), by game server id. */
	static final Map<Integer, GlsNotify.GlsObservableGameList.ObservableGame> others = new LinkedHashMap<>();
	/** The other player's game that the user last asked to watch (ShadowGsConnect seats its players). */
	static volatile GlsNotify.GlsObservableGameList.ObservableGame watched;
	static int nextId = 1;
	/** A test's own call: every game server is busy, so a user who joins the queue waits in it. */
	public static volatile boolean full;
	/** The connection the user is signed in on: the server's notices go to it. */
	static volatile ShadowGlsConnect connected;

	private GlsNotify notify;
	private GlsConnect.Description login;

	@Resetter
	public static synchronized void reset() {
		regions.clear();
		rooms.clear();
		roomPasswords.clear();
		roomServers.clear();
		running = null;
		others.clear();
		watched = null;
		full = false;
		nextId = 1;
		connected = null;
	}

	@Implementation
	protected static void __staticInitializer__() {
	}

	static void post(Object notify, Runnable delivery) {
		if (notify != null) {
			NET.execute(delivery);
		}
	}

	private void post(GlsNotify.MSG_DATA_TYPE type, Object data) {
		final GlsNotify n = notify;
		post(n, () -> n.OnPostMessage(type, data));
	}

	private static synchronized String region(int id) {
		if (regions.isEmpty()) {
			regions.put(1, "本机大区");
		}
		if (id > 0) {
			regions.putIfAbsent(id, "本机大区" + id);
		}
		return regions.get(id);
	}

	private static GlsNotify.GlsRegionStatus status(int id) {
		GlsNotify.GlsRegionStatus s = new GlsNotify.GlsRegionStatus();
		s.s_RegionID = id;
		s.s_RegionName = region(id);
		GlsNotify.GlsConnectGSInfo gs = running;
		s.s_Load = gs != null && gs.s_RegionID == id ? 1 : 0;
		s.s_QueueMaxSize = 100;
		s.s_QueueCurrentNum = 0;
		s.s_QueueVIPNum = 0;
		s.s_QueueSVIPNum = 0;
		s.s_CPULoad = 0;
		s.s_GPULoad = 0;
		return s;
	}

	private static Common.ResultMessage result(int code, String desc) {
		Common.ResultMessage r = new Common.ResultMessage();
		r.s_Code = code;
		r.s_Desc = desc;
		return r;
	}

	private GlsNotify.GlsRoomList.RoomUser me() {
		GlsNotify.GlsRoomList.RoomUser u = new GlsNotify.GlsRoomList.RoomUser();
		u.s_Index = 0;
		u.s_AccountID = login.AccountID;
		u.s_NickName = login.NickName;
		return u;
	}

	@Implementation
	protected int Start(GlsConnect.Description description, GlsNotify notify, int timeout) {
		String address = description != null ? description.GlsAddress : null;
		if (!GS_IP.equals(address) && !"localhost".equals(address)) {
			return Common.EC_NET_CONNECT_FAILURE; // the gateway plays on 127.0.0.1 only
		}
		this.login = description;
		this.notify = notify;
		connected = this;
		return Common.EC_SUCCESS;
	}

	@Implementation
	protected void Stop() {
		notify = null;
		login = null;
	}

	/** A notice (NOTIFY_INFORMATION) of this type and content, as the server sends it to the signed-in user. */
	public static void notice(int type, String content) {
		GlsNotify.Gls_Notify n = new GlsNotify.Gls_Notify();
		n.s_Type = type;
		n.s_Notify = content;
		connected.post(GlsNotify.MSG_DATA_TYPE.NOTIFY_INFORMATION, n);
	}

	@Implementation
	protected int RequestAllRegionStatus() {
		if (notify == null) return -1;
		region(1);
		GlsNotify.GlsAllRegionStatus all = new GlsNotify.GlsAllRegionStatus();
		synchronized (ShadowGlsConnect.class) {
			all.s_RegionStatus = new GlsNotify.GlsRegionStatus[regions.size()];
			int i = 0;
			for (int id : regions.keySet()) all.s_RegionStatus[i++] = status(id);
		}
		post(GlsNotify.MSG_DATA_TYPE.RESPONSE_ALLREGIONSTATUS, all);
		return 0;
	}

	@Implementation
	protected int RequestRegionDetail(int regionId) {
		if (notify == null) return -1;
		GlsNotify.GlsOneRegionDetail d = new GlsNotify.GlsOneRegionDetail();
		d.s_Code = 0;
		d.s_Desc = "";
		d.s_RegionStatus = status(regionId);
		d.s_TopUsers = new GlsNotify.GlsOneRegionDetail.QueuedUser[0];
		d.s_TopGames = new String[0];
		post(GlsNotify.MSG_DATA_TYPE.RESPONSE_REGIONDETAIL, d);
		return 0;
	}

	@Implementation
	protected int JoinQueue(int[] regionIds, int gameId, int packId, Common.Game_Mode mode, Common.Game_Payment payment,
			int saveId, int serialId, boolean observerEnabled, String roomName, String roomPwd) {
		if (notify == null) return -1;
		int regionId = regionIds != null && regionIds.length > 0 ? regionIds[0] : 1;
		Thread caller = Thread.currentThread(); // an answer can't overtake its call: it waits until the caller is done with it
		post(notify, () -> {
			try {
				caller.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		post(GlsNotify.MSG_DATA_TYPE.JOIN_QUEUE_RESULT, result(0, "加入排队成功"));

		GlsNotify.GlsUserQueueInfo queue = new GlsNotify.GlsUserQueueInfo();
		GlsNotify.GlsUserQueueInfo.QueueInfo info = new GlsNotify.GlsUserQueueInfo.QueueInfo();
		info.s_RegionID = regionId;
		info.s_RegionName = region(regionId);
		info.s_Position = 0;
		info.s_QueueCurrentNum = 1;
		info.s_QueueVIPNum = 0;
		info.s_QueueSVIPNum = 0;
		info.s_QueueStatus = "空闲";
		queue.s_QueueInfos = new GlsNotify.GlsUserQueueInfo.QueueInfo[] { info };
		queue.s_LastQueueGameInfo = new GlsNotify.GlsUserQueueInfo.QueueGameInfo();
		queue.s_LastQueueGameInfo.s_Regions = regionIds;
		queue.s_LastQueueGameInfo.s_GameID = gameId;
		queue.s_LastQueueGameInfo.s_GameName = game(gameId, 0).s_GameName;
		queue.s_LastQueueGameInfo.s_GameMode = mode;
		queue.s_LastQueueGameInfo.s_Payment = payment;
		queue.s_LastQueueGameInfo.s_SaveID = saveId;
		queue.s_LastQueueGameInfo.s_SerialID = serialId;
		post(GlsNotify.MSG_DATA_TYPE.NOTIFY_USER_QUEUE_CHANGED, queue);
		if (full)
			return 0;

		// The user is first in line and a server is free: hand it out.
		GlsNotify.GlsConnectGSInfo gs = new GlsNotify.GlsConnectGSInfo();
		synchronized (ShadowGlsConnect.class) {
			gs.s_GSID = nextId++;
		}
		gs.s_RegionID = regionId;
		gs.s_GSMID = 1;
		gs.s_GSMToken = "gsm-" + gs.s_GSID;
		gs.s_GSIP = GS_IP;
		gs.s_GSTCPPort = GS_TCP_PORT;
		gs.s_GSUDPPort = GS_UDP_PORT;
		gs.s_SVIPWaitTimeout = 30;
		gs.s_VIPWaitTimeout = 30;
		gs.s_NonVIPWaitTimeout = 30;
		gs.s_GameID = gameId;
		gs.s_GameMode = mode;
		gs.s_Payment = payment;
		gs.s_InputDevice = Common.Input_Device.XBOX360CONTROLLER;
		gs.s_SaveID = saveId;
		gs.s_SerialID = serialId;
		gs.s_RoomName = roomName;
		gs.s_RoomPasswd = roomPwd;
		running = gs;
		if (mode == Common.Game_Mode.Multi_Player_Single_Save || mode == Common.Game_Mode.Multi_Player_No_Save) {
			openRoom(gs, me(), roomName != null ? roomName : login.NickName, roomPwd);
		}
		post(GlsNotify.MSG_DATA_TYPE.NOTIFY_CONNECT_GS, gs);
		return 0;
	}

	@Implementation
	protected int LeaveQueue(int[] regionIds) {
		if (notify == null) return -1;
		post(GlsNotify.MSG_DATA_TYPE.LEAVE_QUEUE_RESULT, result(0, "离开排队成功"));
		return 0;
	}

	@Implementation
	protected int TellResult(int regionId, int gsId, GlsConnect.ConnectGSResult result, int code) {
		if (notify == null) return -1;
		if (result != GlsConnect.ConnectGSResult.CGR_SUCCESS) {
			gameEnded();
		}
		return 0;
	}

	/** The game as the gateway lists it, its name from the web-API stand-in's catalogue. */
	private static GlsNotify.GlsRoomList.RoomGame game(int gameId, int maxUsers) {
		GlsNotify.GlsRoomList.RoomGame g = new GlsNotify.GlsRoomList.RoomGame();
		g.s_GameID = gameId;
		g.s_MaxUsers = maxUsers;
		for (Object o : WebApiStub.current.data.getJSONArray("games"))
			if (((JSONObject) o).getIntValue("game_id") == gameId)
				g.s_GameName = ((JSONObject) o).getString("game_name");
		return g;
	}

	/** A room on this game server, its owner in seat 0. */
	private static synchronized void openRoom(GlsNotify.GlsConnectGSInfo gs, GlsNotify.GlsRoomList.RoomUser owner, String name, String pwd) {
		GlsNotify.GlsRoomList.Room room = new GlsNotify.GlsRoomList.Room();
		room.s_RoomID = gs.s_GSID;
		room.s_RoomGame = game(gs.s_GameID, 4);
		room.s_RoomRegion = new GlsNotify.GlsRoomList.RoomRegion();
		room.s_RoomRegion.s_RegionID = gs.s_RegionID;
		room.s_RoomRegion.s_RegionName = region(gs.s_RegionID);
		room.s_Users = new GlsNotify.GlsRoomList.RoomUser[] { owner };
		room.s_RoomBaseInfo = new GlsNotify.GlsRoomList.RoomBaseInfo();
		room.s_RoomBaseInfo.s_RoomName = name;
		room.s_RoomBaseInfo.s_NeedPasswd = pwd != null && !pwd.isEmpty();
		room.s_RoomBaseInfo.s_ElapsedTime = 0;
		room.s_RoomBaseInfo.s_AccessTimes = 0;
		rooms.put(room.s_RoomID, room);
		roomPasswords.put(room.s_RoomID, pwd);
		roomServers.put(room.s_RoomID, gs);
	}

	/** A test's own call: another player, on another device, opens a room for this game in this region (listed with
	 * the rooms and, its free seats with it, among the games to watch); its id. */
	public static synchronized int otherPlayerHostsRoom(int gameId, int regionId, String nickname, String pwd) {
		GlsNotify.GlsConnectGSInfo gs = new GlsNotify.GlsConnectGSInfo();
		gs.s_GSID = nextId++;
		gs.s_RegionID = regionId;
		gs.s_GSMToken = "gsm-" + gs.s_GSID;
		gs.s_GSIP = GS_IP;
		gs.s_GSTCPPort = GS_TCP_PORT;
		gs.s_GSUDPPort = GS_UDP_PORT;
		gs.s_GameID = gameId;
		GlsNotify.GlsRoomList.RoomUser owner = new GlsNotify.GlsRoomList.RoomUser();
		owner.s_Index = 0;
		owner.s_AccountID = 9000 + gs.s_GSID;
		owner.s_NickName = nickname;
		openRoom(gs, owner, nickname, pwd);
		watchable(gs.s_GSID, rooms.get(gs.s_GSID).s_RoomGame, regionId, owner, Common.Game_Mode.Multi_Player_No_Save);
		return gs.s_GSID;
	}

	/** The user's game server is given back: its room goes with it. */
	static synchronized void gameEnded() {
		GlsNotify.GlsConnectGSInfo gs = running;
		if (gs != null) {
			rooms.remove(gs.s_GSID);
			roomPasswords.remove(gs.s_GSID);
			roomServers.remove(gs.s_GSID);
		}
		running = null;
	}

	/** A test's own call: another player, on another device, plays this game in this region. */
	public static synchronized void otherPlayerPlays(int gameId, int regionId, String nickname) {
		GlsNotify.GlsRoomList.RoomUser player = new GlsNotify.GlsRoomList.RoomUser();
		player.s_Index = 0;
		player.s_AccountID = 9000 + nextId;
		player.s_NickName = nickname;
		watchable(nextId++, game(gameId, 1), regionId, player, Common.Game_Mode.Single_Player_No_Save);
	}

	/** Another player's game on this game server, among the games to watch. */
	private static void watchable(int gsId, GlsNotify.GlsRoomList.RoomGame game, int regionId, GlsNotify.GlsRoomList.RoomUser player, Common.Game_Mode mode) {
		others.put(gsId, observable(gsId, game, regionId, player, mode, Common.Input_Device.XBOX360CONTROLLER));
	}

	/** A game on this game server as the list of games to watch shows it. */
	private static GlsNotify.GlsObservableGameList.ObservableGame observable(int gsId, GlsNotify.GlsRoomList.RoomGame game, int regionId,
			GlsNotify.GlsRoomList.RoomUser player, Common.Game_Mode mode, Common.Input_Device input) {
		GlsNotify.GlsObservableGameList.ObservableGame g = new GlsNotify.GlsObservableGameList.ObservableGame();
		g.s_GSID = gsId;
		g.s_Game = game;
		g.s_Region = new GlsNotify.GlsRoomList.RoomRegion();
		g.s_Region.s_RegionID = regionId;
		g.s_Region.s_RegionName = region(regionId);
		g.s_Players = new GlsNotify.GlsRoomList.RoomUser[] { player };
		g.s_Observers = new GlsNotify.GlsRoomList.RoomUser[0];
		g.s_GameMode = mode;
		g.s_InputDevice = input;
		g.s_MaxObservers = 4;
		return g;
	}

	@Implementation
	protected int QueryObservableGameList(int regionId, int startId, int maxCount) {
		if (notify == null) return -1;
		GlsNotify.GlsObservableGameList list = new GlsNotify.GlsObservableGameList();
		list.s_Code = 0;
		GlsNotify.GlsConnectGSInfo gs = running;
		java.util.List<GlsNotify.GlsObservableGameList.ObservableGame> games = new java.util.ArrayList<>();
		synchronized (ShadowGlsConnect.class) {
			for (GlsNotify.GlsObservableGameList.ObservableGame o : others.values())
				if (regionId <= 0 || o.s_Region.s_RegionID == regionId) games.add(o);
		}
		if (!games.isEmpty()) {
			list.s_Games = games.toArray(new GlsNotify.GlsObservableGameList.ObservableGame[0]);
		} else if (gs != null && (regionId <= 0 || gs.s_RegionID == regionId)) {
			GlsNotify.GlsObservableGameList.ObservableGame g = observable(gs.s_GSID, game(gs.s_GameID, rooms.containsKey(gs.s_GSID) ? 4 : 1),
					gs.s_RegionID, me(), gs.s_GameMode, gs.s_InputDevice);
			g.s_ElapsedTime = 0;
			list.s_Games = new GlsNotify.GlsObservableGameList.ObservableGame[] { g };
		} else {
			list.s_Games = new GlsNotify.GlsObservableGameList.ObservableGame[0];
		}
		post(GlsNotify.MSG_DATA_TYPE.QUERY_OBSERVE_GAMELIST_RESULT, list);
		return 0;
	}

	@Implementation
	protected int RequestObserveGame(int gsId, int gameId) {
		if (notify == null) return -1;
		GlsNotify.GlsObserveGameResult r = new GlsNotify.GlsObserveGameResult();
		GlsNotify.GlsConnectGSInfo gs = running;
		watched = others.get(gsId);
		if (watched != null) { // another player's game server, on 127.0.0.1 as every one here
			r.s_Code = 0;
			r.s_ObserveGsInfo = new GlsNotify.GlsObserveGameResult.ObserveGsInfo();
			r.s_ObserveGsInfo.s_GSID = gsId;
			r.s_ObserveGsInfo.s_GSIP = GS_IP;
			r.s_ObserveGsInfo.s_TCPPort = GS_TCP_PORT;
			r.s_ObserveGsInfo.s_UDPPort = GS_UDP_PORT;
		} else if (gs != null && gs.s_GSID == gsId) {
			r.s_Code = 0;
			r.s_ObserveGsInfo = new GlsNotify.GlsObserveGameResult.ObserveGsInfo();
			r.s_ObserveGsInfo.s_GSID = gs.s_GSID;
			r.s_ObserveGsInfo.s_GSIP = gs.s_GSIP;
			r.s_ObserveGsInfo.s_TCPPort = gs.s_GSTCPPort;
			r.s_ObserveGsInfo.s_UDPPort = gs.s_GSUDPPort;
		} else {
			r.s_Code = -1;
			r.s_Reason = "游戏已结束";
		}
		post(GlsNotify.MSG_DATA_TYPE.REQUEST_OBSERVE_GAME_RESULT, r);
		return 0;
	}

	@Implementation
	protected int RequestRoomList(int type, int lobbyId, boolean byPassword) {
		if (notify == null) return -1;
		GlsNotify.GlsRoomList list = new GlsNotify.GlsRoomList();
		list.s_Code = 0;
		synchronized (ShadowGlsConnect.class) {
			list.s_Rooms = rooms.values().stream().filter(r -> lobbyId <= 0 || r.s_RoomGame.s_GameID == lobbyId) // the game asked for, all where none is
					.toArray(GlsNotify.GlsRoomList.Room[]::new);
		}
		post(GlsNotify.MSG_DATA_TYPE.RESPONSE_ROOM_INFORMATION, list);
		return 0;
	}

	@Implementation
	protected int QueryRoomInfo(int roomId) {
		if (notify == null) return -1;
		GlsNotify.GlsRoomInfo info = new GlsNotify.GlsRoomInfo();
		info.s_RoomID = roomId;
		synchronized (ShadowGlsConnect.class) {
			info.s_RoomInfo = rooms.get(roomId);
			info.s_RoomPasswd = roomPasswords.get(roomId);
		}
		info.s_Code = info.s_RoomInfo != null ? 0 : -1;
		info.s_Reason = info.s_RoomInfo != null ? "" : "房间不存在";
		post(GlsNotify.MSG_DATA_TYPE.QUERY_ROOM_INFO_RESULT, info);
		return 0;
	}

	@Implementation
	protected int JoinRoom(int roomId, int seat, String password) {
		if (notify == null) return -1;
		GlsNotify.GlsJoinRoomResult r = new GlsNotify.GlsJoinRoomResult();
		GlsNotify.GlsRoomList.Room room;
		String pwd;
		GlsNotify.GlsConnectGSInfo gs;
		synchronized (ShadowGlsConnect.class) {
			room = rooms.get(roomId);
			pwd = roomPasswords.get(roomId);
			gs = roomServers.get(roomId);
		}
		if (room == null || gs == null) {
			r.s_Code = -1;
			r.s_Reason = "房间不存在";
		} else if (pwd != null && !pwd.isEmpty() && !pwd.equals(password)) {
			r.s_Code = -1;
			r.s_Reason = "房间密码错误";
		} else {
			r.s_Code = 0;
			r.s_RoomInfo = new GlsNotify.GlsJoinRoomResult.RoomInfo();
			r.s_RoomInfo.s_RoomID = roomId;
			r.s_RoomInfo.s_RegionID = room.s_RoomRegion.s_RegionID;
			r.s_RoomInfo.s_GsID = gs.s_GSID;
			r.s_RoomInfo.s_GsIP = gs.s_GSIP;
			r.s_RoomInfo.s_GsTCP = gs.s_GSTCPPort;
			r.s_RoomInfo.s_GsUDP = gs.s_GSUDPPort;
			r.s_RoomInfo.s_GsmToken = gs.s_GSMToken;
			r.s_RoomInfo.s_GameID = room.s_RoomGame.s_GameID;
		}
		post(GlsNotify.MSG_DATA_TYPE.JOIN_ROOM_RESULT, r);
		return 0;
	}

	@Implementation
	protected int ChangeRoomName(int roomId, String roomName) {
		if (notify == null) return -1;
		GlsNotify.GlsRoomList.Room room;
		synchronized (ShadowGlsConnect.class) {
			room = rooms.get(roomId);
			if (room != null) room.s_RoomBaseInfo.s_RoomName = roomName;
		}
		post(GlsNotify.MSG_DATA_TYPE.CHANGE_ROOM_NAME_RESULT,
				room != null ? result(0, "房间名已修改") : result(-1, "房间不存在"));
		return 0;
	}

	@Implementation
	protected int ChangeRoomPasswd(int roomId, String password) {
		if (notify == null) return -1;
		GlsNotify.GlsRoomList.Room room;
		synchronized (ShadowGlsConnect.class) {
			room = rooms.get(roomId);
			if (room != null) {
				roomPasswords.put(roomId, password);
				room.s_RoomBaseInfo.s_NeedPasswd = password != null && !password.isEmpty();
			}
		}
		post(GlsNotify.MSG_DATA_TYPE.CHANGE_ROOM_PASSWD_RESULT,
				room != null ? result(0, "房间密码已修改") : result(-1, "房间不存在"));
		return 0;
	}

	@Implementation
	protected int Chat(int roomId, boolean bInRoom, String content) {
		if (notify == null) return -1;
		GlsNotify.GlsChat chat = new GlsNotify.GlsChat();
		chat.s_RoomID = roomId;
		chat.s_AccountID = login.AccountID;
		chat.s_Presystem = false;
		chat.s_ChatMsg = content;
		post(GlsNotify.MSG_DATA_TYPE.CHAT_MESSAGE, chat);
		return 0;
	}

	@Implementation
	protected int NotifyRunningGame() {
		// The user's other devices would be told; none of them is on this machine.
		return notify == null ? -1 : 0;
	}

	@Implementation
	protected int RequestRunningGame() {
		if (notify == null) return -1;
		GlsNotify.GlsRunningGames r = new GlsNotify.GlsRunningGames();
		r.s_Code = 0;
		GlsNotify.GlsConnectGSInfo gs = running;
		r.s_GlsConnectGSInfo = gs;
		r.s_RoomID = gs != null && rooms.containsKey(gs.s_GSID) ? gs.s_GSID : -1;
		post(GlsNotify.MSG_DATA_TYPE.QUERY_RUNNING_GAME_RESULT, r);
		return 0;
	}
}
