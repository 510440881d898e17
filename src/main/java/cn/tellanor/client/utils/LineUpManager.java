/*
 * Keeps one shared client session with the queue/login server (GlsConnect) and turns its
 * asynchronous notifications into app actions: joining and leaving a game queue, opening the queue
 * and game-server connect screens, room and chat requests, observer lists, account updates and
 * toasts. Callers take the singleton from getInstance and must give it an Activity through init,
 * setContext or startLineUp, because most notification branches cast context to Activity. Outgoing
 * requests go through the static glsConnect and return -1 while it is null; replies arrive in
 * OnPostMessage, which writes static fields of other screens, sends broadcasts, and forwards
 * results to registered listeners or to lineUpHandler through sendUiMessage. startLineUp shows a
 * loading dialog and starts a join thread; a later connect-to-game-server notification leads to
 * connectGameServer and startConnectGs, which build the game server description and start
 * ConnectGsActivity.
 */
package cn.tellanor.client.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import cn.tellanor.client.activities.ConnectGsActivity;
import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.activities.GameMessageHandler;
import cn.tellanor.client.activities.GlobalInfo;
import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.LineUpActivity;
import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.activities.SelectServerActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.service.LineUpTipsServer;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsConnect;
import com.tellanor.clientcore.GlsNotify;
import com.tellanor.clientcore.GoogleAnalytics;
import com.tellanor.clientcore.GsConnect;

import java.util.Timer;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint warning for non-static Handler subclasses is suppressed for the whole class; both
 * handlers built in the constructor are given this manager as an argument.
 */
@SuppressLint("HandlerLeak")
public class LineUpManager implements GlsNotify {
    /**
     * Shared flag read by resumePendingJoin; when it is true and connectGsInfo is set, the next
     * non-queue Activity passed there rejoins the queue and the flag is cleared.
     */
    public static boolean pendingJoin = false;
    /**
     * Last game-server notification handed to startConnectGs; resumePendingJoin rebuilds a join
     * request from its game id, mode, payment, save and serial ids.
     */
    public static GlsNotify.GlsConnectGSInfo connectGsInfo;
    /**
     * While this timer is non-null, a successful join result does not open the queue screen; it is
     * canceled and cleared when a game server is assigned or a join fails.
     */
    public Timer retryTimer;
    /**
     * Loading dialog created anew by each startLineUp call; it is hidden on a game-server
     * assignment, on a failed join and in leaveQueue.
     */
    public AppDialog lineUpDialog;
    /**
     * Holds the last region detail whose result code was 0; error replies leave the previous value
     * in place.
     */
    public GlsNotify.GlsOneRegionDetail regionDetail;
    /**
     * These three are static, so every LineUpManager shares them; init fills them, and glsConnect
     * is created only once and then reused by later init calls.
     */
    static UserPreferences userInfo;
    static GlsConnect glsConnect;
    static GlsConnect.Description loginDescription;
    private static LineUpManager instance;
    /**
     * Static game description passed to the queue and connect screens; startLineUp overwrites it
     * only with a non-null value, so an earlier value survives a call made with null.
     */
    private static String lineUpGameInfo;
    /**
     * Room name and password of the last join or game-server assignment, kept so resumePendingJoin
     * can rejoin the same room.
     */
    private static String lastRoomName;
    private static String lastRoomPwd;
    /**
     * Starts true and is set true again on each IO_DISCONNECT notification.
     */
    boolean disconnected = true;
    Context context;
    Handler retryHandler;
    /**
     * Multiplier for retryDelayMs in scheduleRetry; with the constructor's 0 the first reconnect
     * message is sent without delay.
     */
    int retryCount;
    /**
     * Base step of the reconnect delay in milliseconds; with retryCount 3 the delay is 3000 * 3 =
     * 9000 ms.
     */
    private int retryDelayMs;
    private int gameId;
    /**
     * Handler of the screen that started the queue; sendUiMessage drops every message while it is
     * null.
     */
    private GameMessageHandler lineUpHandler;
    private ChatRoomListener chatListener;
    private RoomListListener roomListener;
    private BuyGameListener buyGameListener;
    private ObserveGameListener observeListener;
    /**
     * When true, a running-game reply that names no game triggers a single NoRunningGameNotifier
     * and resets the flag; requestRunningGame sets it from its argument.
     */
    private boolean runningGameQuery = false;
    /**
     * Set by showRunningGameDialog; running-game replies are forwarded to runningGameCallback only
     * while this is true and the callback is non-null.
     */
    boolean hasRunningGameDialog = false;
    RunningGamesListener runningGameCallback = null;
    /**
     * True only between a successful join result and the next startLineUp call or failed join;
     * startLineUpActivity opens nothing while it is false.
     */
    boolean inQueue;
    Handler connectHandler;
    private final int maxRetries; // 最大重试次数

    /**
     * Public, but getInstance is the path that keeps one shared instance; the constructor only
     * sets counters, the 3000 ms retry step and the two handlers, leaving context unset until
     * init, setContext or startLineUp.
     */
    public LineUpManager() {
        this.maxRetries = 10; // 设置最大重试次数为10
        this.retryHandler = new ReconnectHandler(this);
        this.retryCount = 0;
        this.retryDelayMs = 3000;
        this.inQueue = false;
        this.connectHandler = new JoinQueueTimeoutHandler(this);
    }


    // 最多保留前5个字符
    private String rtrim(String text) {
        if (text == null) {
            return null;
        }
        String ret;
        // Example: "abcdefg" becomes "abcde", while "abc" and "" are returned unchanged; room
        // passwords pass through here before joinRoom, changeRoomPasswd and joinQueue send them.
        if (text.length() > 5) {
            ret = text.substring(0, 5);
        } else {
            ret = text;
        }

        return ret;
    }

    // 连接游戏服务器
    void connectGameServer(GlsNotify.GlsConnectGSInfo gsInfo) {
        // A null notification is ignored entirely, with no vibration and no state change.
        if (gsInfo != null) {
            // Remembered so that resumePendingJoin can rejoin the same room later.
            lastRoomName = gsInfo.s_RoomName;
            lastRoomPwd = gsInfo.s_RoomPasswd;

            // Android pattern arrays alternate off and on times starting with off: wait 200 ms,
            // vibrate 800 ms, wait 200 ms, vibrate 800 ms; the repeat index -1 plays the pattern
            // once.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{200, 800, 200, 800}, -1);

            // Clearing the timer also means a later successful join result is no longer held back
            // by a non-null timer.
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }

            if (lineUpDialog != null && lineUpDialog.isShowing()) {
                lineUpDialog.hideLoading();
            }

            // Fields are copied from the notification; the port numbers are narrowed to short,
            // which keeps only their low 16 bits.
            GsConnect.Description gsInfo2 = new GsConnect.Description();
            gsInfo2.GsmID = gsInfo.s_GSMID;
            gsInfo2.GsmToken = gsInfo.s_GSMToken;
            gsInfo2.GsServerAddr = gsInfo.s_GSIP;
            gsInfo2.GsServerTcpPort = (short) gsInfo.s_GSTCPPort;
            gsInfo2.GsServerUdpPort = (short) gsInfo.s_GSUDPPort;
            // These video values are provisional: a loaded game detail replaces width, height and
            // bitrate below, and the fps is read again after loadConfig.
            gsInfo2.VideoFps = (short) GameActivity.m_GameInfo.game_fps;
            gsInfo2.VideoHeight = (short) GameActivity.m_GameInfo.video_height;
            gsInfo2.VideoWidth = (short) GameActivity.m_GameInfo.video_width;
            gsInfo2.SaveID = gsInfo.s_SaveID;
            gsInfo2.SerialID = gsInfo.s_SerialID;
            gsInfo2.GameID = gsInfo.s_GameID;
            gsInfo2.GameMode = gsInfo.s_GameMode;
            gsInfo2.Payment = gsInfo.s_Payment;

            gsInfo2.InputDevice = gsInfo.s_InputDevice;

            // With a game detail loaded, its default width and height and its middle bitrate are
            // used for the stream.
            if (GameDetailActivity.gameDetail != null) {
                gsInfo2.VideoWidth = GameDetailActivity.gameDetail.getDef_video_width();
                gsInfo2.VideoHeight = GameDetailActivity.gameDetail.getDef_video_height();
                gsInfo2.VideoBitrate = GameDetailActivity.gameDetail.getMid_bitrate();
            }
            // The fps is taken from m_GameInfo again only after loadConfig has run, replacing the
            // value copied above.
            GameActivity.loadConfig(context);
            gsInfo2.VideoFps = GameActivity.m_GameInfo.game_fps;
            gsInfo2.PlayerRole = Common.Player_Role.Player;

            // The same description object is published here before the identity fields below are
            // filled, so those later assignments are also visible through
            // GameConnectionManager.connectDescription.
            GameConnectionManager.connectDescription = gsInfo2;
            GameConnectionManager.userIndex = gsInfo.s_GSID;
            // A non-numeric user id leaves AccountID at its previous value; the connection setup
            // continues anyway.
            try {
                gsInfo2.AccountID = Integer.parseInt(userInfo.getUserId());
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
            gsInfo2.Client_Type = Common.ClientType.MOBILE_ANDROID_PAD;
            gsInfo2.ClientVersion = AppUtils.getVersionCode(context);
            gsInfo2.DeviceUUID = userInfo.getUuid();
            gsInfo2.LoginToken = userInfo.getLoginToken();
            gsInfo2.NickName = userInfo.getNickname();

            // When the selected server equals -999 the method stops here, having built and
            // published the description but started no connection.
            if (userInfo.getSelectServer() != -999) {
                // If the loaded game detail is for the same game, the connection starts at once;
                // otherwise the region detail is requested and the game info is fetched over HTTP,
                // with both descriptions handed to GameDetailResponseHandler.
                if (GameDetailActivity.gameDetail != null && GameDetailActivity.gameDetail.getGame_id() == gsInfo.s_GameID) {
                    startConnectGs(gsInfo2, gsInfo);
                } else {

                    requestRegionDetail(userInfo.getSelectServer());

                    // Request parameters for the game-info query: module GameList, action
                    // game_info, plus device id, login token and the notified game id as text.
                    AjaxParams params = new AjaxParams();
                    params.put("m", "GameList");
                    params.put("a", "game_info");
                    params.put("deviceid", userInfo.getUuid());
                    params.put("logintoken", userInfo.getLoginToken());
                    params.put("gameid", gsInfo.s_GameID + "");

                    HttpRequestTask getGameList = new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
                            new GameDetailResponseHandler(this, gsInfo2, gsInfo));
                    getGameList.execute();
                }
            }
        }
    }

    /**
     * Lazily created on the first call and returned on every later one; OnPostMessage also reads
     * the static instance field directly for room callbacks.
     */
    public static LineUpManager getInstance() {
        if (instance == null) {
            instance = new LineUpManager();
        }
        return instance;
    }

    /**
     * Opens the queue screen only when the join succeeded, no LineUpActivity instance exists, and
     * the current Activity is neither the game screen nor the connect screen; context must be an
     * Activity because of the casts.
     */
    final void startLineUpActivity(int gameId, String gameInfo) {
        if (inQueue && LineUpActivity.instance == null
                && !((Activity) context).getClass().getName().equals(GameActivity.class.getName())
                && !((Activity) context).getClass().getName().equals(ConnectGsActivity.class.getName())) {
            Intent intent = new Intent(context, LineUpActivity.class);
            intent.putExtra("gameid", gameId);
            intent.putExtra("game_info", gameInfo);
            // Pack, save and serial ids come from the static GameActivity.m_GameInfo, not from the
            // join arguments.
            intent.putExtra("packid", GameActivity.m_GameInfo.gamepack_id);
            intent.putExtra("saveid", GameActivity.m_GameInfo.save_id);
            intent.putExtra("serialid", GameActivity.m_GameInfo.serial_id);
            context.startActivity(intent);
        }
    }

    /**
     * Posts message 1 to retryHandler after retryDelayMs * retryCount ms; for example count 2
     * gives 3000 * 2 = 6000 ms.
     */
    final void scheduleRetry() {
        retryHandler.sendEmptyMessageDelayed(1, retryDelayMs * retryCount);
    }

    @Override
    public void OnPostMessage(MSG_DATA_TYPE type, Object param) {
        switch (type) {
            case IO_DISCONNECT:
                // The disconnect is reported to the queue screen with event type 0 before a
                // reconnect is scheduled.
                disconnected = true;
                Logger2.log("IO_DISCONNECT...");
                sendUiMessage("重连GLS。。。。", 0, 1);
                scheduleRetry();
                if (param instanceof String) {
                }
                break;

            case RESPONSE_ALLREGIONSTATUS:
                Logger2.log("RESPONSE_ALLREGIONSTATUS...");
                // Each region status is stored under its region id, so a repeated id overwrites
                // the earlier entry; the refresh broadcast is sent only when the status array is
                // non-null.
                if (param instanceof GlsNotify.GlsAllRegionStatus) {
                    GlsAllRegionStatus allStatus = (GlsAllRegionStatus) param;
                    if (allStatus.s_RegionStatus != null) {
                        for (int i = 0; i < allStatus.s_RegionStatus.length; i++) {
                            GlsRegionStatus temp = allStatus.s_RegionStatus[i];
                            SelectServerActivity.regionStatusMap.put(temp.s_RegionID, temp);
                        }
                        Intent it = new Intent("cn.tellanor.freshserverqueue.action");
                        context.sendBroadcast(it);

                    }
                }
                break;
            case RESPONSE_REGIONDETAIL:
                Logger2.log("RESPONSE_REGIONDETAIL...");
                if (param instanceof GlsNotify.GlsOneRegionDetail) {
                    GlsNotify.GlsOneRegionDetail gs = (GlsNotify.GlsOneRegionDetail) param;
                    // A nonzero result code shows the server text and code as event type 1; on 0
                    // the detail is kept on the singleton and a refresh broadcast is sent.
                    if (gs.s_Code != 0) {
                        sendUiMessage(gs.s_Desc + " errorCode:" + gs.s_Code, 1, 1);
                    } else {
                        LineUpManager.getInstance().regionDetail = gs;
                        Logger2.log("temp===>" + gs.toString());

                        GlsRegionStatus temp = gs.s_RegionStatus;
                        Intent it = new Intent("refresh_server_status_action");
                        context.sendBroadcast(it);

                    }
                }
                break;
            case JOIN_QUEUE_RESULT:

                Logger2.log("JOIN_QUEUE_RESULT...");
                if (param instanceof Common.ResultMessage) {

                    Common.ResultMessage result = (Common.ResultMessage) param;
                    if (result == null) {
                        break;
                    }

                    int ret = result.s_Code;
                    // Code 0 means the join succeeded: transitions are re-enabled, inQueue is set,
                    // and the queue screen opens only when no retry timer is pending and a game
                    // description is known.
                    if (ret == 0) {
                        Logger2.log("加入队成功===>" + ret);
                        GoogleAnalytics.SendEvent("JoinQueue", "JuinQueue Success",
                                ((Activity) context).getClass().getName(), 1);

                        LineUpActivity.isTransitionDisabled = false;
                        inQueue = true;
                        if (retryTimer == null && lineUpGameInfo != null) {
                            startLineUpActivity(gameId, lineUpGameInfo);
                        }
                        Logger2.log("加入队列成功===》" + result.s_Desc);
                        sendUiMessage(context.getString(R.string.join_success), 0, 1);
                    } else {
                        Logger2.log("加入队列失败===>" + result.s_Desc + " ret=" + ret);
                        // A code of -2 also marks the VIP status as expired and resets the
                        // selected server to 0 in the saved preferences.
                        if (result.s_Code == -2) {
                            UserPreferences.getInstance(context).setVipExpired(true);
                            UserPreferences.getInstance(context).setSelectServer(0);
                        }
                        // Every failed join clears the retry timer and inQueue, so no queue screen
                        // can open from this attempt.
                        if (retryTimer != null) {
                            retryTimer.cancel();
                            retryTimer = null;
                        }
                        GoogleAnalytics.SendEvent("JoinQueue", "JuinQueue Faile,", result.s_Desc + " ret=" + ret,
                                1);
                        inQueue = false;

                        // The dialog is touched only while the Activity is not finishing, and any
                        // exception from hiding it is caught so the error message still reaches
                        // the UI.
                        if (!((Activity) context).isFinishing() && lineUpDialog != null && lineUpDialog.isShowing()) {
                            try {
                                lineUpDialog.hideLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        sendUiMessage(result.s_Desc + " errorCode:" + ret, 1, 1);
                    }
                }
                break;
            case LEAVE_QUEUE_RESULT:
                Logger2.log("LEAVE_QUEUE_RESULT...");
                if (param instanceof Common.ResultMessage) {
                    Common.ResultMessage result = (Common.ResultMessage) param;
                    // A successful leave disables transitions, resets the server id to -1, cancels
                    // the shared dialog timer and stops the LineUpTipsServer service.
                    if (result.s_Code == 0) {
                        LineUpActivity.isTransitionDisabled = true;
                        LineUpActivity.serverId = -1;

                        sendUiMessage(context.getString(R.string.level_queue_success), 0, 1);
                        if (AppDialog.timer != null)
                            AppDialog.timer.cancel();

                        GoogleAnalytics.SendEvent("LeaveQueue", "LeaveQueue Success",
                                ((Activity) context).getClass().getName(), 1);
                        Intent i = new Intent(context, LineUpTipsServer.class);
                        context.stopService(i);
                    } else {
                        sendUiMessage(result.s_Desc + " code:" + result.s_Code, 0, 1);
                        GoogleAnalytics.SendEvent("LeaveQueue", "LeaveQueue Faile",
                                result.s_Desc + " code:" + result.s_Code, 1);
                    }
                }
                break;
            case NOTIFY_CONNECT_GS:
                Logger2.log("NOTIFY_CONNECT_GS..." + ((Activity) context).getClass().getName() + "---"
                        + GameActivity.class.getName());
                if (param instanceof GlsNotify.GlsConnectGSInfo) {
                    GlsNotify.GlsConnectGSInfo gsInfo = (GlsNotify.GlsConnectGSInfo) param;
                    // If a game session is already started, the notification becomes an observe
                    // task for an observer and is ignored for a player; otherwise, without
                    // autoStart it is re-posted to the main handler after 1000 ms, and with
                    // autoStart the game info is fetched first.
                    if (GameConnectionManager.started) {
                        if (GameConnectionManager.connectDescription.PlayerRole == Common.Player_Role.Observer) {
                            ((Activity) context).runOnUiThread(new ObserveGameTask(this, gsInfo));
                        } else {
                            Logger2.logTagged("ZQ", "在游戏中出现连接GS请求时忽略." + ((Activity) context).getClass().getName());
                        }
                    } else if (!TellanorApplication.autoStart) {
                        if (GameConnectionManager.started) {
                            Logger2.logTagged("ZQ", "正在游戏中,忽略此次请求" + ((Activity) context).getClass().getName());
                        } else {
                            Logger2.logTagged("ZQ", "在欢迎页出现连接GS请求时忽略,放入主线程队列以待时机." + ((Activity) context).getClass().getName());
                            Handler h = TellanorApplication.mainHandler;
                            h.postDelayed(new ConnectGsPostTask(this, gsInfo), 1000);
                        }
                    } else {
                        AppUtils2.fetchGameInfo(context, gsInfo.s_GameID, new ObserveGameDetailCallback(this, gsInfo));
                    }


                }
                break;
            case NOTIFY_INFORMATION:

                // Handled notice types are 1 account data, 2 save upload, 3 toast, 5 payment, 6
                // purchase, 7 home refresh and 8 upgrade dialog; any other type is ignored.
                if (param instanceof Gls_Notify) {
                    Gls_Notify notify = (Gls_Notify) param;

                    Logger2.log("NOTIFY_INFORMATION..." + notify.toString());
                    switch (notify.s_Type) {
                        case 1:
                            try {
                                Logger2.log("帐户信息更新。...." + notify.s_Notify);
                                // Keys read with getString or getInt are required: a missing one
                                // throws JSONException, which skips all remaining setters while
                                // values already written stay saved.
                                JSONObject situationjson = new JSONObject(notify.s_Notify);
                                UserPreferences up = UserPreferences.getInstance(context);
                                up.setUserId(situationjson.getString("id"));
                                up.setNickname(situationjson.getString("nickname"));
                                up.setLevel(situationjson.getInt("level"));
                                up.setExp(situationjson.getInt("exp"));
                                up.setPhone(situationjson.getString("bind_phone"));
                                up.setEmail(situationjson.getString("bind_email"));
                                up.setBean(situationjson.getInt("bean"));
                                up.setGiftCoin(situationjson.getInt("coin"));
                                up.setGold(situationjson.getInt("gold"));

                                up.setCurrExp(situationjson.getInt("curr_lvl_exp"));
                                up.setExt(situationjson.getInt("next_lvl_exp"));
                                // A value of 1 means expired; any other number is stored as not
                                // expired.
                                up.setVipExpired(situationjson.getInt("is_vip_expire") == 1 ? true : false);
                                up.setAvatar(situationjson.getString("avatar"));
                                try {
                                    if (situationjson.has("vip_remain_day"))
                                        up.setVipRemainDay(situationjson.getInt("vip_remain_day"));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                // The three SVIP fields are applied only when svip_level is
                                // present, and then svip_valid_time and is_svip_expire must also
                                // be present.
                                if (situationjson.has("svip_level")) {
                                    up.setSvipLevel(situationjson.getInt("svip_level"));
                                    up.setSvipValidTime(situationjson.getLong("svip_valid_time"));
                                    up.setVipExpire(situationjson.getInt("is_svip_expire") == 1);
                                }
                                if (situationjson.has("svip_remain_day"))
                                    up.setSvipRemainDay(situationjson.getInt("svip_remain_day"));
                                if (situationjson.has("wechat_unionid"))
                                    up.setOpenId(situationjson.getString("wechat_unionid"));
                                // These two keys are read last and are required; if either is
                                // missing, only they are left unset.
                                up.setVipValidTime(situationjson.getLong("vip_valid_time"));
                                up.setPasswordSet(situationjson.getInt("is_set_password") == 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:// 存档上传成功通知
                            Intent refrechIntent = new Intent("save_upload_success_action");
                            context.sendBroadcast(refrechIntent);
                            break;
                        case 3:// toast 通知
                            ((Activity) context).runOnUiThread(new NotifyToastTask(this, notify));
                            break;
                        case 5:// 充值完成通知。弹出toast
                            Logger2.log("类型为5==》" + notify.toString());
                            try {
                                // Only status 1 acts: the order id is broadcast first and the msg
                                // toast follows, so a missing msg key still leaves the broadcast
                                // sent.
                                JSONObject situationjson = new JSONObject(notify.s_Notify);
                                int status = situationjson.getInt("status");
                                if (1 == status) {
                                    String order_id = situationjson.getString("order_id");
                                    Intent intents = new Intent("cn.tellanor.client.ordersuccess");
                                    intents.putExtra("order_id", order_id);
                                    context.sendBroadcast(intents);
                                    String msg = situationjson.getString("msg");
                                    ((Activity) context).runOnUiThread(new ToastTask(this, msg));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 6:// 购买游戏推送通知

                            Log.i("ZQ", "通知为6---《" + notify.toString());
                            // The raw notice text is passed on only when a purchase listener is
                            // registered.
                            if (buyGameListener != null && notify != null) {
                                buyGameListener.BuyGameNotify(notify.s_Notify);
                            }

                            break;
                        case 7:// 刷新首页
                            // Only a static flag is set here; nothing is refreshed at this point.
                            MainActivityN.isResumeRefresh = true;
                            break;
                        case 8:// 游戏升级提示
                        {
                            // Once WelcomeBaseActivity.isStartupDone is true, the upgrade notice
                            // is dropped without a dialog.
                            if (WelcomeBaseActivity.isStartupDone)
                                break;
                            // While a game is running, the same notice is re-posted to the main
                            // handler after 1000 ms through InformationPostTask instead of showing
                            // a dialog.
                            if (GameActivity.isGame) {
                                Logger2.logTagged("ZQ", "正在游戏中,忽略此次对话框" + ((Activity) context).getClass().getName());
                                // 稍后再次投递此通知
                                Handler h = TellanorApplication.mainHandler;
                                h.postDelayed(new InformationPostTask(this, notify), 1000);
                            } else {
                                Logger2.logTagged("ZQ", "用户升级新游戏开启对话框" + ((Activity) context).getClass().getName());
                                try {
                                    JSONObject json = new JSONObject(notify.s_Notify);
                                    String msg = json.getString("msg");

                                    ((Activity) context).runOnUiThread(new LevelUpRunnable(this, msg));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;

            case NOTIFY_KICKED:
                Logger2.log("NOTIFY_KICKED...");
                // The reason and code are sent to the queue screen as event type 13; a notice
                // without a reason is not shown.
                if (param instanceof GlsNotify.GlsQueueKicked) {
                    GlsNotify.GlsQueueKicked kicked = (GlsNotify.GlsQueueKicked) param;
                    if (kicked != null && kicked.s_Reason != null) {
                        sendUiMessage(kicked.s_Reason + "<Code:>" + kicked.s_Code, 13, 1);
                    }
                }
                break;
            case NOTIFY_USER_QUEUE_CHANGED:

                if (param instanceof GlsUserQueueInfo) {
                    GlsUserQueueInfo request = (GlsUserQueueInfo) param;
                    // With both the last game info and the queue list null, the user is no longer
                    // queued: transitions are disabled, the server id is reset, the queue screen
                    // is closed and the line-up service is stopped.
                    if (request != null && request.s_LastQueueGameInfo == null && request.s_QueueInfos == null) {
                        LineUpActivity.isTransitionDisabled = true;
                        LineUpActivity.serverId = -1;

                        if (LineUpActivity.instance != null) {
                            LineUpActivity.instance.finish();

                        }
                        AppUtils2.stopLineUpService(context);

                    } else {

                        // The game id and name from the last queued game are copied into
                        // LineUpActivity's static fields.
                        if (request != null && request.s_LastQueueGameInfo != null) {
                            LineUpActivity.gameId = request.s_LastQueueGameInfo.s_GameID;
                            LineUpActivity.gameInfo = request.s_LastQueueGameInfo.s_GameName;

                        }
                        if (request != null && request.s_QueueInfos != null) {
                            Logger2.log(request.s_QueueInfos.length + " NOTIFY_USER_QUEUE_CHANGED......."
                                    + request.toString());
                            if (request.s_QueueInfos.length > 0) {
                                // One update_queue_status broadcast is sent per queue entry; the
                                // position is sent plus one, so a server position of 0 is shown as
                                // 1.
                                for (int i = 0; i < request.s_QueueInfos.length; i++) {
                                    final GlsUserQueueInfo.QueueInfo info = request.s_QueueInfos[i];
                                    Intent intent = new Intent("update_queue_status");
                                    intent.putExtra("region_name", info.s_RegionName);
                                    intent.putExtra("current_postion", info.s_Position + 1);
                                    intent.putExtra("current_num", info.s_QueueCurrentNum);
                                    intent.putExtra("vipcount", info.s_QueueVIPNum);
                                    intent.putExtra("Svipcount", info.s_QueueSVIPNum);
                                    intent.putExtra("server_status_tips", info.s_QueueStatus);
                                    Logger2.log("info==>" + info.toString());
                                    Logger2.log("info.s_QueueStatus==>" + info.s_QueueStatus);

                                    context.sendBroadcast(intent);

                                    // Without an open queue screen, the background
                                    // LineUpTipsServer service is started for this entry's region.
                                    if (LineUpActivity.instance == null) {
                                        LineUpActivity.isTransitionDisabled = false;
                                        LineUpTipsServer.regionId = info.s_RegionID;
                                        Intent serviceIntent = new Intent(context, LineUpTipsServer.class);
                                        context.startService(serviceIntent);

                                    }
                                    if (request.s_LastQueueGameInfo != null) {
                                        LineUpActivity.gameId = request.s_LastQueueGameInfo.s_GameID;
                                        LineUpActivity.gameInfo = request.s_LastQueueGameInfo.s_GameName;
                                        if (request.s_LastQueueGameInfo.s_Regions.length > 0) {
                                            LineUpActivity.serverId = request.s_LastQueueGameInfo.s_Regions[0]; // 取第一个服务器
                                        }
                                    }

                                    // Each iteration overwrites these static fields, so after the
                                    // loop they hold the values of the last entry in the array.
                                    LineUpActivity.serverId = info.s_RegionID;
                                    LineUpActivity.regionName = info.s_RegionName;
                                    LineUpActivity.queuePosition = info.s_Position + 1;
                                    LineUpActivity.normalQueueCount = info.s_QueueVIPNum;

                                    Logger2.log("info===>" + info.s_RegionName + "s_RegionID==="
                                            + info.s_RegionID + "s_Position===" + (info.s_Position + 1));
                                }
                            }
                        } else if (request == null) {
                            LineUpActivity.isTransitionDisabled = true;
                            LineUpActivity.serverId = -1;

                            if (LineUpActivity.instance != null) {
                                LineUpActivity.instance.finish();

                            }
                            AppUtils2.stopLineUpService(context);

                        }
                    }
                }
                break;
            //////////// 排队////////////

            case RESPONSE_ROOM_INFORMATION: {

                if (param instanceof GlsNotify.GlsRoomList) {
                    GlsNotify.GlsRoomList request = (GlsNotify.GlsRoomList) param;
                    Logger2.log("请求房间列表信息..........................." + request.toString());

                    // Room lists go to the listener registered on the singleton, not on this
                    // object.
                    if (instance != null && instance.getRoomListener() != null) {
                        instance.getRoomListener().onRoomList(request);
                    }
                }
            }
            break;
            case JOIN_ROOM_RESULT: {
                if (param instanceof GlsNotify.GlsJoinRoomResult) {
                    GlsNotify.GlsJoinRoomResult request = (GlsNotify.GlsJoinRoomResult) param;
                    // Join-room results are forwarded only when a room listener is registered.
                    if (instance.getRoomListener() != null) {
                        instance.getRoomListener().onJoinRoomResult(request);
                    }
                }

            }
            break;
            case CHANGE_ROOM_NAME_RESULT: {

                if (param instanceof Common.ResultMessage) {
                    // The room-name result is handled on the UI thread by RoomNameResultTask.
                    Common.ResultMessage message = (Common.ResultMessage) param;

                    ((Activity) context).runOnUiThread(new RoomNameResultTask(this, message));
                }
            }
            break;
            case CHAT_MESSAGE: {

                if (param instanceof GlsNotify.GlsChat) {
                    GlsNotify.GlsChat request = (GlsNotify.GlsChat) param;
                    // Chat messages are forwarded only when a chat listener is registered; they
                    // are logged in either case.
                    if (chatListener != null) {
                        chatListener.getChatMessage(request);
                    }
                    Logger2.log("聊天信息、。。。。" + request.toString());
                }

            }
            break;

            case CHANGE_ROOM_PASSWD_RESULT: {
                if (param instanceof Common.ResultMessage) {
                    // The room-password result is handled on the UI thread by RoomPwdResultTask.
                    Common.ResultMessage message = (Common.ResultMessage) param;
                    ((Activity) context).runOnUiThread(new RoomPwdResultTask(this, message));
                }
            }
            break;
            case QUERY_ROOM_INFO_RESULT: {

                if (param instanceof GlsNotify.GlsRoomInfo) {
                    GlsRoomInfo request = (GlsRoomInfo) param;
                    if (chatListener != null) {
                        // Room info goes to the chat listener when one is set; otherwise it is
                        // dropped.
                        chatListener.getRoomInfo(request);
                    }
                }
            }
            break;
///////////////围观///////////////////
            case QUERY_OBSERVE_GAMELIST_RESULT: {
                // Observable lists and observe results are dropped when no observe listener is
                // registered.
                if (param instanceof GlsNotify.GlsObservableGameList && observeListener != null) {
                    GlsObservableGameList list = (GlsObservableGameList) param;
                    observeListener.onObservableGameList(list);
                }
                break;
            }
            case REQUEST_OBSERVE_GAME_RESULT: {
                if (param instanceof GlsObserveGameResult && observeListener != null) {
                    GlsObserveGameResult gameResult = (GlsObserveGameResult) param;
                    observeListener.onObserveGameResult(gameResult);
                }
                break;
            }
            case QUERY_RUNNING_GAME_RESULT: {
                if (param instanceof GlsNotify.GlsRunningGames) {
                    GlsNotify.GlsRunningGames runningGames = (GlsNotify.GlsRunningGames) param;

                    // The reply is forwarded to the dialog callback set by showRunningGameDialog,
                    // and is also checked below for a game to open.
                    if (hasRunningGameDialog && runningGameCallback != null) {
                        ((Activity) context).runOnUiThread(new RunningGamesTask(this, runningGames));
                    }

                    // A game-server assignment takes precedence over an observable game; -1
                    // remains when neither is present.
                    int foundGameId = -1;
                    if (runningGames.s_GlsConnectGSInfo != null) {
                        foundGameId = runningGames.s_GlsConnectGSInfo.s_GameID;
                    } else if (runningGames.s_ObservableGame != null) {
                        foundGameId = runningGames.s_ObservableGame.s_Game.s_GameID;
                    }

                    // With code 0 and a game id above 0, GameInfoRequestTask runs on the UI
                    // thread; with no game found, the one-shot notifier runs only when
                    // runningGameQuery was set.
                    if (runningGames.s_Code == 0) {
                        if (foundGameId > 0) {
                            ((Activity) context).runOnUiThread(new GameInfoRequestTask(this, foundGameId, runningGames));
                        } else {
                            Logger2.logDebug("GlsUtil", "没有正在运行或旁观的游戏");
                            if (runningGameQuery) {
                                runningGameQuery = false;
                                ((Activity) context).runOnUiThread(new NoRunningGameNotifier(this));
                            }
                        }
                    } else {
                        Logger2.logDebug("GlsUtil", "QUERY_RUNNING_GAME_RESULT error");
                    }
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * Like the other request wrappers below, returns -1 when glsConnect is null and otherwise
     * returns the library call's result.
     */
    public int requestObserveGame(int gameId, int regionId) {
        int ret = -1;
        if (glsConnect != null) {
            ret = glsConnect.RequestObserveGame(gameId, regionId);
        }
        return ret;
    }

    public int queryObservableGameList(int regionId, int timeout, int category) {
        int ret = -1;
        if (glsConnect != null) {
            ret = glsConnect.QueryObservableGameList(regionId, timeout, category);
        }
        return ret;
    }

    /**
     * The password is cut to at most 5 characters by rtrim before it is sent.
     */
    public int joinRoom(int roomId, int passwdFlag, String passwd) {
        int ret = -1;

        if (glsConnect != null) {
            ret = glsConnect.JoinRoom(roomId, passwdFlag, rtrim(passwd));
        }
        return ret;
    }

    /**
     * Any exception from the request is caught, leaving the return value at -1.
     */
    public int requestRoomList(int regionId, int areaId, boolean gameList) {
        int ret = -1;

        if (glsConnect != null) {
            try {
                ret = glsConnect.RequestRoomList(regionId, areaId, gameList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int changeRoomName(int passwdFlag, String passwd) {
        int ret = -1;

        if (glsConnect != null) {
            ret = glsConnect.ChangeRoomName(passwdFlag, passwd);
        }
        return ret;
    }

    public int sendChat(int target, boolean passwdFlag, String passwd) {
        int ret = -1;

        if (glsConnect != null) {
            ret = glsConnect.Chat(target, passwdFlag, passwd);
        }
        return ret;
    }

    /**
     * The flag is stored only when a connection object exists, so a failed request leaves
     * runningGameQuery unchanged.
     */
    public int requestRunningGame(boolean flag) {
        int ret = -1;
        if (glsConnect != null) {
            runningGameQuery = flag;
            ret = glsConnect.RequestRunningGame();
        }
        return ret;
    }

    /**
     * Fills the shared GameConnectionManager.connectDescription with account and game fields and
     * then sends the join; it needs a non-empty server array, a non-null glsConnect and an
     * existing connect description.
     */
    public int joinQueue(int[] tServerID, int tGameID, int tGamePackID, Common.Game_Mode gameMode,
                         Common.Game_Payment gamePayment, int tGameVersion, int tSaveID, int tSerialID, UserPreferences userInfo,
                         GameMessageHandler handler, boolean b, String roomName, String roomPwd) {

        Logger2.logTagged("ZQ", "tSaveID==?" + tSaveID + "    tSerialID==>" + tSerialID);
        int ret = -1;
        // Only the first server id is recorded for the queue screen, though the whole array is
        // sent.
        LineUpActivity.serverId = tServerID[0];
        lineUpHandler = handler;
        try {
            GameConnectionManager.connectDescription.AccountID = Integer.parseInt(userInfo.getUserId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        GameConnectionManager.connectDescription.Client_Type = Common.ClientType.MOBILE_ANDROID_PAD;
        GameConnectionManager.connectDescription.ClientVersion = tGameVersion;
        GameConnectionManager.connectDescription.DeviceUUID = userInfo.getUuid();
        GameConnectionManager.connectDescription.GameMode = gameMode;
        GameConnectionManager.connectDescription.GamepackID = tGamePackID;
        GameConnectionManager.connectDescription.LoginToken = userInfo.getLoginToken();
        GameConnectionManager.connectDescription.NickName = userInfo.getNickname();
        GameConnectionManager.connectDescription.GameID = tGameID;
        // The password is logged only as null or a mask, never as text.
        Logger2.log("加入房间的密码==" + (roomPwd == null ? "null" : "******"));
        ret = glsConnect.JoinQueue(tServerID, tGameID, tGamePackID, gameMode, gamePayment, tSaveID, tSerialID, b, roomName, rtrim(roomPwd));
        return ret;
    }

    public RoomListListener getRoomListener() {
        return roomListener;
    }

    /**
     * Negative region ids and a missing connection are ignored without a request.
     */
    public void requestRegionDetail(int regionID) {
        if (glsConnect != null && regionID >= 0) {
            glsConnect.RequestRegionDetail(regionID);
        }
    }

    /**
     * Reports the outcome of a game-server connection back through glsConnect; does nothing when
     * it is null.
     */
    public void tellResult(int gameID, int gamepackID, GlsConnect.ConnectGSResult result, int returnCode) {
        if (glsConnect != null) {
            glsConnect.TellResult(gameID, gamepackID, result, returnCode);
        }
    }

    /**
     * The flag is cleared before startLineUp so only one rejoin happens per pending request; the
     * rejoin uses the saved server and last assignment, and drops the room name and password when
     * the VIP status is expired.
     */
    public void resumePendingJoin(Activity some) {

        if (pendingJoin && connectGsInfo != null
                && !some.getClass().getName().equals(LineUpActivity.class.getName())) {
            pendingJoin = false;

            int[] server = {UserPreferences.getInstance(some).getSelectServer()};
            getInstance().startLineUp(
                    LineUpActivity.gameInfo,
                    server,
                    connectGsInfo.s_GameID,
                    GameConnectionManager.connectDescription.GamepackID,
                    connectGsInfo.s_GameMode,
                    connectGsInfo.s_Payment,
                    AppUtils.getVersionCode(some),
                    connectGsInfo.s_SaveID,
                    connectGsInfo.s_SerialID,
                    UserPreferences.getInstance(some),
                    new GameMessageHandler(some), some, false, UserPreferences.getInstance(some).isVipExpire() ? null
                            : lastRoomName, UserPreferences.getInstance(some).isVipExpire() ? null : lastRoomPwd);
        }

    }

    /**
     * Replaces the context used by all later notification handling; it should be an Activity
     * because OnPostMessage casts it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setChatListener(ChatRoomListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setObserveListener(ObserveGameListener observeListener) {
        this.observeListener = observeListener;
    }

    public void setRoomListener(RoomListListener roomListener) {
        this.roomListener = roomListener;
        Logger2.log("设置接口============>" + (this.roomListener != null));
    }

    public void setBuyGameListener(BuyGameListener buyGameListener) {

        this.buyGameListener = buyGameListener;

    }

    /**
     * Shows a loading dialog that ignores outside touches, wraps the caller's callback with the
     * dialog in RunningGamesForwarder, and requests running games with false so the no-game
     * notifier stays off.
     */
    public void showRunningGameDialog(RunningGamesListener callback) {
        AppDialog runningGameDialog = new AppDialog(context);
        runningGameDialog.initLoadingDialog("");
        runningGameDialog.setCanceledOnTouchOutside(false);
        runningGameDialog.setOnKeyListener(null);
        runningGameDialog.showLoading();
        hasRunningGameDialog = true;
        runningGameCallback = new RunningGamesForwarder(this, runningGameDialog, callback);
        requestRunningGame(false);
    }

    /**
     * Stores the assignment for resumePendingJoin, then either fetches game info again or starts
     * ConnectGsActivity, depending on the chosen wait timeout.
     */
    public void startConnectGs(final GsConnect.Description gsInfo2, final GlsNotify.GlsConnectGSInfo gsInfo) {

        LineUpManager.connectGsInfo = gsInfo;

        // Any exception here, such as a NullPointerException when no game detail is loaded, is
        // caught and keeps the previous pack id.
        try {
            GameConnectionManager.connectDescription.GamepackID = GameDetailActivity.gameDetail.getSingle_pack_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final int normalWaitTimeout = gsInfo.s_NonVIPWaitTimeout;
        final int vipWaitTimeout = gsInfo.s_VIPWaitTimeout;
        final int svipWaitTimeout = gsInfo.s_SVIPWaitTimeout;
        // With auto low rate enabled the non-VIP timeout is used, otherwise the VIP timeout; only
        // this value decides between the two paths below.
        int dig = UserPreferences.getInstance(context).isAutoLowRate() ? normalWaitTimeout
                : vipWaitTimeout;

        // A timeout of 0 or less skips the connect screen and fetches the game info over HTTP with
        // ReconnectResponseHandler.
        if (dig <= 0) {

            AjaxParams params = new AjaxParams();
            params.put("m", "GameList");
            params.put("a", "game_info");
            params.put("deviceid", userInfo.getUuid());
            params.put("logintoken", userInfo.readLoginToken());
            params.put("gameid", gsInfo.s_GameID + "");

            HttpRequestTask getGameList = new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(),
                    params, true, new ReconnectResponseHandler(this, gsInfo));
            getGameList.execute();

        } else {

            String planTime = String.format(context.getString(R.string.normal_wait_dialog_content), normalWaitTimeout);
            int planTimeInt;
            // A user with an SVIP level above 0 and an unexpired VIP status ends with the SVIP
            // timeout and the VIP text; for example timeouts 60, 30 and 10 give 10.
            if (UserPreferences.getInstance(context).getSvipLevel() > 0
                    && !UserPreferences.getInstance(context).isVipExpire()) {
                // 超级会员
                planTimeInt = vipWaitTimeout;
                if (!UserPreferences.getInstance(context).isVipExpire()) {
                    planTimeInt = svipWaitTimeout;
                }
                planTime = String.format(context.getString(R.string.vip_wait_dialog_content), planTimeInt);
            } else {
                planTimeInt = normalWaitTimeout;
            }

            // The line-up tips service is stopped before the connect screen opens.
            AppUtils2.stopLineUpService(context);

            // This branch needs GameDetailActivity.gameDetail to be set, since every bitrate and
            // video field is read from it without a null check.
            GlobalInfo globalInfo = new GlobalInfo();
            globalInfo.mid_bitrate = GameDetailActivity.gameDetail.getMid_bitrate();
            globalInfo.low_bitrate = GameDetailActivity.gameDetail.getLow_bitrate();
            globalInfo.high_bitrate = GameDetailActivity.gameDetail.getHigh_bitrate();
            globalInfo.video_height = GameDetailActivity.gameDetail.getDef_video_height();
            globalInfo.video_width = GameDetailActivity.gameDetail.getDef_video_width();
            globalInfo.video_bitrate = GameDetailActivity.gameDetail.getMid_bitrate();
            globalInfo.gameType = GameDetailActivity.gameDetail.getCategory();

            globalInfo.game_mode = GameConnectionManager.connectDescription.GameMode.value;
            globalInfo.gs_ip = gsInfo.s_GSIP;


            // The chained assignment writes the game id both into the static game info and into
            // the object passed to the connect screen.
            GameActivity.m_GameInfo.game_id = globalInfo.game_id = gsInfo.s_GameID;

            // The connect screen receives the assignment, game text, wait message, deadline in
            // seconds as chosen above, the playback settings and the server description.
            Intent intent = new Intent(context, ConnectGsActivity.class);
            intent.putExtra("gsinfo", gsInfo);
            intent.putExtra("game_info", lineUpGameInfo);
            intent.putExtra("connect_gs_content", planTime);
            intent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", globalInfo);
            intent.putExtra("connect_gs_deadtime", planTimeInt);
            intent.putExtra("gs_info", gsInfo2);
            context.startActivity(intent);

        }

    }

    /**
     * Message what is the event type, obj the text and arg1 the type; with no handler registered
     * the message is dropped.
     */
    protected void sendUiMessage(String text, int eventType, int type) {

        if (lineUpHandler != null) {
            Message uiMsg = lineUpHandler.obtainMessage(eventType);
            uiMsg.obj = text;
            uiMsg.arg1 = type;
            lineUpHandler.sendMessage(uiMsg);
        }
    }

    /**
     * Resets inQueue, stores game info, room and context, shows a new loading dialog, then runs
     * the actual join on a JoinQueueThread so the calling thread is not blocked.
     */
    public void startLineUp(String gameInfo, int[] tServerID, int tGameID, int tGamePackID,
                            Common.Game_Mode tGameMode, Common.Game_Payment pay, int tGameVersion, int tSaveID, int tSerialID,
                            UserPreferences userInfo, GameMessageHandler handler, Context context, boolean b, String roomName,
                            String roomPwd) {
        gameId = tGameID;   // 排队成功后打开排队页面时使用的游戏ID
        inQueue = false;
        if (gameInfo != null)
            lineUpGameInfo = gameInfo;
        lastRoomName = roomName;
        lastRoomPwd = roomPwd;
        this.context = context;
        lineUpDialog = new AppDialog(this.context);
        lineUpDialog.initLoadingDialog(this.context.getString(R.string.lineup_tips));
        lineUpDialog.setOnDismissListener(new DialogDismissClearer(this));
        // A failure to show the dialog is caught so the join thread still starts.
        try {
            lineUpDialog.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new JoinQueueThread(this, tSaveID, tSerialID, tServerID, tGameID, tGamePackID, tGameMode, pay, tGameVersion,
                userInfo, handler, b, roomName, roomPwd, gameInfo).start();
    }

    /**
     * Always hides the loading dialog; the leave request is sent only for a non-empty server array
     * and an existing connection.
     */
    public void leaveQueue(int[] aa) {

        if (lineUpDialog != null && lineUpDialog.isShowing()) {
            lineUpDialog.hideLoading();
        }
        if (aa != null && aa.length != 0) {
            if (glsConnect != null) {
                glsConnect.LeaveQueue(aa);
            }
        }

    }

    public int queryRoomInfo(int roomId) {
        int ret = -1;
        if (glsConnect != null) {
            ret = glsConnect.QueryRoomInfo(roomId);
        }
        return ret;

    }

    /**
     * The new password is cut to at most 5 characters by rtrim, as for joining.
     */
    public int changeRoomPasswd(int roomId, String passwd) {
        int ret = -1;
        if (glsConnect != null) {
            ret = glsConnect.ChangeRoomPasswd(roomId, rtrim(passwd));
        }
        return ret;
    }

    /**
     * Acts only while the app is in the foreground and both login token and user id are non-empty;
     * a non-numeric user id makes parseInt throw out of this method.
     */
    public void init(Context activity) {
        context = activity;
        if (AppUtils2.isAppInForeground(context)) {
            userInfo = UserPreferences.getInstance(context);
            if (!"".equals(userInfo.getLoginToken()) && !"".equals(userInfo.getUserId())) {
                loginDescription = new GlsConnect.Description();
                loginDescription.GlsAddress = (userInfo.getGls());
                loginDescription.GlsPort = (short) userInfo.getGlsPort();
                loginDescription.AccountID = Integer.parseInt(userInfo.getUserId());
                loginDescription.NickName = userInfo.getNickname();

                loginDescription.DeviceUUID = userInfo.getUuid();
                loginDescription.LoginToken = userInfo.readLoginToken();
                loginDescription.ClientVersion = TellanorApplication.versionCode;
                if (glsConnect == null) {
                    glsConnect = new GlsConnect();
                }
                // A new GlsStartThread is started on every qualifying call, while the GlsConnect
                // object itself is kept.
                new GlsStartThread(this).start();
            }
        }
    }

    /**
     * Does nothing without a connection; otherwise the work runs on a new GlsStopThread instead of
     * the caller's thread.
     */
    public void refreshRegionStatus() {
        if (glsConnect != null) {
            (new GlsStopThread(this)).start();
        }
    }

    /**
     * Needs both a connection and an existing singleton; any exception from the request is caught
     * and only printed.
     */
    public void requestAllRegionStatus() {
        if (glsConnect != null && instance != null) {
            try {
                glsConnect.RequestAllRegionStatus();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Returns -1 without a connection, otherwise the library's result.
     */
    public int notifyRunningGame() {
        int ret = -1;
        if (glsConnect != null) {
            ret = glsConnect.NotifyRunningGame();
        }
        return ret;
    }
}
