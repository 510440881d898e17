// Stand-in for the native ClientCore library behind GsConnect (the maker's game-server client): a Robolectric shadow
// that plays the game servers ShadowGlsConnect hands out, on 127.0.0.1 only. Start goes online and reports the steps,
// the picture start and the player list (a watched game's players in their seats; others sit down only by a test's own
// call); Kick, ChangePos and InsertCoin answer with their notices, Stop ends the session without one. No game runs
// behind it: the pad states sent are kept for a test to read, the other input, video and audio calls are left to
// Robolectric's default for native methods (they do nothing). Every answer goes through the app's own
// GsNotify.OnPostMessage on a background thread.
package cn.tellanor.stubs;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify;
import com.tellanor.clientcore.GsConnect;
import com.tellanor.clientcore.GsNotify;
import com.tellanor.clientcore.InputDev;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GsConnect.class)
public class ShadowGsConnect {

	/** The game server the app is on now, for the notices a real server sends on its own. */
	private static volatile ShadowGsConnect current;

	private GsNotify notify;
	private GsConnect.Description description;
	private int seats;
	private int mySeat;
	/** The other players, by seat. */
	private final java.util.Map<Integer, GlsNotify.GlsRoomList.RoomUser> seated = new java.util.TreeMap<>();
	private long startedAt;
	/** The picture that the last session started with, as the server reads it then: width x height @ kbps. */
	public static volatile String picture;

	@Implementation
	protected static void __staticInitializer__() {
	}

	private void post(GsNotify.MSG_DATA_TYPE type, Object data) {
		final GsNotify n = notify;
		ShadowGlsConnect.post(n, () -> n.OnPostMessage(type, data));
	}

	/** The seats as they are now (a fresh copy each time: the app keeps the array it gets). */
	private GsNotify.PlayerInfo players() {
		GsNotify.PlayerInfo info = new GsNotify.PlayerInfo();
		info.s_PlayerInfos = new GsNotify.PlayerInfo.OnePlayerInfo[seats];
		for (int i = 0; i < seats; i++) {
			GsNotify.PlayerInfo.OnePlayerInfo p = new GsNotify.PlayerInfo.OnePlayerInfo();
			GlsNotify.GlsRoomList.RoomUser other = seated.get(i);
			p.s_PlayerIndex = i;
			p.s_PlayerRole = Common.Player_Role.Player;
			if (i == mySeat) {
				p.s_AccountID = description.AccountID;
				p.s_NickName = description.NickName;
				p.s_PlayerStatus = GsNotify.PlayerInfo.PlayerStatus.ONLINE;
				p.s_SecGame = (int) ((System.currentTimeMillis() - startedAt) / 1000);
			} else if (other != null) {
				p.s_AccountID = other.s_AccountID;
				p.s_NickName = other.s_NickName;
				p.s_PlayerStatus = GsNotify.PlayerInfo.PlayerStatus.ONLINE;
			} else {
				p.s_AccountID = 0;
				p.s_NickName = "";
				p.s_PlayerStatus = GsNotify.PlayerInfo.PlayerStatus.EMPTY;
			}
			info.s_PlayerInfos[i] = p;
		}
		return info;
	}

	@Implementation
	protected Common.ResultMessage Start(GsConnect.Description description, GsNotify notify, int userIndex) {
		Common.ResultMessage result = new Common.ResultMessage();
		String address = description != null ? description.GsServerAddr : null;
		if (!"127.0.0.1".equals(address) && !"localhost".equals(address)) {
			result.s_Code = Common.EC_NET_CONNECT_FAILURE;
			result.s_Desc = "no game server at " + address;
			return result;
		}
		this.notify = notify;
		this.description = description;
		picture = description.VideoWidth + "x" + description.VideoHeight + "@" + description.VideoBitrate;
		current = this;
		this.startedAt = System.currentTimeMillis();
		boolean multi = description.GameMode == Common.Game_Mode.Multi_Player_Single_Save
				|| description.GameMode == Common.Game_Mode.Multi_Player_No_Save;
		this.seats = multi ? 4 : 1;
		this.mySeat = description.PlayerRole == Common.Player_Role.Observer ? -1 : 0;
		seated.clear();
		GlsNotify.GlsObservableGameList.ObservableGame watched = ShadowGlsConnect.watched;
		if (mySeat < 0 && watched != null) { // another player's game: its seats and players
			this.seats = watched.s_Game.s_MaxUsers;
			for (GlsNotify.GlsRoomList.RoomUser u : watched.s_Players) seated.put(u.s_Index, u);
		}

		post(GsNotify.MSG_DATA_TYPE.io_connecting, null);
		post(GsNotify.MSG_DATA_TYPE.io_connected, null);
		for (GsNotify.OnlineStep.Code code : GsNotify.OnlineStep.Code.values()) {
			if (code == GsNotify.OnlineStep.Code.VERIFY_OP_TOKEN
					&& (description.OpToken == null || description.OpToken.isEmpty())) {
				continue;
			}
			GsNotify.OnlineStep step = new GsNotify.OnlineStep();
			step.s_Code = code;
			post(GsNotify.MSG_DATA_TYPE.present_online_step, step);
		}
		post(GsNotify.MSG_DATA_TYPE.present_picturestart, null);
		post(GsNotify.MSG_DATA_TYPE.present_player_list_update, players());
		result.s_Code = Common.EC_SUCCESS;
		result.s_Desc = "connected";
		return result;
	}

	@Implementation
	protected void Stop(boolean forceExit) {
		if (notify == null) return;
		if (forceExit) {
			// The game ends on the server and the gateway takes the server back; the app asked, so it is told nothing.
			ShadowGlsConnect.gameEnded();
		}
		notify = null;
	}

	@Implementation
	protected int Kick(int accountId) {
		if (notify == null) return -1;
		GsNotify.OwnerKick kick = new GsNotify.OwnerKick();
		kick.s_AccountID = accountId;
		// Only the room's owner (seat 0) may kick, and only a player who is on this server.
		boolean there = mySeat == 0 && seated.values().removeIf(u -> u.s_AccountID == accountId);
		kick.s_Code = mySeat != 0 ? GsNotify.OwnerKick.Code.PERMISSION_DENIED
				: there ? GsNotify.OwnerKick.Code.NO_ERR : GsNotify.OwnerKick.Code.FAILED;
		post(GsNotify.MSG_DATA_TYPE.owner_kick, kick);
		if (there) {
			post(GsNotify.MSG_DATA_TYPE.present_player_list_update, players());
		}
		return 0;
	}

	@Implementation
	protected int ChangePos(int position) {
		if (notify == null) return -1;
		GsNotify.SwapPos swap = new GsNotify.SwapPos();
		swap.s_OldPos = mySeat;
		swap.s_NewPos = position;
		if (position < 0 || position >= seats) {
			swap.s_Code = GsNotify.SwapPos.Code.FAILED;
		} else if (position == mySeat) {
			swap.s_Code = GsNotify.SwapPos.Code.ALREADY_THERE;
		} else {
			swap.s_Code = GsNotify.SwapPos.Code.NO_ERR;
			mySeat = position;
		}
		post(GsNotify.MSG_DATA_TYPE.swap_pos, swap);
		if (swap.s_Code == GsNotify.SwapPos.Code.NO_ERR) {
			post(GsNotify.MSG_DATA_TYPE.present_player_list_update, players());
		}
		return 0;
	}

	/** The pad state the app last sent for each player. */
	public static final InputDev.Xinput[] pads = new InputDev.Xinput[4];

	@Implementation
	protected void SendGamePadEvent(byte index, InputDev.Xinput inputState) {
		pads[index] = inputState;
	}

	@Implementation
	protected int InsertCoin(int userIndex, int coin) {
		if (notify == null) return -1;
		GsNotify.InsertCoinResult r = new GsNotify.InsertCoinResult();
		// The game's price comes out of the player's account on the web-API stand-in.
		boolean arcade = description.Payment == Common.Game_Payment.Arcade_Coin;
		int used = arcade ? WebApiStub.current.insertCoin(description.LoginToken, description.GameID) : -1;
		r.s_Code = !arcade ? GsNotify.InsertCoinResult.Code.BUSINESS_ERROR_NOT_ARCADE_GAME_MODE
				: used >= 0 ? GsNotify.InsertCoinResult.Code.NO_ERR : GsNotify.InsertCoinResult.Code.NOT_ENOUGH_COIN;
		r.s_CoinUsed = Math.max(used, 0);
		post(GsNotify.MSG_DATA_TYPE.present_insertcoin_result, r);
		return 0;
	}

	/** The game rumbles this player's pad (a test's own call: no game runs behind this stand-in). */
	public static void shock(int player, int left, int right) {
		ShadowGsConnect gs = current;
		GsNotify.InputShock shock = new GsNotify.InputShock();
		shock.s_PlayerIndex = player;
		shock.s_LeftSpeed = left;
		shock.s_RightSpeed = right;
		gs.post(GsNotify.MSG_DATA_TYPE.input_shock, shock);
	}

	/** A test's own call: another player takes this seat of the user's game; the players get the new list. */
	public static void otherPlayerSits(int seat, int accountId, String nickname) {
		ShadowGsConnect gs = current;
		GlsNotify.GlsRoomList.RoomUser u = new GlsNotify.GlsRoomList.RoomUser();
		u.s_Index = seat;
		u.s_AccountID = accountId;
		u.s_NickName = nickname;
		gs.seated.put(seat, u);
		gs.post(GsNotify.MSG_DATA_TYPE.present_player_list_update, gs.players());
	}

	/** The server ends the user's session on its own (kicked by the room's owner, trial over, the line dropped). */
	public static void kickUser(GsNotify.KickedReason.Code code) {
		ShadowGsConnect gs = current;
		if (gs == null || gs.notify == null) return;
		GsNotify.KickedReason reason = new GsNotify.KickedReason();
		reason.s_Code = code;
		gs.post(GsNotify.MSG_DATA_TYPE.user_bekicked, reason);
	}
}
