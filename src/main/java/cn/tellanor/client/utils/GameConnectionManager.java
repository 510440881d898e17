/*
 * Wraps one shared GsConnect game-streaming session behind a lazily created manager. getInstance
 * builds the manager and connection once, then the input, coin, seat and media methods forward to
 * that connection, and start, restart and stop drive its lifecycle. start hands this object to the
 * connection as its GsNotify callback, so session events come back through OnPostMessage. There
 * each payload is type-checked, status codes are turned into localized text from the stored
 * Context, and data is passed to whichever player, vibration or bitrate listener is registered.
 * Text reaches the UI through postUiMessage, and the static fields (connection, instance, context,
 * started, lastMessage) are shared by every caller.
 */
package cn.tellanor.client.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.Surface;

import cn.tellanor.client.activities.GameMessageHandler;
import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.activities.WelcomeActivity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.Common.AudioDecodeType;
import com.tellanor.clientcore.Common.AudioPlayType;
import com.tellanor.clientcore.Common.VideoDecodeType;
import com.tellanor.clientcore.Common.VideoRenderType;
import com.tellanor.clientcore.GsConnect;
import com.tellanor.clientcore.GsNotify;
import com.tellanor.clientcore.GsNotify.BroadcastPlayerChanged;
import com.tellanor.clientcore.GsNotify.GsStatistic;
import com.tellanor.clientcore.GsNotify.InputShock;
import com.tellanor.clientcore.GsNotify.InsertCoinResult;
import com.tellanor.clientcore.GsNotify.KickedReason;
import com.tellanor.clientcore.GsNotify.OnlineStep;
import com.tellanor.clientcore.GsNotify.OwnerKick;
import com.tellanor.clientcore.GsNotify.PlayerInfo;
import com.tellanor.clientcore.GsNotify.SwapPos;
import com.tellanor.clientcore.InputDev;

/**
 * Acts as the single GsNotify receiver for the connection and as the façade through which the UI
 * sends input to it.
 */
public class GameConnectionManager implements GsNotify {

    /**
     * Created together with instance on the first getInstance call; methods that do not null-check
     * it depend on getInstance having run first.
     */
    private static GsConnect connection;
    /**
     * Lazily created singleton; OnPostMessage reads playerListener through this reference for
     * player-list updates.
     */
    private static GameConnectionManager instance;
    public static ServerEntity serverEntity;
    public static GsConnect.Description connectDescription = new GsConnect.Description();
    /**
     * True only after start returned result code 0; cleared by stop and by every kick notice
     * except a local disconnect.
     */
    public static boolean started = false;
    public static int userIndex;
    /**
     * Optional receivers; each stays null until its setter runs, and while null that kind of
     * notification is logged or dropped instead of forwarded.
     */
    private GameMessageHandler messageHandler;
    private AutoBitrateListener bitrateAdjuster;
    private PlayerChangeListener playerListener;
    private VibrationListener vibrationListener;
    /**
     * Static, so it is shared by all managers; it supplies every localized string built in
     * OnPostMessage.
     */
    private static Context context;
    /**
     * Holds the last kick reason shown, so the same non-local reason arriving twice in a row is
     * posted once; getInstance, start and restart reset it to empty.
     */
    static String lastMessage = "";

    /**
     * Leaves the shared context as it is.
     */
    public GameConnectionManager() {

    }

    /**
     * Writes the static context through this, replacing it for all users of the class.
     */
    public GameConnectionManager(Context context) {
        this.context = context;
    }
    /**
     * The Context is stored only when the singleton is first created; later calls with a different
     * Context keep the first one.
     */
    public static GameConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new GameConnectionManager(context);
            connection = new GsConnect();
        }
        // Clearing here lets a kick reason repeated from an earlier session be shown again.
        lastMessage = "";
        return instance;
    }

    /**
     * Not null-checked; the outcome is handled in OnPostMessage under present_insertcoin_result.
     */
    public void insertCoin( int userIndex, int gamer_level_id ){
        Logger2.log( "投币   " + gamer_level_id );
        connection.InsertCoin( userIndex, gamer_level_id );
    }

    /**
     * Results of kick requests are handled in OnPostMessage under owner_kick.
     */
    public void kick( int position ){

        if( connection != null ){
            connection.Kick( position );
        }
    }

    /**
     * Position-change outcomes are handled in OnPostMessage under swap_pos.
     */
    public void changePos( int position ){
        if( connection != null ){

            connection.ChangePos( position );
        }
    }
    /**
     * Forwards all three flags unchanged and needs the connection to exist.
     */
    public void switchAvc( boolean disableAvc, boolean useAvc, boolean recreateSurface ){
        connection.SwitchAVC( disableAvc, useAvc, recreateSurface );
    }
    public void sendNullEvent() {
        if (connection != null) {
            connection.SendNullEvent();
        }
    }

    public void sendGamePadEvent(byte index, InputDev.Xinput inputState) {
        if (connection != null) {
            connection.SendGamePadEvent(index, inputState);
        }
    }

    /**
     * Needs the connection to exist; typically reached from the bitrate listener, which gets
     * latency figures from present_statistic_update.
     */
    public void resetVideoBitrate(int bitrate) {
        Logger2.debug("ZQ", "降码率到===》" + bitrate);
        connection.ResetVideoBitrate(bitrate);
    }

    public void sendMousePos(int x, int y) {
        if (connection != null) {
            connection.SendMousePos(x, y);
        }
    }

    /**
     * Any user other than -1 is passed through as is, and vibratePlayer drops indexes outside 0 to
     * 3; OnPostMessage calls vibrate(-1, 200, 0, 0) when the game is starting.
     */
    public void vibrate(int user, int vibMilliSeconds, int left, int right) {
        Logger2.log("TAG", "Vibration: user:" + user + " vibMilliSeconds:" + vibMilliSeconds + " left:" + left + " right:" + right);
        // -1 addresses all four player slots
        if (user == -1) {
            for( int i = 0 ; i < 4; ++i ){
                vibratePlayer( i, vibMilliSeconds, left, right );
            }
        }
        else {
            vibratePlayer( user, vibMilliSeconds, left, right );
        }
    }

    public void sendMouseClick(int rightClick, int middleClick, InputDev.Mouse leftClick, InputDev.Action action) {
        if (connection != null) {
            connection.SendMouseClick(rightClick, middleClick, leftClick, action);
        }
    }

    public void sendKeyEvent(int key, InputDev.Action action) {
        if (connection != null) {
            connection.SendKeyEvent(key, action);
        }
    }

    /**
     * The handler receives every message built by postUiMessage; with none set those messages are
     * dropped.
     */
    public void setMessageHandler(GameMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setBitrateAdjuster(AutoBitrateListener adjuster) {
        this.bitrateAdjuster = adjuster;
    }

    public void setPlayerListener(PlayerChangeListener l) {
        this.playerListener = l;
    }

    public void setVibrationListener(VibrationListener vibrationListener) {
        this.vibrationListener = vibrationListener;
    }

    /**
     * This setter and the three below reconfigure media on a live connection and do nothing if the
     * connection is null.
     */
    public void setAudioDecodeType(AudioDecodeType default_audio_decode_type) {
        if (connection != null) {
            connection.ResetAudioDecodeType(default_audio_decode_type);
        }
    }

    public void setAudioPlayType(AudioPlayType default_audio_play_type) {
        if (connection != null) {
            connection.ResetAudioPlayType(default_audio_play_type);
        }
    }

    public void setVideoDecodeType(VideoDecodeType videoDecodeType, Surface surface , int maxTextureTmount, String logLevel) {
        if (connection != null) {
            connection.ResetVideoDecodeType(videoDecodeType, surface, maxTextureTmount, logLevel);
        }
    }

    public void setVideoRenderType(VideoRenderType videoRenderType, Surface surface) {
        if (connection != null) {
            connection.ResetVideoRenderType(videoRenderType, surface);
        }
    }

    /**
     * Not null-checked, unlike the key and mouse senders.
     */
    public void sendStringInput(final String text) {
        connection.SendStringInput(text);
    }

    /**
     * Passes this as the GsNotify callback, so all session events come to OnPostMessage; started
     * mirrors the result, e.g. s_Code 0 sets it true and any other code sets it false even if it
     * was true before.
     */
    public Common.ResultMessage start(GsConnect.Description description, int user_index) {
        lastMessage = "";
        Common.ResultMessage result = connection.Start(description, this, user_index);
        started = result.s_Code == 0;
        return result;
    }

    /**
     * Stops without forcing, then starts again with the new description; started is left as it was
     * and the caller must read the returned result code.
     */
    public Common.ResultMessage restart(GsConnect.Description description, int user_index) {
        lastMessage = "";
        connection.Stop(false);
        Common.ResultMessage result = connection.Start(description, this, user_index);
        return result;
    }

    /**
     * Clears the shared started flag after handing forceExit to the connection.
     */
    public void stop( boolean forceExit, int exitType ) {

        connection.Stop(forceExit);
        this.started = false;
    }

    /**
     * Picks the first vibration path the pad in KeyMapper.gamePads has: its Betop entity, then its
     * virtual joystick entity, then the device vibrator; the duration is used only by the last
     * one.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void vibratePlayer(int player, int vibMilliSeconds, int left, int right) {
        // Keeps the index within the four entries of KeyMapper.gamePads.
        if( player < 0 || player > 3 ){
            return;
        }
        if( KeyMapper.gamePads[player].isNull() ){
            return;
        }
        if( KeyMapper.gamePads[player].m_BetopBfmEntity != null ){
            // scale the 16-bit motor speed down to a byte
            byte l = (byte)(left / 257);
            // Example: 65535 / 257 = 255, which cast to byte is -1 (bits 0xFF); 32768 / 257 = 127;
            // any speed under 257 becomes 0.
            byte r = (byte)(right / 257);
            KeyMapper.gamePads[player].m_BetopBfmEntity.Vibration(l, r);
        }
        else if( KeyMapper.gamePads[player].m_VirtualJoystickEntity != null ){
            KeyMapper.gamePads[player].m_VirtualJoystickEntity.Vibration( left, right );
        }
        else{
            // A zero or negative duration, or an API level under 16, means no vibration on this
            // path.
            if( vibMilliSeconds > 0 && Build.VERSION.SDK_INT >= 16 ){

                KeyMapper.gamePads[player].Vibrate( vibMilliSeconds, left, right );
            }
        }
    }

    /**
     * Entry point for every session event; a null type is ignored, each case that reads a payload
     * first checks its class and breaks on mismatch (so a null payload is dropped), and types with
     * no case do nothing.
     */
    @Override
    public void OnPostMessage(GsNotify.MSG_DATA_TYPE type, Object obj) {
        if (type == null) {
            return;
        }

        switch (type) {
            case user_bekicked:
                if( !(obj instanceof KickedReason) ){
                    break;
                }
                // Marks a local disconnect, which uses its own message code and skips the repeat
                // check.
                boolean isLocalStop = false;

                String stopReason = "";
                KickedReason r = (KickedReason) obj;
                // A local disconnect leaves started set; every other kick code marks the session
                // as not started.
                if( r.s_Code != KickedReason.Code.IO_LOCAL_DISCONNECTED ) {
                    started = false;
                }

                Logger2.log( "kickedreason===>" + r.toString() );

                // Maps the reason to text; UNKNOWN and unlisted codes add the numeric code, e.g. a
                // value of 7 gives the unknown text followed by Code: <7>.
                switch (r.s_Code) {
                    case UNKNOWN:
                        stopReason = this.context.getString( R.string.unkonw_stop_host ) + "Code: <" + r.s_Code.value + ">";
                        break;
                    case REQUIRED:
                        stopReason = this.context.getString( R.string.user_exit );
                        break;
                    case KICKED_BY_OWNER:
                        stopReason = this.context.getString( R.string.kick_by_master );
                        break;
                    case TRIAL_OVER:
                        stopReason = this.context.getString( R.string.trial_time_over );
                        break;
                    case GAME_PROC_CLOSE:
                        stopReason = this.context.getString( R.string.game_proc_exit );
                        break;
                    case IO_REMOTE_DISCONNECTED:
                        stopReason = this.context.getString( R.string.disconnect_host );
                        break;
                    case IO_LOCAL_DISCONNECTED:
                        stopReason = "";
                        isLocalStop = true;
                        break;
                    case LONG_TIME_NO_INPUT:
                        stopReason = this.context.getString( R.string.auto_exit );
                        break;
                    case NO_VIDEO_DEVICE_LEFT:
                        stopReason = this.context.getString( R.string.gpu_not_enough );
                        break;
                    case SAME_ACCOUNT_ONLINE:
                        stopReason = this.context.getString( R.string.same_account_online );
                        break;
                    case ARENA_LOSE_BATTLE:
                        // An empty reason equals the initial empty lastMessage, so right after a
                        // reset this case posts nothing.
                        stopReason = "";
                        break;
                    case CHARGE_COIN_FAILED:
                        stopReason = this.context.getString( R.string.spend_fail );
                        break;
                    case CHARGE_TIMEUP:
                        stopReason = this.context.getString( R.string.game_time_lack );
                        break;
                    case CHARGE_COIN_NOT_ENOUGH:
                        stopReason = this.context.getString( R.string.spend_not_enough );
                        break;
                    case ONLY_SPECTATOR_LEFT:
                        stopReason = this.context.getString( R.string.kick_only_spectator_left );
                        break;
                    default:
                        stopReason = this.context.getString( R.string.unkonw_stop_host ) + "Code: <" + r.s_Code.value + ">";
                        break;
                }

                if( isLocalStop ){

                    // Posted with code 19 and empty text, every time it arrives.
                    postUiMessage( stopReason , 19, 1 );
                }
                else {

                    // Example: two IO_REMOTE_DISCONNECTED notices in a row post one code 13
                    // message; a different reason between them lets the second post again.
                    if( !lastMessage.equals( stopReason )){
                        lastMessage = stopReason;

                        postUiMessage(stopReason, 13, 1);
                    }
                }
                break;
            case present_picturestart:
                Logger2.log( " 游戏已经开始,而且画面也已经出来了...." );

                // Code 18 tells the UI the first frame has been presented.
                postUiMessage( this.context.getString( R.string.start_game ), 18, 1);
                break;
            case input_shock:

                if( !(obj instanceof InputShock) ){
                    break;
                }

                // The shock is forwarded to the vibration listener rather than to vibrate here, so
                // without a listener it is only logged.
                InputShock inputShock = (InputShock) obj;
                Logger2.debug("ZQ", inputShock.toString());
                if( vibrationListener != null ) {

                    vibrationListener.Vibration(inputShock.s_PlayerIndex, inputShock.s_LeftSpeed, inputShock.s_RightSpeed);
                }
                break;
            case present_player_list_update:
                if( !(obj instanceof PlayerInfo) ) {
                    break;
                }
                PlayerInfo playerInfo = (PlayerInfo)obj;

                // Reads the listener through the singleton, which is this same object when the
                // manager came from getInstance.
                if( GameConnectionManager.instance.playerListener != null ) {

                    GameConnectionManager.instance.playerListener.PlayerListChange(playerInfo);
                }

                break;
            case present_online_step:
                if( !(obj instanceof OnlineStep) ) {
                    break;
                }

                String onlineStep = "";
                OnlineStep step = (OnlineStep)obj;
                // Each known step logs and picks a progress string; an unlisted step leaves the
                // text empty, so nothing is posted for it.
                switch( step.s_Code ){
                    case CHECK_PARAMS:
                        Logger2.log( " 正在检查上线参数" );
                        onlineStep = this.context.getString(R.string.verify_parm);
                        break;
                    case VERIFY_OP_TOKEN:
                        Logger2.log( " 验证运维token" );
                        onlineStep = this.context.getString(R.string.verify_tokey);
                        break;
                    case VERIFY_ONLINE_ON_GSM:
                        Logger2.log( " 正在向GSM验证上线请求" );
                        onlineStep = this.context.getString(R.string.verify_online);
                        break;
                    case FETCH_GAME_INFO:
                        Logger2.log( " 正在获取游戏信息" );
                        onlineStep = this.context.getString(R.string.get_game);
                        break;
                    case STARTING_GAME:
                        Logger2.log( "  正在启动游戏" );

                        onlineStep = this.context.getString(R.string.now_start_game);
                        // Pulses all four pad slots for 200 ms with zero motor speeds while the
                        // game launches.
                        this.vibrate(-1,200,0,0);
                        break;
                    case HANDLE_PERSONAL_STORAGE:
                        Logger2.log( " 正在处理个人存储内容" );
                        onlineStep = this.context.getString(R.string.verify_data);
                        break;
                    case GAME_STARTED_HAS_VIDEO:
                        Logger2.log( "  游戏启动成功,已经收到第一帧画面" );
                        onlineStep = this.context.getString(R.string.start_game_success);
                        break;
                    case INIT_IO:
                        Logger2.log( " 正在初始化输入输出配置" );

                        onlineStep = this.context.getString( R.string.init_io );
                        break;
                }
                if( !onlineStep.isEmpty() ) {

                    postUiMessage( onlineStep, 0, 1);
                }
                break;
            case present_statistic_update:

                if( !( obj instanceof GsStatistic) ) {
                    break;
                }
                GsStatistic statistic = (GsStatistic) obj;
                if( this.bitrateAdjuster != null ) {

                    // Hands the receive and decode latencies to the listener, which decides
                    // whether to change the bitrate.
                    this.bitrateAdjuster.autoSetBitrate( statistic.video_receive_latency, statistic.video_decode_latency );
                }
                break;
            case present_insertcoin_result:
                if( !(obj instanceof InsertCoinResult) ) {

                    break;
                }
                String error = "";

                InsertCoinResult insertCoinResult = ( InsertCoinResult )obj;

                // NOT_ENOUGH_COIN and BUSINESS_ERROR_NOT_ENOUGH_COIN_LEFT show the same text;
                // unlisted codes leave error empty and post nothing.
                switch( insertCoinResult.s_Code ){
                    case NO_ERR:
                        // A successful coin is announced with the coins used appended only while
                        // WelcomeActivity.isStartupDone is false; afterwards success is silent.
                        if( !WelcomeActivity.isStartupDone ){
                            error = this.context.getString( R.string.pay_coin_success ) + insertCoinResult.s_CoinUsed;
                        }
                        break;
                    case NOT_ENOUGH_COIN:
                        error = this.context.getString( R.string.pay_no_money );
                        break;
                    case NO_COIN_LEFT:
                        error = this.context.getString( R.string.coin_is_zero );
                        break;
                    case PREV_INSERT_COIN_NOT_FINISH:
                        error = this.context.getString( R.string.pay_wait );
                        break;
                    case BUSINESS_ERROR_NOT_BIND_ACCOUNT:
                        error = this.context.getString( R.string.web_verify_102 );
                        break;
                    case BUSINESS_ERROR_NOT_ARCADE_GAME_MODE:
                        error = this.context.getString( R.string.web_verify_210 );
                        break;
                    case BUSINESS_ERROR_GAME_RECORD_NOT_FOUND:
                        error  = this.context.getString( R.string.game_not_found );
                        break;
                    case BUSINESS_ERROR_BIND_ACCOUNT_NOT_FOUND:
                        error = this.context.getString( R.string.not_find_device_account );
                        break;
                    case BUSINESS_ERROR_NOT_ENOUGH_COIN_LEFT:
                        error = this.context.getString( R.string.pay_no_money );
                        break;
                    case BUSINESS_ERROR_INVALID_TOKEN:
                        error = this.context.getString( R.string.web_verify_103 );
                        break;
                    case BUSINESS_ERROR_DEVICE_ACCOUNT_NO_MATCH:
                        error = this.context.getString( R.string.web_verify_104 );
                        break;
                    case BUSINESS_ERROR_DEVICE_NOT_FOUND:
                        error = this.context.getString( R.string.web_verify_101 );
                        break;
                    case BUSINESS_ERROR_INVALID_QUEST:
                        error = this.context.getString( R.string.web_verify_100 );
                        break;
                }

                if( !"".equals( error ) ) {
                    postUiMessage(error, 0, 1);
                }
                break;
            case player_changed:

                if( !(obj instanceof BroadcastPlayerChanged) ) {
                    break;
                }
                BroadcastPlayerChanged playerChanged = ( BroadcastPlayerChanged)obj;

                Logger2.log( "用户更改通知。。。" + playerChanged.toString() );

                // error is the variable declared in the insert-coin case (same switch scope), so
                // it must be reset before this case reuses it.
                error = "";
                switch( playerChanged.s_Code ){
                    // The join tip shows only for the Player role, but the listener hears about
                    // every joining participant; slots are shown one-based, e.g. index 0 as 1.
                    case JOIN_GAME:
                        if( playerChanged.s_InitiativePlayer != null ) {

                            if (playerChanged.s_InitiativePlayer.s_PlayerRole == Common.Player_Role.Player) {

                                error = String.format(this.context.getString(R.string.player_join_tips), playerChanged.s_InitiativePlayer.s_NickName, playerChanged.s_InitiativePlayer.s_Index + 1);
                            }

                            if (this.playerListener != null) {

                                this.playerListener.PlayerJoin(playerChanged.s_InitiativePlayer);
                            }
                        }
                        break;
                    // Only Player-role leavers are reported; slot index 0 gets its own message
                    // naming just the nickname, other slots also show the one-based slot.
                    case LEAVE_GAME:
                        if (playerChanged.s_InitiativePlayer != null && playerChanged.s_InitiativePlayer.s_PlayerRole == Common.Player_Role.Player) {

                            if( playerChanged.s_InitiativePlayer.s_Index == 0 ){

                                if( playerChanged.s_InitiativePlayer != null ) {

                                    error = String.format(this.context.getString(R.string.master_leave_tips), playerChanged.s_InitiativePlayer.s_NickName);

                                    if (this.playerListener != null) {

                                        this.playerListener.PlayerQuit(playerChanged.s_InitiativePlayer);
                                    }
                                }
                            }
                            else if( playerChanged.s_InitiativePlayer != null ) {

                                error = String.format(this.context.getString(R.string.player_leave_tips), playerChanged.s_InitiativePlayer.s_Index + 1, playerChanged.s_InitiativePlayer.s_NickName);
                                if (this.playerListener != null) {

                                    this.playerListener.PlayerQuit(playerChanged.s_InitiativePlayer);
                                }
                            }
                        }

                        break;
                    // Guarded on the initiating player, but the message and the listener both use
                    // the passive (kicked) player.
                    case OWNER_KICK:
                        if( playerChanged.s_InitiativePlayer != null ) {

                            error = String.format(this.context.getString(R.string.master_kick_tips), playerChanged.s_PassivePlayer.s_NickName);
                            if (this.playerListener != null) {

                                this.playerListener.PlayerQuit(playerChanged.s_PassivePlayer);
                            }
                        }
                        break;
                    // Like LEAVE_GAME, only Player-role participants produce a message and a
                    // listener call.
                    case DISSCONNECT:

                        if (playerChanged.s_InitiativePlayer != null && playerChanged.s_InitiativePlayer.s_PlayerRole == Common.Player_Role.Player) {
                            if (playerChanged.s_InitiativePlayer != null) {

                                error = String.format(this.context.getString(R.string.player_disconnect), playerChanged.s_InitiativePlayer.s_Index + 1, playerChanged.s_InitiativePlayer.s_NickName);
                                if (this.playerListener != null) {

                                    this.playerListener.PlayerQuit(playerChanged.s_InitiativePlayer);
                                }
                            }
                        }
                        break;
                    // Needs both players; the message depends on whether the initiator is in slot
                    // index 0 and, if so, whether the target slot has account ID 0, while the
                    // listener is told about every swap with both players.
                    case SWAP_POS:
                        if( playerChanged.s_InitiativePlayer != null && playerChanged.s_PassivePlayer != null ){
                            if( playerChanged.s_InitiativePlayer.s_Index == 0 ){

                                if( playerChanged.s_PassivePlayer.s_AccountID == 0 ){

                                    error = String.format(this.context.getString(R.string.master_switch_tips), playerChanged.s_InitiativePlayer.s_NickName, playerChanged.s_PassivePlayer.s_Index + 1);
                                }
                                else{

                                    error = String.format(this.context.getString(R.string.master_switch_play_tips), playerChanged.s_PassivePlayer.s_Index + 1, playerChanged.s_PassivePlayer.s_NickName);
                                }
                            }
                            else if( playerChanged.s_InitiativePlayer.s_PlayerRole == Common.Player_Role.Player ){

                                error = String.format(this.context.getString(R.string.player_switch_tips), playerChanged.s_InitiativePlayer.s_Index + 1,playerChanged.s_InitiativePlayer.s_NickName, playerChanged.s_PassivePlayer.s_Index + 1);
                            }
                            else if( playerChanged.s_InitiativePlayer.s_PlayerRole == Common.Player_Role.Observer ){
                                error = String.format(this.context.getString(R.string.observer_switch_tips), playerChanged.s_InitiativePlayer.s_NickName, playerChanged.s_PassivePlayer.s_Index + 1);
                            }

                            if( this.playerListener != null ) {

                                this.playerListener.PlayerSwitchPostion( playerChanged.s_InitiativePlayer , playerChanged.s_PassivePlayer );
                            }
                        }
                        break;
                }

                // Player-change text always goes out with code 0.
                if( !"".equals( error ) ) {
                    postUiMessage( error, 0, 1);
                }
                break;
            case owner_kick:

                if(! ( obj instanceof OwnerKick ) ) {

                    break;
                }

                OwnerKick ownerKick = ( OwnerKick )obj;

                String failureReason = "";
                // A successful kick posts no text and passes only the account ID to the listener;
                // unlisted codes post nothing.
                switch( ownerKick.s_Code ){
                    case FAILED:
                        failureReason = this.context.getString( R.string.kick_faile );
                        break;
                    case NO_ERR:
                        if( this.playerListener != null ) {

                            this.playerListener.PlayerKick(ownerKick.s_AccountID);
                        }
                        break;
                    case REFUSED_BY_GS:
                        failureReason = this.context.getString( R.string.kick_faile_gs_denied );
                        break;
                    case PERMISSION_DENIED:
                        failureReason = this.context.getString( R.string.kick_faile_permission_denied );
                        break;
                }

                if( !"".equals( failureReason ) ) {
                    postUiMessage( failureReason, 0, 1 );
                }
                Logger2.log( "房主踢人..." + ownerKick.toString() );
                break;
            case swap_pos:

                if(! ( obj instanceof SwapPos ) ) {
                    break;
                }
                String description = "";
                SwapPos pos = ( SwapPos )obj;

                Logger2.log( "交换位置。。。" + pos.s_Code + "----" + pos.s_WebReason + "---" + pos.s_NewPos + "----" + pos.s_OldPos );
                // On success the new slot is shown one-based (s_NewPos 2 shows as 3) and the
                // listener gets the old and new positions.
                switch( pos.s_Code ){
                    case NO_ERR:
                        description = String.format( this.context.getString( R.string.switch_postion_success) , pos.s_NewPos + 1 );
                        if( this.playerListener != null ) {

                            this.playerListener.PlayerSwitchPostion( pos.s_OldPos, pos.s_NewPos );
                        }
                        break;
                    case FAILED:
                        description = this.context.getString( R.string.switch_postion_faile );
                        break;
                    case PERMISSION_DENIED:
                        description = this.context.getString( R.string.switch_postion_permission_denied );
                        break;
                    case VERIFY_FROM_WEB:
                        description = pos.s_WebReason;
                        // The web reason is posted here with code 1 and, if not empty, once more
                        // with code 0 below.
                        postUiMessage( description, 1, 1 );
                        break;
                    case ALREADY_THERE:
                        description = String.format( this.context.getString( R.string.switch_postion_already) , pos.s_NewPos + 1 );
                        break;
                }

                if( !"".equals( description ) ) {
                    postUiMessage( description, 0, 1);
                }
                break;
            // Connection progress is only logged; no UI message is sent.
            case io_connecting:

                Logger2.log( " 连接GS中...." );
                break;
            case io_connected:

                Logger2.log( " 连接GS到...." );

                break;
        }


    }

    /**
     * Wraps the text as msg.obj with what as the message code; calls in this class use 0 for
     * general notices, 1 for web verification, 13 for kick reasons, 18 for first picture and 19
     * for local disconnect, all with arg1 1.
     */
    protected void postUiMessage(String obj, int what, int arg1) {

        // Reads the handler field once so the null check and the send use the same handler; with
        // none set the message is dropped.
        GameMessageHandler handler = this.messageHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.obj = obj;
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }

}
