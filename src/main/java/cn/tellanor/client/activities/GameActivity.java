/*
 * Runs one streamed game session on a surface view. onCreate restores or adjusts the shared static
 * GlobalInfo by capping the video size and scaling the bitrate tiers for the display mode, builds
 * the menus and dialogs, registers two broadcast receivers and starts the server connection on a
 * background thread. Keys, touches, hover, joystick axes, external-device events and the on-screen
 * pad all become per-slot button masks and axis values, kept in KeyMapper.gamePads and in
 * mVButtons, and are sent through GameConnectionManager. Delay samples passed to autoSetBitrate
 * lower the video bitrate or raise it to a floor, and menu definition changes go through
 * setDefintion. Player, chat and purchase callbacks are posted to the UI thread. Leaving the
 * screen ends the session: onPause either schedules the reconnect screen or exits, and the path
 * ExitGame, exitGame, KickClient starts the stop task once.
 */
package cn.tellanor.client.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.ListDialogAdapter;
import cn.tellanor.client.adapters.ObServeAdapter;
import cn.tellanor.client.adapters.SecondDialogAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.entity.GamePadInfo;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.AutoBitrateListener;
import cn.tellanor.client.utils.BuyGameListener;
import cn.tellanor.client.utils.ChatRoomListener;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.DialogKeyListener;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.LeftMenuDialog;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetworkType;
import cn.tellanor.client.utils.OnlookerDialog;
import cn.tellanor.client.utils.PlayerChangeListener;
import cn.tellanor.client.utils.RectBackgroundStyle;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.VibrationListener;
import cn.tellanor.client.view.GamePadView;
import cn.tellanor.client.view.GamePadView.GamePadKeyListener;
import cn.tellanor.client.view.JoystickView.OnJoystickMoveListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.Game_Mode;
import com.tellanor.clientcore.Common.Player_Role;
import com.tellanor.clientcore.GlsNotify.GlsChat;
import com.tellanor.clientcore.GlsNotify.GlsRoomInfo;
import com.tellanor.clientcore.GsNotify;
import com.tellanor.clientcore.InputDev;
import com.tellanor.clientcore.util.Util;
import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify;
import com.umeng.analytics.game.UMGameAgent;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.client.EXDevice;
import com.yunos.tv.exdeviceservice.client.EXDeviceManager;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("NewApi")
public class GameActivity extends GameBaseActivity implements SurfaceHolder.Callback, View.OnHoverListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ChatRoomListener, BuyGameListener,
        AutoBitrateListener, PlayerChangeListener, VibrationListener, GamePadKeyListener,
        com.yunos.tv.exdeviceservice.client.AMouseListener,
        com.yunos.tv.exdeviceservice.client.KeyEventListener,
        com.yunos.tv.exdeviceservice.client.EXDeviceListener,
        com.yunos.tv.exdeviceservice.client.JMotionListener,
        com.yunos.tv.exdeviceservice.client.MSensorListener,
        com.yunos.tv.exdeviceservice.client.ResultCallback {
    public static GlobalInfo GAMEINFO;
    /**
     * Minimum gap in milliseconds between two coin insertions made with the gamepad button
     * combination in handleGamePad. A combination repeated sooner falls through and is sent as
     * ordinary button state.
     */
    private static final int MIN_INSERT_COIN_INTERVAL = 2000; // ms
    private static final int VOLUME_GRAIN = 5;

    // don't change in this activity!
    public static Context mContext;
    /**
     * Loading overlay. While it is visible, the key and touch handlers hide it on the first input
     * once mLoadFinish is set, and keyboard keys reach the game only after it is GONE.
     */
    static RelativeLayout mLoadingLayout;
    /**
     * Reassigned in onCreate and again by every loadConfig call. Because it is static, readers see
     * the preferences of the most recent context passed in.
     */
    public static UserPreferences mMyUser;
    /**
     * Cached SVIP offers. getSvipInfo opens the purchase dialog directly when this list is
     * non-empty and fetches charge points otherwise; mUpdateSvip is passed to the same dialog
     * alongside it.
     */
    static List<VipInfoEntity> mSvipList;
    static List<VipInfoEntity> mUpdateSvip;
    public static GameActivity sGameActivity = null;
    /**
     * Log tag used by the exit, stop and configuration log lines.
     */
    public static String AppName = "Tellanor";
    /**
     * Shared session settings: video size, bitrate tiers, fps, ids and client type. onCreate may
     * replace it with a reconnect copy, and loadConfig and setDefintion write into it. ExitGame
     * swaps in a fresh GlobalInfo, so references taken earlier keep the old values.
     */
    public static GlobalInfo m_GameInfo = new GlobalInfo();

    /**
     * Created in onCreate and handed to the connection manager. handleUIRequest drops requests
     * while it is still null.
     */
    static GameMessageHandler m_UIHandler = null;
    static int mInsertCoin = 0;
    /**
     * Preference key read with default true in loadConfig. The first run logs the decoder flags
     * and then stores false, so the block runs once per install of these preferences.
     */
    public static String FIRSTRUN="first_run_20141226";
    /**
     * Set to true in onCreate; onPause and onDestroy clear it.
     */
    public static boolean isGame = false;

    boolean isDeviceSwitch;
    ImageView mAnimCoonectTipsImg;
    ImageView mAnimTipsImg;
    LinearLayout mAnimTipsLayout;
    TextView mAnimTipsTv;
    TextView mAnyKeyEnter;
    RelativeLayout mBottomMessageLayout;
    AppDialog mBuySvipDialog;
    /**
     * Registered in onCreate for the "cn.tellanor.change.observer" action and unregistered in
     * onDestroy. mOrderSuccessReceiver follows the same pairing for order-success broadcasts.
     */
    private GameStopReceiver mChangeObServerReceiver;//转换为观察者接收器
    List<ChatEntity> mChatList;
    View mControlTipsView;
    ChatEntity mCurstumChat1st;
    master.flame.danmaku.a.y mDanmakuView;
    /**
     * Index into mDisplayArray for the chosen definition, persisted as "VideoBitrate".
     * setDefintion treats 0 as automatic and 1 to 3 as fixed tiers, and SetDisplayDefintion clamps
     * the value to the label count.
     */
    int mDiaplayPostion;
    String[] mDisplayArray;
    FinalBitmap mFinalBitmap;
    FrameLayout mGamePadControlLayout;
    RelativeLayout mGamePadLayout;
    TextView mGameTipsTv;
    private Animation mHelpAnim;
    View mHostControlTipsView;
    AppDialog mInputDialog;
    LeftMenuDialog mLeftTellanorDialog;
    ListDialogAdapter mListDialogAdapter;
    AppDialog mLoadDialog;
    private ImageView mLockIcon;
    AppDialog mLongTimeDialog;
    LinearLayout mMultiPlayLayout;
    public NetworkType mNetStatus;
    TextView mNetStatusTv;
    ObServeAdapter mObServeadapter;
    private LinearLayout.LayoutParams mObServerSecondLayoutParams;
    SecondDialogAdapter mObServerdSecondDialogAdapter;
    OnlookerDialog mObserveDialog;
    ImageView mOnLookerIcon;
    WindowManager mOnLookerWindowsManager;
    AppDialog mOpenTaoBaoUrlDialog;
    private OrderPayReceiver mOrderSuccessReceiver;//订单支付成功接收器
    private master.flame.danmaku.b.c.a_2 mParser;
    AnimationSet mPlayerInAnim;
    LinearLayout mPlayerLayout;
    AnimationSet mPlayerOutAnim;
    private Animation mPressKeyAnim;
    private LinearLayout mProgressLayout;
    SecondDialogAdapter mSecondDialogAdapter;
    private LinearLayout.LayoutParams mSecondMenuDialogParams;
    private Timer mSetHightBitrateTipsTimer;
    SharedPreferences mSharedPreferences;
    AppDialog mShowGamdPadDialog;
    GameConnectionManager mStartGameUtils1;
    private Timer mTimer;
    Animation mTipsAlphaAnim;
    AppDialog mXiaomiBuyGameTipsDialog;
    private EXDeviceManager mYunOSDMgr;
    SurfaceView m_surfaceView;
    /**
     * Set by ExitGame. onPause arranges the reconnect screen only while it is still false, so an
     * exit the user asked for is not followed by an automatic reconnect.
     */
    private boolean _ExitManual = false;
    boolean s_FromReconnectGs = false;        // 当前 Activity 是否从上一个 Reconnect 页面中进行重连
    boolean s_FromTeleport = false;           // 当前 Activity 是否从用户导航页面中进行重连
    private boolean mIsFullScreen = true;
    /**
     * Monitor used only to wait TOUCH_SLEEP_TIME milliseconds after each forwarded touch, which
     * spaces out touch-driven mouse packets.
     */
    private Object m_TouchSleepObject = new Object();
    private final int TOUCH_SLEEP_TIME = 30;
    /**
     * Screen pixels per video pixel, computed in onCreate; touch and hover coordinates are divided
     * by these factors. With a 1920-pixel-wide screen and 848-wide video the X factor is about
     * 2.264, so a tap at x=1132 reaches the server as x=500.
     */
    private float m_TouchScaleX = (float) 1.0;
    private float m_TouchScaleY = (float) 1.0;
    /**
     * Time of the last coin insertion from the gamepad combination, compared against
     * MIN_INSERT_COIN_INTERVAL.
     */
    private long lastInsertCoinTime = 0;
    /**
     * Time of the last 1000 ms rumble granted for strong motor speeds. Another long rumble is
     * allowed only after more than 1100 ms.
     */
    private long mHugeVibTime=0;
    AudioTrack m_AudioPlayer = null;
    int m_videoFrameCache = 0;
    int mTempDisplayPostion = 0;
    /**
     * Set by display_anykeyEnter once the stream is ready. Until then hideLoading does nothing and
     * inputs do not dismiss the overlay.
     */
    boolean mLoadFinish=false;
    private int mLoadFlag=0;
    private final int mShowAnim=10;
    /**
     * Timestamp of the first ACTION_DOWN of the key whose flag is 16, or 0 when that key is not
     * held. Auto-repeated down events compare against it to detect a long press.
     */
    private long mStartButtonFlag = 0;
    private final long mLongKeyStartTime=2000;
    /**
     * Combined button and stick state from keys and the on-screen pad. handleGamePad sends its
     * stick axes for slot 0 whenever any of them is non-zero.
     */
    GamePadInfo mVButtons = new GamePadInfo();
    /**
     * Rolling history of at most 20 entries: 9527 marks an on-screen pad switch from onSwitch, and
     * 0 marks a button release from the external-device callbacks.
     */
    private LinkedList<Integer> mKeyFlagList = new LinkedList<Integer>();
    private final int mMaxShowGamePad=3;
    private int mShowGamePadCount=0;
    /**
     * Time the bad-network tip was last posted. autoSetBitrate posts the tip at most once per
     * minute.
     */
    private long mNetBadTime=0;
    /**
     * Recent delays that exceeded one frame interval, read newest first by autoSetBitrate. The
     * list is cleared after a bitrate drop and by SwitchDisplay, so older samples cannot trigger
     * another change.
     */
    LinkedList<Integer> mVNLData = new LinkedList<Integer>();
    private final int CONNECT_GS_TIMEOUT = 300000;
    /**
     * Last user activity time, refreshed by keys, touch, hover and menu clicks.
     */
    long mActivityTime = 0;
    /**
     * Delay in milliseconds before the task that setDefintion schedules when high definition is
     * picked with an expired SVIP.
     */
    private long SETBITRATEDELATTIME = 2500;
    /**
     * Player slots shown in the menu. The array starts with one entry for the local user, and
     * PlayerListChange replaces it as a whole.
     */
    GsNotify.PlayerInfo.OnePlayerInfo[] mPlayerArray = new GsNotify.PlayerInfo.OnePlayerInfo[1];
    private boolean mIsFromRoomActivity = false;         //判断是否是从房间页面跳转而来
    /**
     * Bandwidth passed in by the room or teleport screen. When it is non-zero and the start came
     * from a room, it is used instead of the stored user bandwidth in definition choices.
     */
    private int mServerBandKbps = 0;
    String mOnlineNumStr = "";
    int mRoomId = 0;
    /**
     * Maps an account id to a slot index. PlayerKick uses it to build the quit notice for a kicked
     * player and ignores accounts that have no entry.
     */
    HashMap<Integer,Integer> mPostionMap=new HashMap<Integer,Integer>();
    List<ServerEntity> mObServerList = new ArrayList<ServerEntity>();
    long mChatTime=0;
    private final long CHAT_TIME=3000;
    private AdapterView.OnItemClickListener mSecodeMenuClick = new SecondMenuItemClickListener(this);
    private View.OnFocusChangeListener mDialogListviewFocusChange = new DialogListFocusListener(this);
    /**
     * Row height of the side menu in pixels. It is measured in initDialog and showConfig, falls
     * back to the cached preference when the measurement gives 0, and ShowSecondMenu multiplies it
     * by the row position.
     */
    private int mDialotItemHeight = 0;
    /**
     * Counts KickClient calls. Only the call that raises the count to 1 starts the stop thread.
     */
    private int exitgameFlag = 0;
    Handler changeUIhaHandler = new InsertCoinHandler(this);
    /**
     * Plain main-thread handler; onKeyDown posts HideGamePadRunnable on it for every key press.
     */
    Handler dismissSoftGamepad = new Handler();
    int[] mConnectIconArray = {R.drawable.ethernet_autosetrate_icon,R.drawable.wifi_autosetrate_icon,R.drawable.gprs_autosetrate_icon};
    int[] mAnimTipsIcon = {R.drawable.bitrate_anim_1,R.drawable.bitrate_anim_2,R.drawable.bitrate_anim_1};
    int[] mAutoRateTipsArray = {R.string.net_is_bad_tips,R.string.autosetbitrate_tips2,R.string.autosetbitrate_tips3};
    int[] mTipsArray = {0,0,0};
    int mPreWhatFlag=0;
    Handler rightTipsHandler = new ConnectTipsHandler(this);
    Handler ClearrightTipsHandler = new ClearTipsHandler(this);
    /**
     * Maps an account id to player info. PlayerJoin and PlayerSwitchPostion fill it, and
     * addDanmaku reads it for chat names, observer tags and colours.
     */
    HashMap<Integer, GsNotify.PlayerInfo.OnePlayerInfo> mPlayMap=new HashMap<Integer, GsNotify.PlayerInfo.OnePlayerInfo>();
    boolean mSelectPlayerList=false;
    AppDialog roomManager=null;
    Handler mMulitLayoutHandler = new HideMultiPlayHandler(this);
    AppDialog mBuyTipsDialog = null;
    AppDialog mBuyGameDailog = null;
    AppDialog mChargePointDialog = null;
    AppDialog mPayDilaog = null;
    AppDialog mPayTipsDialog = null;
    AppDialog mPayTypeDialog = null;
    AppDialog mQrDialog = null;
    /**
     * Order id of the QR payment last shown by ShowQrDialog.
     */
    String mOrderID = "";

    public GameActivity() {
    }

    public boolean isDeviceSwitch() {
        return isDeviceSwitch;
    }

    public void setDeviceSwitch(boolean isDeviceSwitch) {
        this.isDeviceSwitch = isDeviceSwitch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through the static sGameActivity and marks a game as running
        // before the rest of setup.
        sGameActivity = this;
        isGame = true;

        isDeviceSwitch=false;

        // Observers fetch the server list up front; ServerListListener receives the answer.
        if(GameConnectionManager.connectDescription.PlayerRole== Common.Player_Role.Observer){
            AppUtils2.requestServerList(this, new ServerListListener(this));
        }

        mTipsAlphaAnim = AnimationUtils.loadAnimation(this,R.anim.gameactivity_tips_alpha_anim);

        Intent i = getIntent();
        // The reconnect and teleport flags arrive as extras and default to false when absent.
        s_FromReconnectGs = i.getBooleanExtra("GAMEACTIVITY_FORM_RECONNECT_ACTIVITY", false);
        s_FromTeleport = i.getBooleanExtra("GAMEACTIVITY_FORM_SCREENTELEPORT_ACTIVITY", false);

        mIsFromRoomActivity = i.getBooleanExtra("from_room_activity", false);
        // The server bandwidth extra is read for room and teleport starts. Other starts leave
        // mServerBandKbps at 0, so the stored bandwidth is used.
        if ( mIsFromRoomActivity || s_FromTeleport ) {
            mServerBandKbps = i.getIntExtra("server_band_kbs", 0);
        }

        // A GlobalInfo carried by a reconnect intent replaces the shared static settings, so the
        // session resumes with the video size and bitrates it had when it paused.
        GlobalInfo rcGlobalinfo = (GlobalInfo) i.getSerializableExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO");
        if ( null != rcGlobalinfo ) {
            Logger2.logVerbose("GameActivity", "Init GlobalInfo From Reconnect Cache");
            m_GameInfo = rcGlobalinfo;
        }
        mNetStatus= AppUtils2.getNetworkTypeOrNone(this);

        mChangeObServerReceiver=new GameStopReceiver(this);
        IntentFilter doitwell_filter = new IntentFilter();
        doitwell_filter.addAction("cn.tellanor.change.observer");
        registerReceiver(mChangeObServerReceiver, doitwell_filter);

        mPlayerInAnim=(AnimationSet) AnimationUtils.loadAnimation(this, R.anim.player_icon_in);
        mPlayerOutAnim=(AnimationSet) AnimationUtils.loadAnimation(this, R.anim.player_icon_out);
        mMyUser= UserPreferences.getInstance(this);

        // Bitrate factor for the display mode: 1 for mode 3, 0.44 for 480-line modes and 0.64 for
        // 576-line modes, as getDisplayFlag derives it.
        final float flag=getDisplayFlag(mMyUser);

        // Caps the requested video size by display mode. Mode 1 caps it at 848x480, mode 2 at
        // 1024x576, mode 0 at one of the two depending on the 480P preference, and mode 3 leaves
        // it unchanged. Sizes already at or below the cap are kept.
        switch(mMyUser.getDisplayMode()){
            case 1://显示流畅
                if(m_GameInfo.video_height>480){
                    m_GameInfo.video_width=848;
                    m_GameInfo.video_height=480;
                }
                break;
            case 2:
                if(m_GameInfo.video_height>576){
                    m_GameInfo.video_width=1024;
                    m_GameInfo.video_height=576;
                }
                break;

            case 3:
                break;
            case 0:
                if(mMyUser.isUse480P()){
                    if(m_GameInfo.video_height>480){
                        m_GameInfo.video_width=848;
                        m_GameInfo.video_height=480;
                    }
                }else{
                    if(m_GameInfo.video_height>576){
                        m_GameInfo.video_width=1024;
                        m_GameInfo.video_height=576;
                    }
                }

                break;

        }
        // All three bitrate tiers are scaled by the same factor. With flag 0.44, a high tier of
        // 4000 kbps becomes (int)1760.0, which is 1760.
        m_GameInfo.low_bitrate=(int) (m_GameInfo.low_bitrate*flag);
        m_GameInfo.mid_bitrate=(int) (m_GameInfo.mid_bitrate*flag);
        m_GameInfo.high_bitrate=(int) (m_GameInfo.high_bitrate*flag);
        // When no game id is set, the id of the current connection is used; getChatContent applies
        // a similar fallback.
        if ( m_GameInfo.game_id == 0 ) {
            m_GameInfo.game_id = GameConnectionManager.connectDescription.GameID;
        }

        // Requests chat templates now. The callback fills mChatList, which the chat submenu later
        // merges with stored phrases.
        getChatContent();

        mRoomId=i.getIntExtra("room_id", 0);
        // The queue manager singleton receives this activity as its context and as its chat and
        // purchase listener.
        LineUpManager.getInstance().setContext(this);
        LineUpManager.getInstance().setChatListener(this);
        LineUpManager.getInstance().setBuyGameListener(this);

        mActivityTime=System.currentTimeMillis();
        // Keeps the screen on for the whole session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Builds the placeholder player slots. Slot 0 holds the local user's nickname, account id
        // and VIP levels, with levels set to 0 when expired; any further slot would be an empty
        // "--" entry with account -9. A non-numeric stored account id is caught and leaves
        // s_AccountID at its default.
        for(int i2=0;i2<mPlayerArray.length;i2++){
            GsNotify.PlayerInfo.OnePlayerInfo m=new GsNotify.PlayerInfo.OnePlayerInfo();
            m.s_NickName=(i2==0?UserPreferences.getInstance(this).getNickName():"--");
            try {
                m.s_AccountID=(i2==0?Integer.parseInt(UserPreferences.getInstance(this).getAccountId()):-9);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            m.s_SVIPLevel=(i2==0?(UserPreferences.getInstance(this).isSvipExpired()?0:UserPreferences.getInstance(this).getSvipLevel()):0);
            m.s_VIPLevel=(i2==0?(UserPreferences.getInstance(this).isVipExpired()?0:UserPreferences.getInstance(this).getVipLevel()):0);
            m.s_PlayerStatus=(i2==0?GsNotify.PlayerInfo.PlayerStatus.ONLINE:GsNotify.PlayerInfo.PlayerStatus.EMPTY);
            mPlayerArray[i2]=m;
        }
        // Applies the stored video window before the layout is inflated. The call also fires a 200
        // ms zero-speed rumble request to every pad.
        setFullScreen(true);
        mVNLData = new LinkedList<Integer>();
        setContentView(R.layout.game_activity);
        mContext = this;
        // Built here but shown only later, by getSvipInfo or the purchase menu item when the
        // channel matches.
        mXiaomiBuyGameTipsDialog=new AppDialog(this);
        mXiaomiBuyGameTipsDialog.showConfirmDialog(getString(R.string.buy_finish_lab), getString(R.string.buy_game_ingame_xiaomi_tips), new RechargeClickListener(this), getString(R.string.now_buy),
                new XiaomiTipsDismissListener(this), getString(R.string.cancel));

        // The network status panel is visible only in debug builds. Those builds also get
        // NetStatusUpdater calls from autoSetBitrate.
        if(Logger2.isDebug){
            findViewById(R.id.netstatus_framelayout).setVisibility(View.VISIBLE);

        }

        mLockIcon = (ImageView) findViewById(R.id.lock_icon);

        mMultiPlayLayout = (LinearLayout) findViewById(R.id.multiplay_layout);
        mPlayerLayout = (LinearLayout) findViewById(R.id.player_info_layotu);

        mNetStatusTv=(TextView) findViewById(R.id.netstatus_tv);
        mAnimTipsTv=(TextView) findViewById(R.id.anim_tips_tv);
        mAnimTipsLayout=(LinearLayout) findViewById(R.id.anim_tips_layout);
        mAnimTipsImg=(ImageView) findViewById(R.id.anim_tips_img);
        mAnimCoonectTipsImg=(ImageView) findViewById(R.id.anim_tips_prospectimg);

        mDanmakuView=(master.flame.danmaku.a.y)findViewById(R.id.sv_danmaku);
        AppUtils2.initDisplay(this);
        UMGameAgent.startLevel("7-GameActivity");
        // The handler is created before it is handed to the connection manager below.
        // handleUIRequest ignores requests until it exists.
        m_UIHandler = new GameMessageHandler(this);

        mStartGameUtils1 = GameConnectionManager.getInstance(mContext);

        mStartGameUtils1.setMessageHandler(m_UIHandler);
        mStartGameUtils1.setPlayerListener(this);
        mAnyKeyEnter=(TextView) findViewById(R.id.any_key_enter);
        mBottomMessageLayout=(RelativeLayout) findViewById(R.id.load_layout_bk);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading);
        mControlTipsView=findViewById(R.id.control_img);
        mHostControlTipsView=findViewById(R.id.room_img);
        mFinalBitmap = FinalBitmap.create(this);
        // The control and room pictures come from the cached game details when they are present.
        if(GameDetailActivity.gameDetail!=null){
            mFinalBitmap.display(mControlTipsView, GameDetailActivity.gameDetail.getControl_pic());
            mFinalBitmap.display(mHostControlTipsView, GameDetailActivity.gameDetail.getRoom_pic());
        }

        // Modes above 2 are treated as host sessions: they show the room picture and the chat
        // overlay and hide the multiplayer strip.
        if(m_GameInfo.game_mode>2){
            findViewById(R.id.control_img).setVisibility(View.GONE);
            findViewById(R.id.room_img).setVisibility(View.VISIBLE);

            mDanmakuView.setVisibility(View.VISIBLE);
            mMultiPlayLayout.setVisibility(View.GONE);
            initDanMaku();
        }
        mProgressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        mHelpAnim = AnimationUtils.loadAnimation(this,R.anim.user_center_alert);
        // initDialog runs first so the menu adapters exist when initDisplayStr applies the saved
        // definition. initDialog reads the name from GameDetailActivity.gameDetail without a null
        // check.
        initDialog();
        initLoad();
        initDisplayStr();
        initInputDialog();

        Logger2.logInfo( "","clear mLeaveGSMsg");
        // Reloads the decoder, fps and port settings into m_GameInfo. This happens after the
        // definition was chosen above; disable_log is computed only for the log line that follows.
        loadConfig(this);
        int disable_log = Logger2.isDebug ? 0 : 1;
        Logger2.logInfo("", "client_type: "+m_GameInfo.client_type+" use_mediacodec:"+m_GameInfo.use_mediacodec
                +" opensl: "+m_GameInfo.use_audio_hard
                +" ffmpeg: "+m_GameInfo.use_ffmpeg
                +" disable_log: "+disable_log);
        m_surfaceView = (SurfaceView) findViewById(R.id.surface);
        m_surfaceView.getHolder().addCallback(this);
        m_surfaceView.setOnHoverListener(this);

        // 乐视盒子使用 RGBA_8888 像素格式
        if ( m_GameInfo.client_type.contains("stb_leshi") ) {
            // For client types containing that model marker, the surface uses RGBA_8888, and
            // surfaceCreated later posts one empty canvas.
            Logger2.logInfo("", "set RGBA_8888 for stb_leshi");
            m_surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        }

        new DisplayMetrics();
        DisplayMetrics metric = this.getApplicationContext().getResources().getDisplayMetrics();
        // Uses the capped video size chosen above. For example, a 1280x720 screen with 848x480
        // video gives about 1.509 and 1.5.
        m_TouchScaleX = (float) metric.widthPixels/m_GameInfo.video_width;
        m_TouchScaleY = (float) metric.heightPixels/m_GameInfo.video_height;
        Logger2.logInfo("", "m_TouchScaleX:"+m_TouchScaleX+" m_TouchScaleY: "+m_TouchScaleY);

        // The bitrate and rumble listeners are attached before ConnectGS starts the connection
        // thread, so callbacks raised by that thread find them in place.
        mStartGameUtils1.setBitrateAdjuster(this);
        mStartGameUtils1.setVibrationListener(this);
        ConnectGS();

        // Each of the four pads that has a BFM entity is taken over by this activity. onPause and
        // ExitGame release them, and onResume takes them over again.
        for (int index = 0; index < 4; index++) {
            if ( KeyMapper.gamePads[index].m_BetopBfmEntity!=null ) {
                KeyMapper.gamePads[index].m_BetopBfmEntity.TakeOver(this);
            }
        }

        initGamePadView();

        // When a physical gamepad is present, the on-screen pad is hidden even if initGamePadView
        // just showed it.
        if ( AppUtils2.hasGamePad() ) {
            mGamePadControlLayout.setVisibility(View.GONE);
        }
        // The shop, pad and long-time dialogs are built once here and shown later on demand.
        mOpenTaoBaoUrlDialog=new AppDialog(this);
        mOpenTaoBaoUrlDialog.showConfirmDialog(getString(R.string.open_taobao_title), getString(R.string.open_taobao_tip), new OpenShopClickListener(this), getString(R.string.dialog_ok), new TaoBaoDialogDismissListener(this), getString(R.string.dialog_cancel));
        mShowGamdPadDialog=new AppDialog(this);
        mShowGamdPadDialog.showThreeButtonDialog(getString(R.string.close_game_dialog_title), getString(R.string.close_gamepad_dialog_tips),
                new GamepadDialogConfirmListener(this), getString(R.string.disable), new GamepadDialogDismissListener(this),
                getString(R.string.dialog_cancel), new GamepadTaoBaoClickListener(this),getString(R.string.buy_game_pad));

        mLongTimeDialog=new AppDialog(this);
        mLongTimeDialog.showMessageDialog(getString(R.string.long_time_dialog_title), getString(R.string.long_time_dialog_content),
                new LongTimeDialogDismissListener(this), getString(R.string.ok));
        mLongTimeDialog.setOnKeyListener(new LongTimeDialogKeyListener(this));
        mLongTimeDialog.setOnDismissListener(new StartGameDismissListener(this));
        // Schedules ActivityTimeoutTask every 5 seconds, starting immediately; onDestroy cancels
        // the timer.
        mTimer = new Timer();
        mTimer.schedule(new ActivityTimeoutTask(this),0, 5000);
        getTips();

        //如果是观察者，初始化浮球
        if(GameConnectionManager.connectDescription.PlayerRole== Common.Player_Role.Observer){
            // Observers get the floating onlooker icon and its menu.
            initPop();
        }

        // Order payment broadcasts are received until onDestroy unregisters this receiver.
        mOrderSuccessReceiver=new OrderPayReceiver(this);
        IntentFilter order_success_filter = new IntentFilter();
        order_success_filter.addAction("cn.tellanor.client.ordersuccess");
        registerReceiver(mOrderSuccessReceiver, order_success_filter);
    }

    /**
     * Maps the display mode to the factor applied to bitrates. Mode 3 gives 1, mode 1 gives 0.44,
     * mode 2 gives 0.64, mode 0 gives 0.44 or 0.64 depending on the 480P preference, and any other
     * mode gives 1. onCreate, autoSetBitrate and setDefintion all use it to scale limits.
     */
    private float getDisplayFlag(UserPreferences mMyUser2){
        if(mMyUser2.getDisplayMode()==3){
            return 1f;
        }else{

            if(mMyUser.getDisplayMode()==1){//开启480P显示了
                return 0.44f;
            }else{
                if(mMyUser2.getDisplayMode()==2){
                    return 0.64f;
                }else if(mMyUser2.getDisplayMode()==0){
                    if(mMyUser2.isUse480P()){
                        return 0.44f;
                    }else{
                        return 0.64f;
                    }

                }
            }

        }
        return 1f;
    }

    /**
     * Loads the definition labels and the settings preferences, then applies the saved definition.
     * mDisplayArray must be loaded before SetDisplayDefintion clamps against its length.
     */
    private void initDisplayStr(){
        mDisplayArray=getResources().getStringArray(R.array.game_activity_rate_array);
        mSharedPreferences = getSharedPreferences("set_xml_20150730",Context.MODE_PRIVATE);
        SetDisplayDefintion();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.logWarn("onConfigurationChanged", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press hides the on-screen pad and counts as activity. Volume keys go to the
        // platform. Other keys are consumed once the game has started; before that they fall back
        // to the platform only when handleKey declines them.
        boolean handled = true;
        dismissSoftGamepad.post(new HideGamePadRunnable(this));
        mActivityTime = System.currentTimeMillis();

        if ( keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN ) {
            if (GameConnectionManager.started) {
                handleKey(event);
            } else if ( !handleKey(event) ) {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;

        // For observers, releasing any key except Back while the loading overlay is hidden opens
        // the onlooker menu instead of reaching the game.
        if(GameConnectionManager.connectDescription.PlayerRole== Common.Player_Role.Observer && mLoadingLayout.getVisibility()!=View.VISIBLE
                && event.getKeyCode()!=KeyEvent.KEYCODE_BACK
                && !mObserveDialog.isShowing() && !isFinishing()){//观察者界面
            mObserveDialog.showWithAnimation();
        }else{
            mActivityTime=System.currentTimeMillis();
            if ( keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN ) {
                // The release clears the mapped bit in mVButtons before any further routing, so
                // the bit is cleared even on the paths below that return early.
                int keycode = KeyMapper.mapKey(event, this);
                int flag = KeyMapper.keyMap.get(keycode);
                mVButtons.wButtons &= ~flag;

                if(GameConnectionManager.started){
                    // Back releases with scan code 158 from a device named "gpio-keys", or from a
                    // source with all 0x401 bits set, go to handleKey. Any other Back release asks
                    // for exit confirmation through UI message 6.
                    if( keyCode == KeyEvent.KEYCODE_BACK ) {
                        Logger2.logVerbose("Tellanor", "onKeyUp. keycode: "+event.getKeyCode()+" scancode: "+event.getScanCode()+" source: "+event.getSource()
                                +" deviceId: "+event.getDeviceId()+" device: "+(event.getDevice()==null));
                        String devicename = "";
                        // A StackOverflowError while reading the device name is swallowed, and the
                        // name stays empty.
                        try {
                            if ( event.getDevice() != null && event.getDevice().getName() != null ) {
                                devicename = event.getDevice().getName().toLowerCase();
                            }
                        } catch (StackOverflowError e) {
                        }

                        // 小米盒子的返回键与游戏遥控器的返回键交给按键处理，其余的弹出退出询问
                        if( (event.getScanCode() != 158 || !devicename.contains("gpio-keys"))
                                && (event.getSource()&0x401) != 1025 ) {
                            handleUIRequest("", 6);
                            return handled;
                        }
                    } else if( keyCode == KeyEvent.KEYCODE_MENU ) {
                        /** 显示设置菜单 **/
                        showConfig();
                        return handled;
                    }
                    // Once the game has started, releases of other keys go through handleKey like
                    // presses.
                    handleKey(event);
                }
                else if (!handleKey(event)) {
                    handled = super.onKeyUp(keyCode, event);
                }
            } else {
                handled = super.onKeyUp(keyCode, event);
            }
        }
        return handled;
    }

    /**
     * Shared by onKeyDown and onKeyUp. The first key after loading finishes dismisses the overlay.
     * Returns false when the key is neither a gamepad key with a known slot nor a keyboard key
     * forwarded to the game, so the caller can pass it on.
     */
    private boolean handleKey(KeyEvent event) {
        boolean handled = true;
        if (mLoadingLayout.getVisibility()==View.VISIBLE
                &&mLoadFinish) {
            hideLoading();

        }
        // Back is not forwarded to the game here; its release opens the exit confirmation.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            if(event.getAction()==KeyEvent.ACTION_UP){
                handleUIRequest("", 6); // 弹出对话框询问用户是否确认退出游戏
            }
        }else{
            int keycode = KeyMapper.mapKey(event, this);
            int flag = KeyMapper.keyMap.get(keycode);
            int action = event.getAction();
            // A press sets the mapped bit and a release clears it. A key whose mapping is 0 leaves
            // the mask unchanged.
            if (action == KeyEvent.ACTION_DOWN) {
                mVButtons.wButtons |= flag;
            } else {
                mVButtons.wButtons &= ~flag;
            }
            // Long press on the key mapped to 16: the first down records the time and
            // auto-repeated downs compare against it. If the first down comes at t=1000 and a
            // repeat at t=3100, the gap is 2100, which is above 2000, so the settings menu opens
            // and the timer restarts. A release resets the timer to 0.
            if ( flag == 16 ) {
                if ( action == KeyEvent.ACTION_DOWN) {
                    if ( 0 == mStartButtonFlag ) {
                        mStartButtonFlag = System.currentTimeMillis();
                    } else if(( System.currentTimeMillis()-mStartButtonFlag > mLongKeyStartTime )) {
                        mStartButtonFlag = 0; // 长按 Start 按钮后重置计时
                        showConfig(); // 显示设置画面
                    }
                } else {
                    mStartButtonFlag = 0;
                }
            }

            // For game 1016, the center or Enter key also drives pad 0's START and A, and
            // DPAD_DOWN also drives R1 and SELECT, each with the same press or release action.
            if(m_GameInfo.game_id==1016 ){
                if(keycode==KeyEvent.KEYCODE_DPAD_CENTER || keycode==KeyEvent.KEYCODE_ENTER){
                    handleGamePad(0,KeyEvent.KEYCODE_BUTTON_START,action);
                    handleGamePad(0,KeyEvent.KEYCODE_BUTTON_A,action);
                }else if(keycode==KeyEvent.KEYCODE_DPAD_DOWN){
                    handleGamePad(0, KeyEvent.KEYCODE_BUTTON_R1, action);
                    handleGamePad(0, KeyEvent.KEYCODE_BUTTON_SELECT, action);
                }
            }

            // 游戏遥控器 / 手柄处理
            if ( (keycode >= KeyEvent.KEYCODE_DPAD_UP
                    && keycode <= KeyEvent.KEYCODE_DPAD_RIGHT && (event.getSource()!=InputDevice.SOURCE_KEYBOARD) )
                    || (keycode >= KeyEvent.KEYCODE_BUTTON_A && keycode <= KeyEvent.KEYCODE_BUTTON_MODE)
                    || (keycode >= KeyEvent.KEYCODE_BUTTON_1 && keycode <= KeyEvent.KEYCODE_BUTTON_16) ) {
                // Gamepad-range keys need a player slot. deviceId+12345 is used directly only when
                // the event has no device and the sum is 0 to 3, so a device id of -12345 maps to
                // slot 0; otherwise KeyMapper assigns the slot. A slot of -1 reports the key as
                // unhandled.
                int user_index = event.getDeviceId()+12345;
                if ( event.getDevice() != null || user_index < 0 || user_index >= 4 ) {
                    user_index = KeyMapper.getUserIndex(event.getDevice(), this);
                }
                if ( user_index == -1 ) {
                    handled = false;
                } else {
                    handled = handleGamePad(user_index, keycode, action);
                }
            } else if ( GameConnectionManager.started && (event.getSource() & InputDevice.SOURCE_KEYBOARD) != 0
                    && mLoadingLayout.getVisibility() == View.GONE) {
                // Keyboard keys go to the game as raw key events only after start and once the
                // loading overlay is gone.
                if ( action == KeyEvent.ACTION_DOWN ) {
                    onKeyEvent(keycode, InputDev.Action.DOWN);
                } else if ( action == KeyEvent.ACTION_UP ) {
                    onKeyEvent(keycode, InputDev.Action.UP);
                }
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Updates one pad's button mask, mirrors it into mVButtons, and then either runs a button
     * combination or sends the pad state. Returns true whenever the key maps to a non-zero flag,
     * even when a combination consumed it.
     */
    private boolean handleGamePad(int user_index, int keycode, int action) {
        int KeymaxSize=255;
        boolean doHandle = false;
        // Rejects negative indices and indices above 4. A rejected index or an unmapped key sends
        // nothing and returns false.
        if (user_index < 0 || user_index > 4) {
            Logger2.logWarn("ZQ", "handleGamePad. wrong user_index: "+user_index);
        } else {
            GamePadInfo mp = KeyMapper.gamePads[user_index];
            int flag = KeyMapper.keyMap.get(keycode);
            if ( 0 == flag ) {
                Logger2.logWarn("ZQ", "handleGamePad. unknown keyCode: "+keycode);
            }
            else {
                int keyStatus = 0;
                if ( action == KeyEvent.ACTION_DOWN ) {
                    keyStatus = 1;
                }

                switch(flag) {
                    // Flags 1048576 and 2097152 are digital keys for the analog triggers. A press
                    // sets the trigger to 255 unless it already holds a non-zero value, a release
                    // zeroes it, and the bit itself is also set or cleared.
                    case 1048576:
                        if (keyStatus == 1) {
                            mp.L2 = mp.L2==0?255:mp.L2;
                            mVButtons.L2=mp.L2==0?KeymaxSize:mp.L2;
                        }else{
                            mp.L2 = 0;
                            mVButtons.L2=0;
                        }
                        if ( keyStatus == 1 ) {
                            mp.wButtons |= flag;
                            mVButtons.wButtons |= flag;
                        } else {
                            mp.wButtons &= ~flag;
                            mVButtons.wButtons &= ~flag;
                        }
                        break;
                    case 2097152:
                        if (keyStatus == 1) {
                            mp.R2 = mp.R2==0?255:mp.R2;
                            mVButtons.R2=mp.L2==0?KeymaxSize:mp.L2;
                        }else{
                            mp.R2=0;
                            mVButtons.R2=0;
                        }
                        if ( keyStatus == 1 ) {
                            mp.wButtons |= flag;
                            mVButtons.wButtons |= flag;
                        } else {
                            mp.wButtons &= ~flag;
                            mVButtons.wButtons &= ~flag;
                        }
                        break;
                    default:
                        if ( keyStatus == 1 ) {
                            mp.wButtons |= flag;
                            mVButtons.wButtons |= flag;
                        } else {
                            mp.wButtons &= ~flag;
                            mVButtons.wButtons &= ~flag;
                        }
                        break;
                }

                // Combinations are checked against the pad's whole mask after the update. Bits
                // 0x100 and 0x20 together clear the mask and open settings. For gameType 2, bits
                // 0x200 and 0x20 insert a coin at m_GameInfo.price. Bits 0x100000 and 0x20 run
                // GuideKeyRunnable on the UI thread.
                if ( (mp.wButtons & 0x100) != 0
                        && (mp.wButtons & 0x20) != 0) {
                    Logger2.logInfo("ZQ", "\u540c\u65f6\u6309\u4e0bLB+BACK(SELECT)\u5c31\u663e\u793a\u8bbe\u7f6e\u754c\u9762");
                    mp.wButtons = 0;
                    showConfig(); // 显示设置画面
                } else if (m_GameInfo.gameType == 2
                        && System.currentTimeMillis() - lastInsertCoinTime > MIN_INSERT_COIN_INTERVAL // 投币间隔
                        && (mp.wButtons & 0x200) != 0
                        && (mp.wButtons & 0x20) != 0 ) {
                    // Coin combination example: if the last insertion was at t=10000 and now is
                    // 11500, the gap of 1500 is not above 2000. No coin is inserted, and the
                    // checks continue to the later branches, so the state is sent.
                    lastInsertCoinTime = System.currentTimeMillis();
                    mStartGameUtils1.insertCoin(user_index, m_GameInfo.price);
                } else if ( (mp.wButtons & 0x100000) != 0
                        && (mp.wButtons & 0x20) != 0 ) {
                    runOnUiThread(new GuideKeyRunnable(this));
                } else {
                    // Slot 0 shares its sticks with the on-screen joysticks. When mVButtons holds
                    // any non-zero stick axis, those four values are sent instead of the pad's
                    // own, while buttons and triggers still come from the pad.
                    if ( user_index == 0
                            && (mVButtons.LX != 0 || mVButtons.LY != 0 || mVButtons.RX != 0 || mVButtons.RY != 0 ) ) {
                        onGamePadEvent(user_index, mp.wButtons, mp.L2, mp.R2, mVButtons.LX, mVButtons.LY,
                                mVButtons.RX, mVButtons.RY);
                    } else {
                        onGamePadEvent(user_index, mp.wButtons, mp.L2, mp.R2, mp.LX, mp.LY, mp.RX, mp.RY);
                    }
                }
                doHandle = true;
            }

        }
        return doHandle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch drives the game only for non-observers. Observers go straight to the loading check
        // below, and the event is reported as handled.
        boolean handled = true;
        if(GameConnectionManager.connectDescription.PlayerRole== Common.Player_Role.Observer){

        }else{
            mActivityTime=System.currentTimeMillis();
            Logger2.log("mMyUser.isSupportGamePad()==>"+mMyUser.getSupportGamePad()+"--"+(mGamePadControlLayout.getVisibility()==View.GONE)+"---"+mMyUser.isSoftGamePadShown());
            // A touch on a device that supports the on-screen pad (setting 1) enables the pad,
            // shows its layout, rebuilds the view if it was hidden, and records the pad as shown.
            if ( mMyUser.getSupportGamePad()==1) {
                if(!mMyUser.isSoftGamePadEnabled()){
                    mMyUser.setSoftGamePadEnabled(true);

                }

                if(mGamePadControlLayout.getVisibility()==View.GONE){
                    mGamePadControlLayout.setVisibility(View.VISIBLE);
                    initGamePadView();
                }
                if (!mMyUser.isSoftGamePadShown()) {
                    mGamePadControlLayout.setVisibility(View.VISIBLE);
                    mMyUser.setSoftGamePadShown(true);

                }
            }
            if (GameConnectionManager.started) {
                // Taps become a left-button click at the scaled position. DOWN sends the position
                // and then a press, UP sends a release at the release point, and MOVE sends only
                // the position. Other actions, such as CANCEL, send nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger2.logError("Himi", "ACTION_DOWN");
                    mStartGameUtils1.sendMousePos((int) (event.getX() / m_TouchScaleX), (int) (event.getY() / m_TouchScaleY));
                    mStartGameUtils1.sendMouseClick((int) (event.getX() / m_TouchScaleX),
                            (int) (event.getY() / m_TouchScaleY), InputDev.Mouse.MOUSE_LEFT, InputDev.Action.DOWN);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Logger2.logError("Himi", "ACTION_UP");
                    mStartGameUtils1.sendMouseClick((int) (event.getX() / m_TouchScaleX),
                            (int) (event.getY() / m_TouchScaleY), InputDev.Mouse.MOUSE_LEFT, InputDev.Action.UP);

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Logger2.logError("Himi", "ACTION_MOVE");
                    mStartGameUtils1.sendMousePos((int) (event.getX() / m_TouchScaleX), (int) (event.getY() / m_TouchScaleY));
                }

                // Waits up to TOUCH_SLEEP_TIME (30 ms) on the calling UI thread after each
                // forwarded event, which spaces mouse packets apart.
                synchronized (m_TouchSleepObject) {
                    try {
                        m_TouchSleepObject.wait(TOUCH_SLEEP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // After forwarding, the pad is shown again if the device supports it and the
                // preference does not yet record it as shown.
                if (mMyUser.getSupportGamePad()==1
                        && !UserPreferences.getInstance(this).isSoftGamePadShown()) {
                    mGamePadControlLayout.setVisibility(View.VISIBLE);
                    UserPreferences.getInstance(this).setSoftGamePadShown(true);
                }
            } else {
                // Before the game starts, touches go to the platform and the loading overlay is
                // left alone.
                return super.onTouchEvent(event);
            }
        }
        // Once loading has finished, a touch that reaches this point dismisses the overlay.
        if ( mLoadingLayout.getVisibility() == View.VISIBLE&&mLoadFinish ) {
            hideLoading();

        }
        return handled;
    }

    /**
     * Reads one axis: the current sample when historyPos is negative, otherwise the given
     * historical sample. The value is clamped to [-1, 1], and values within 0.02 of centre become
     * 0. An axis the device does not report also gives 0.
     */
    private static float getCenteredAxis(MotionEvent event,
                                         InputDevice device, int axis, int historyPos) {
        final InputDevice.MotionRange range =
                device.getMotionRange(axis, event.getSource());
        if(range != null) {
            final float value =
                    historyPos < 0 ? event.getAxisValue(axis):
                            event.getHistoricalAxisValue(axis, historyPos);

            if (value > 1.0f) return 1.0f;
            if (value < -1.0f) return -1.0f;

            // 忽略中心附近的微小偏移
            if ( Math.abs(value) > 0.02f ) {
                if ( Math.abs(value) > 1.0f ) {
                    return value / Math.abs(value);
                }
                return value;
            }
        }
        return 0;
    }

    /**
     * Converts one joystick sample into the pad's state and sends it. Sticks are scaled to ±32767
     * with Y axes negated, so AXIS_Y at 0.5 gives LY -16383, and triggers are scaled to 0..255.
     * Which axes feed the right stick and triggers depends on gamepad.m_mode and the capability
     * flags.
     */
    private void processJoystickInput(int user_index, GamePadInfo gamepad, MotionEvent event,  int historyPos) {
        final int KEYMAX = 32767;
        final int MaxSize=255;

        int oldwButtons = gamepad.wButtons;

        // Hat X sets bit 8 above 0.9 and bit 4 below -0.9, and clears both when near 0 on a device
        // that has the axis. Values whose magnitude is between 0.1 and 0.9 leave the bits as they
        // were. Hat Y follows the same rules with bits 2 and 1.
        final float hat_x = getCenteredAxis(event, event.getDevice(),
                MotionEvent.AXIS_HAT_X, historyPos);
        if ( hat_x > 0.9f) {
            gamepad.wButtons |= 8;
        } else if ( Math.abs(hat_x) < 0.1f && event.getDevice().getMotionRange(MotionEvent.AXIS_HAT_X, event.getSource()) != null ) {
            gamepad.wButtons &= ~8;
            gamepad.wButtons &= ~4;
        } else if ( hat_x < -0.9f) {
            gamepad.wButtons |= 4;
        }

        final float hat_y = getCenteredAxis(event, event.getDevice(),
                MotionEvent.AXIS_HAT_Y, historyPos);
        if ( hat_y > 0.9f) {
            gamepad.wButtons |= 2;
        } else if ( Math.abs(hat_y) < 0.1f && event.getDevice().getMotionRange(MotionEvent.AXIS_HAT_Y, event.getSource()) != null ) {
            gamepad.wButtons &= ~2;
            gamepad.wButtons &= ~1;
        } else if ( hat_y < -0.9f) {
            gamepad.wButtons |= 1;
        }

        gamepad.LX = (int) (getCenteredAxis(event, event.getDevice(),
                MotionEvent.AXIS_X, historyPos) * KEYMAX);
        gamepad.LY = 0 - (int) (getCenteredAxis(event, event.getDevice(),
                MotionEvent.AXIS_Y, historyPos) * KEYMAX);
        // Mode 2 reads the right stick from Z and RZ. Unless m_dropGasBrake is set, the triggers
        // come from the brake axis and from the larger of gas and throttle, swapped by
        // m_brakeOnLeft. For example, brake 0.5 and gas 0.8 give 127 and 204.
        if (gamepad.m_mode == 2) {
            gamepad.RX = (int) (getCenteredAxis(event, event.getDevice(),
                    MotionEvent.AXIS_Z, historyPos) * KEYMAX);
            gamepad.RY = 0 - (int) (getCenteredAxis(event, event.getDevice(),
                    MotionEvent.AXIS_RZ, historyPos) * KEYMAX);
            if (!gamepad.m_dropGasBrake){
                float brake = getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_BRAKE, historyPos);
                float gas = getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_GAS, historyPos);
                float throttle = getCenteredAxis(event,
                        event.getDevice(),  MotionEvent.AXIS_THROTTLE, historyPos);
                float gasANDthrottle=Math.max(gas, throttle);
                if (gamepad.m_brakeOnLeft) {
                    gamepad.L2 = (int) (brake * MaxSize);
                    gamepad.R2 = (int) (gasANDthrottle * MaxSize);
                } else {
                    gamepad.L2 = (int) (gasANDthrottle * MaxSize);
                    gamepad.R2 = (int) (brake * MaxSize);
                }
                Logger2.logVerbose("Tellanor", "gamePad: brake:"+brake+" gas:"+gas+" throttle:"+throttle+" gamepad.L2:"+gamepad.L2+" R2:"+gamepad.R2);
            }
        } else if (gamepad.m_mode == 1) {
            // Mode 1 with triggers reads the right stick from Z and RZ and sets L2 and R2 from the
            // trigger axes scaled by 255.
            if (gamepad.m_hasLTRT){
                gamepad.RX = (int) (getCenteredAxis(event, event.getDevice(),
                        MotionEvent.AXIS_Z, historyPos) * KEYMAX);
                gamepad.RY = 0 - (int) (getCenteredAxis(event, event.getDevice(),
                        MotionEvent.AXIS_RZ, historyPos) * KEYMAX);
                float AXIS_LTRIGGER = getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_LTRIGGER, historyPos);
                float AXIS_RTRIGGER = getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_RTRIGGER, historyPos);
                gamepad.L2 = (int) (AXIS_LTRIGGER * MaxSize);
                gamepad.R2 = (int) (AXIS_RTRIGGER * MaxSize);
                Logger2.logVerbose("Tellanor", "gamePad: AXIS_LTRIGGER:"+AXIS_LTRIGGER+" AXIS_RTRIGGER:"+AXIS_RTRIGGER+" gamepad.L2:"+gamepad.L2+" R2:"+gamepad.R2);
            }

            // With RX, RY and RZ, the right stick comes from RX and RY, and Z and RZ become
            // triggers by mapping [-1, 1] to 0..254 through (v+1)*127: -1 gives 0, 0 gives 127 and
            // 1 gives 254. This block runs after the one above, so its values win when both flags
            // are set.
            if (gamepad.m_hasRXRYRZ) {
                gamepad.RX = (int) (getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_RX, historyPos) * KEYMAX);
                gamepad.RY = 0 - (int) (getCenteredAxis(event, event.getDevice(),
                        MotionEvent.AXIS_RY, historyPos) * KEYMAX);
                gamepad.L2 = (int) ((getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_Z, historyPos) + 1) * (MaxSize/2));
                gamepad.R2 = (int) ((getCenteredAxis(event,
                        event.getDevice(), MotionEvent.AXIS_RZ, historyPos) + 1) * (MaxSize/2));
            }
        }else{
            // Other modes take the right-stick X from whichever of Z and RX is further from
            // centre, and Y from RZ. The triggers keep their previous values.
            float axisZ = (getCenteredAxis(event,
                    event.getDevice(), MotionEvent.AXIS_Z, historyPos));
            float axisRX = (getCenteredAxis(event,
                    event.getDevice(), MotionEvent.AXIS_RX, historyPos));
            if (Math.abs(axisZ)>Math.abs(axisRX)){
                gamepad.RX =(int)(axisZ*KEYMAX);
            }else{
                gamepad.RX =(int)(axisRX*KEYMAX);
            }
            gamepad.RY = 0 - (int) (getCenteredAxis(event, event.getDevice(),
                    MotionEvent.AXIS_RZ, historyPos) * KEYMAX);
        }

        Logger2.logVerbose("processJoystickInput", "gamePad: mode:"+gamepad.m_mode+" wbuttons:"+gamepad.wButtons+" L2:"+gamepad.L2+" R2:"+gamepad.R2+" LX:"+gamepad.LX+" LY:"+gamepad.LY+ " RX:"+gamepad.RX+" RY:"+gamepad.RY+" HAT_X:"+hat_x+" HAT_Y:"+hat_y);
        // The full state is sent for every sample, not only when it changes.
        onGamePadEvent(user_index, gamepad.wButtons, gamepad.L2, gamepad.R2, gamepad.LX, gamepad.LY, gamepad.RX, gamepad.RY);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Once the game has started, joystick moves are replayed sample by sample: the batched
        // historical samples oldest first, then the current one, so each intermediate position
        // reaches the game. Other events, and moves before start, go to the platform.
        boolean handled = true;
        if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK)!=0
                && event.getAction() == MotionEvent.ACTION_MOVE
                && GameConnectionManager.started
        ) {
            int user_index = KeyMapper.getUserIndex(event.getDevice(), this);

            if ( user_index == -1 ) {
                handled = false;
                Logger2.logWarn("Tellanor", "onGenericMotionEvent. Fail to get user_index.");
            } else {
                final int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    processJoystickInput(user_index, KeyMapper.gamePads[user_index], event, i);
                }
                processJoystickInput(user_index, KeyMapper.gamePads[user_index], event, -1);
            }
        } else {
            handled = super.onGenericMotionEvent(event);
        }
        return handled;
    }

    /**
     * Keeps the low 8 bits: 3 stays 3 and 257 becomes 1.
     */
    public byte int2Byte(int a) {
        return (byte) (a & 0xFF);
    }

    /**
     * Packs one slot's state into the library's Xinput record and sends it. Triggers (0..255) and
     * sticks (±32767) fit the short fields, and the slot index is sent as a byte.
     */
    public void onGamePadEvent(int user_index, int wButtons, int L2, int R2, int LX, int LY, int RX, int RY) {

        InputDev.Xinput xinput = new InputDev.Xinput();
        xinput.sLeftTrigger = (short)L2;
        xinput.sRightTrigger = (short)R2;
        xinput.sButtons = wButtons;
        xinput.sThumbLX = (short)LX;
        xinput.sThumbLY = (short)LY;
        xinput.sThumbRX = (short)RX;
        xinput.sThumbRY = (short)RY;

        mStartGameUtils1.sendGamePadEvent(int2Byte(user_index), xinput);
    }

    /**
     * Returns the SPS unit (H.264 NAL type 7) from an Annex B buffer, start code included, or null
     * when there is none. getPPS does the same for type 8.
     */
    private byte[] getSPS(byte[] avc) {
        return getNAL_Frame(avc, 7);
    }

    private byte[] getPPS(byte[] avc) {
        return getNAL_Frame(avc, 8);
    }

    /**
     * Walks the 4-byte start codes 00 00 00 01 and tests the low five bits of the byte after each
     * one as the NAL type. The copy runs from the matching start code to the next start code, or
     * to the buffer end when there is none. A buffer starting 00 00 00 01 67 gives 0x67 & 0x1F = 7
     * at index 0.
     */
    private byte[] getNAL_Frame(byte[] avc, int nal_start_code) {
        int frame_begin = getStartCodeIndex(0, avc);
        int frame_end;
        while (frame_begin != -1) {
            if ((avc[frame_begin + 4] & 0x1F) == nal_start_code) {
                // nal frame get
                break;
            }
            frame_begin = getStartCodeIndex(frame_begin + 4, avc);
        }
        if (frame_begin != -1) {
            frame_end = getStartCodeIndex(frame_begin + 4, avc);

            byte[] nal_frame;
            int nal_size;
            if (frame_end != -1) {
                nal_size = frame_end - frame_begin;
            } else {
                nal_size = avc.length - frame_begin;
            }
            nal_frame = new byte[nal_size];
            System.arraycopy(avc, frame_begin, nal_frame, 0, nal_size);
            return nal_frame;
        }

        return null;
    }

    /**
     * Returns the first index at or after curIdx where a 00 00 00 01 start code begins, or -1.
     */
    private int getStartCodeIndex(int curIdx, byte[] buffer) {
        for (int i = curIdx; i < buffer.length; ++i) {
            if (buffer[i] == 0 && buffer[i + 1] == 0 && buffer[i + 2] == 0
                    && buffer[i + 3] == 1) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Saves the current volume as a string under "perf_key_sound_volume", the key loadConfig reads
     * back with default "100".
     */
    private void updateVolumeAndUI() {
        float volume = (float) m_GameInfo.sound_volume / 100;
        getSharedPreferences("set_xml_20150730",Context.MODE_PRIVATE)
                .edit().putString("perf_key_sound_volume", String.valueOf(m_GameInfo.sound_volume)).commit();
    }

    /**
     * Disconnects through KickClient, then finishes the activity on the UI thread, so it can be
     * called from any thread.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void exitGame(boolean manual) {
        KickClient(manual); // 断开与服务器的连接
        runOnUiThread(new FinishGameRunnable(this));
    }

    @Override
    public void onPause() {
        // Leaving the foreground ends the session in every case; the only choice is whether the
        // user comes back through the reconnect screen.
        isGame = false;
        if ( mDanmakuView != null && mDanmakuView.a()) {
            mDanmakuView.e();
        }
        for (int i = 0; i < 4; i++) {
            if ( KeyMapper.gamePads[i].m_BetopBfmEntity!=null ) { KeyMapper.gamePads[i].m_BetopBfmEntity.Release(); }
        }
        // info keeps the current settings object, and the GS address is copied into it before
        // being cleared from the shared description. ExitGame below replaces m_GameInfo, but info
        // still points at the old object, so the reconnect intent carries the settings in effect
        // at the pause.
        GlobalInfo info = m_GameInfo;
        info.gs_ip = GameConnectionManager.connectDescription.GsServerAddr;
        GameConnectionManager.connectDescription.GsServerAddr = "";
        super.onPause();
        UMGameAgent.onPause(this);
        Logger2.logVerbose("Tellanor", "onPause");
        // The reconnect path requires an unexpired SVIP, no manual exit in progress, a game mode
        // no higher than Single_Player_No_Save, and a non-observer role. Otherwise the exit is
        // treated as manual.
        if ( !UserPreferences.getInstance(this).isSvipExpired()
                && _ExitManual == false
                && GameConnectionManager.connectDescription.GameMode.value <= Common.Game_Mode.Single_Player_No_Save.value
                && GameConnectionManager.connectDescription.PlayerRole!=Common.Player_Role.Observer ) {
            ExitGame(false); // 关闭一切后重启重连页面

            final Intent i = new Intent(TellanorApplication.context, ReconnectGsActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("from_room_activity",mIsFromRoomActivity);
            i.putExtra("server_band_kbs",mServerBandKbps);
            i.putExtra("room_id",mRoomId);
            i.putExtra("gs_info",GameConnectionManager.connectDescription);
            i.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO",info);

            // The reconnect screen starts 3 seconds later from the application's main handler, as
            // a new task. The intent carries the room, bandwidth, connection description and saved
            // settings.
            TellanorApplication.mainHandler.postDelayed( new ReturnToAppTask(this, i), 3000);
        }  else {
            ExitGame(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the game as open again. BFM pads released in onPause are taken over again below.
        TellanorApplication.sGameClosed = false;
        if ( mDanmakuView != null && mDanmakuView.a() && mDanmakuView.b()) {
            mDanmakuView.f();
        }
        UMGameAgent.onResume(this);
        if ( GameConnectionManager.started ) {
            Logger2.logVerbose("Tellanor", "onResume");
        }

        for (int i = 0; i < 4; i++) {
            if (KeyMapper.gamePads[i].m_BetopBfmEntity != null) {
                KeyMapper.gamePads[i].m_BetopBfmEntity.TakeOver(this);
            }
        }
    }

    @Override
    public void onSuccess() {
        Logger2.logVerbose("TellanorYunOS", "onSuccess");
    }

    @Override
    public void onFailed() {
        Logger2.logVerbose("TellanorYunOS", "onFailed");
    }

    /**
     * Each button release from the external-device service adds a 0 entry to mKeyFlagList, pushing
     * older pad-switch markers toward the end of the 20-entry window that addFlagToList counts.
     * The other release callbacks below do the same, while press callbacks only defer to the base
     * class.
     */
    @Override
    public void onAUp(int paramInt) {
        addFlagToList(0);
        super.onAUp(paramInt);
    }

    @Override
    public void onADown(int paramInt) {
        super.onADown(paramInt);
    }

    @Override
    public void onBUp(int paramInt) {
        addFlagToList(0);
        super.onBUp(paramInt);
    }

    @Override
    public void onBDown(int paramInt) {
        super.onBDown(paramInt);
    }

    @Override
    public void onXUp(int paramInt) {
        addFlagToList(0);
        super.onXUp(paramInt);
    }

    @Override
    public void onXDown(int paramInt) {
        super.onXDown(paramInt);
    }

    @Override
    public void onYUp(int paramInt) {
        addFlagToList(0);
        super.onYUp(paramInt);
    }

    @Override
    public void onYDown(int paramInt) {
        super.onYDown(paramInt);
    }

    @Override
    public void onBackUp(int paramInt) {
        addFlagToList(0);
        super.onBackUp(paramInt);
    }

    @Override
    public void onBackDown(int paramInt) {
        super.onBackDown(paramInt);
    }

    @Override
    public void onStartUp(int paramInt) {
        addFlagToList(0);
        super.onStartUp(paramInt);
    }

    @Override
    public void onStartDown(int paramInt) {
        super.onStartDown(paramInt);
    }

    @Override
    public void onDpadUpUp(int paramInt) {
        addFlagToList(0);
        super.onDpadUpUp(paramInt);
    }

    @Override
    public void onDpadUpDown(int paramInt) {
        super.onDpadUpDown(paramInt);
    }

    @Override
    public void onDpadRightUp(int paramInt) {
        addFlagToList(0);
        super.onDpadRightUp(paramInt);
    }

    @Override
    public void onDpadRightDown(int paramInt) {
        super.onDpadRightDown(paramInt);
    }

    @Override
    public void onDpadLeftUp(int paramInt) {
        addFlagToList(0);
        super.onDpadLeftUp(paramInt);
    }

    @Override
    public void onDpadLeftDown(int paramInt) {
        super.onDpadLeftDown(paramInt);
    }

    @Override
    public void onDpadDownUp(int paramInt) {
        addFlagToList(0);
        super.onDpadDownUp(paramInt);
    }

    @Override
    public void onDpadDownDown(int paramInt) {
        super.onDpadDownDown(paramInt);
    }

    @Override
    public void onLbUp(int paramInt) {
        addFlagToList(0);
        super.onLbUp(paramInt);
    }

    @Override
    public void onLbDown(int paramInt) {
        super.onLbDown(paramInt);
    }

    @Override
    public void onLtUp(int paramInt) {
        addFlagToList(0);
        super.onLtUp(paramInt);
    }

    @Override
    public void onLtDown(int paramInt) {
        super.onLtDown(paramInt);
    }

    @Override
    public void onRtUp(int paramInt) {
        addFlagToList(0);
        super.onRtUp(paramInt);
    }

    @Override
    public void onRtdown(int paramInt) {
        super.onRtdown(paramInt);
    }

    @Override
    public void onRbUp(int paramInt) {
        addFlagToList(0);
        super.onRbUp(paramInt);
    }

    @Override
    public void onRbDown(int paramInt) {
        super.onRbDown(paramInt);
    }

    @Override
    public void onAMouse(AMouseEvent event) {
        if (com.yunos.tv.exdeviceservice.DeviceServiceLog.debugEnabled)
            com.yunos.tv.exdeviceservice.DeviceServiceLog.debug("TestSDK-AMouseEvent: " + event);
    }

    @Override
    public void onCombKey(CombKeyEvent aevent) {
    }

    @Override
    public void onMSensor(MSensorEvent asensor) {
    }

    @Override
    public void onEXDevice(EXDeviceEvent aexdev) {
        if (com.yunos.tv.exdeviceservice.DeviceServiceLog.debugEnabled)
            com.yunos.tv.exdeviceservice.DeviceServiceLog.debug("TestSDK-onEXDevice: " + aexdev);
        // Connection state 0 clears the first of the four pads that matches the device id and
        // returns. State 2 asks KeyMapper for a slot and logs it when the slot is above 0. Other
        // states are only logged.
        int id = aexdev.getDeviceId();
        com.yunos.tv.exdeviceservice.exdevice.EXDeviceState state = aexdev.getData();
        EXDevice exDevice = mYunOSDMgr.getDevice(id);
        if (state.connectionState == 0) {
            Logger2.logDebug("onEXDevice", "DEV_STATE_DISCONNECTED: " + id);
            for (int i = 0; i < 4; i++) {
                GamePadInfo mp = KeyMapper.gamePads[i];
                if (mp.isTheDeviceID(id)) {
                    Logger2.logDebug("onEXDevice", "DEV_STATE_DISCONNECTED:" + id + " index:" + i + " name:" + mp.getDeviceName());
                    mp.clear();
                    break;
                }
            }

            return;
        } else if (state.connectionState == 2) {
            Logger2.logDebug("onEXDevice", "DEV_STATE_CONNECTED: " + id);
            int user_index = KeyMapper.getExDeviceUserIndex(exDevice);
            if ( user_index > 0 ) {
                Logger2.logDebug("onEXDevice", "DEV_STATE_CONNECTED:" + id + " index:" + user_index + " name:" + KeyMapper.gamePads[user_index].getDeviceName());
            }
        } else {
            Logger2.logInfo("onEXDevice", "device:" + id + " " + "state:" + state.connectionState);
        }
    }

    /**
     * For a device with a slot of 0 or above, updates all six axes of that slot and sends the
     * state. LY and RY use a negative range so their sign is flipped, and the triggers use 255.
     */
    @Override
    public void onJMotion(JMotionEvent amotion) {
        if (com.yunos.tv.exdeviceservice.DeviceServiceLog.debugEnabled)
            com.yunos.tv.exdeviceservice.DeviceServiceLog.debug("TestSDK-JMotionEvent: " + amotion);
        int id = amotion.getDeviceId();
        EXDevice exDevice = mYunOSDMgr.getDevice(id);
        int user_index = KeyMapper.getExDeviceUserIndex(exDevice);
        if ( user_index >= 0 ) {
            GamePadInfo mp = KeyMapper.gamePads[user_index];
            boolean changed = false;

            changed |= updateJMotionValue(amotion, 0, 32767, mp.LX, mp);
            changed |= updateJMotionValue(amotion, 1, -32767, mp.LY, mp);
            changed |= updateJMotionValue(amotion, 2, 32767, mp.RX, mp);
            changed |= updateJMotionValue(amotion, 3, -32767, mp.RY, mp);
            changed |= updateJMotionValue(amotion, 4, 255, mp.L2, mp);
            changed |= updateJMotionValue(amotion, 5, 255, mp.R2, mp);
            Logger2.logVerbose("onJMotion", "gamePad: mode:"+mp.m_mode+" wbuttons:"+mp.wButtons+" L2:"+mp.L2+" R2:"+mp.R2
                    +" LX:"+mp.LX+" LY:"+mp.LY+ " RX:"+mp.RX+" RY:"+mp.RY+" deviceId: "+id+" device: "+exDevice.getProductName()
                    +" user_index: "+user_index);
            onGamePadEvent(user_index, mp.wButtons, mp.L2, mp.R2, mp.LX, mp.LY, mp.RX, mp.RY);
        }
    }

    /**
     * Returns true when the value for axis id changed the pad field. The raw value is clamped to
     * [-1, 1], zeroed inside ±0.02 and scaled, so axis 1 at -0.5 with KEYMAX -32767 gives 16383.
     * orig is the current value, passed by value. The field is written only when the two library
     * tests on f and id pass and the new value differs. Ids above 5 return false.
     */
    boolean updateJMotionValue(JMotionEvent amotion, int id, int KEYMAX, int orig, GamePadInfo mp) {
        boolean result = false;
        float f = amotion.getData().b(id);
        if ( f > 1.0f ) f = 1.0f;
        else if (f < -1.0f) f = -1.0f;
        if ( Math.abs(f) < 0.02f ) f = 0.0f;
        int new_val = (int) (KEYMAX * f);
        if ( com.yunos.tv.exdeviceservice.motion.b_2.a(f)
                && com.yunos.tv.exdeviceservice.motion.b_2.a(id)
                && new_val != orig ) {
            switch( id ) {
                case 0:
                    mp.LX = new_val;
                    result = true;
                    break;
                case 1:
                    mp.LY = new_val;
                    result = true;
                    break;
                case 2:
                    mp.RX = new_val;
                    result = true;
                    break;
                case 3:
                    mp.RY = new_val;
                    result = true;
                    break;
                case 4:
                    mp.L2 = new_val;
                    result = true;
                    break;
                case 5:
                    mp.R2 = new_val;
                    result = true;
                    break;
                default:
                    return false;
            }
        }
        return result;
    }

    /**
     * Handles only devices the service knows whose type is 1. Each key in the event is processed
     * in order: gamepad-range keys go first to sendSysKeyEvent and then to handleGamePad for the
     * device's slot, and other keys go to the game as key events.
     */
    @Override
    public void onDKey(DKeyEvent event) {
        if (com.yunos.tv.exdeviceservice.DeviceServiceLog.debugEnabled)
            com.yunos.tv.exdeviceservice.DeviceServiceLog.debug("TestSDK-DKeyEvent: " + event);

        int device_id = event.getDeviceId();
        EXDevice exDevice = mYunOSDMgr.getDevice(device_id);
        if ( exDevice == null ) {
            return;
        } else if ( exDevice.getDeviceType() != 1 ) {
            return;
        }

        int keynum = event.getKeyData().keyCount;
        for ( int i = 0; i < keynum; i++ ) {
            int action;
            // An actions value of 1 becomes 1 and anything else becomes 0, the values
            // handleGamePad compares with KeyEvent.ACTION_DOWN. For the other keys, 0 is forwarded
            // as DOWN and 1 as UP.
            if ( event.getKeyData().actions[i] == 1 ) {
                action = 1;
            } else {
                action = 0;
            }

            int keycode = event.getKeyData().keyCodes[i];
            if ( (keycode >= KeyEvent.KEYCODE_DPAD_UP
                        && keycode <= KeyEvent.KEYCODE_DPAD_RIGHT )
                    || (keycode >= KeyEvent.KEYCODE_BUTTON_1
                        && keycode <= KeyEvent.KEYCODE_BUTTON_16)
                    || (keycode >= KeyEvent.KEYCODE_BUTTON_A
                        && keycode <= KeyEvent.KEYCODE_BUTTON_MODE) ) {
                int user_index = KeyMapper.getExDeviceUserIndex(exDevice);
                boolean sendsyskey = exDevice.sendSysKeyEvent(event);
                Logger2.logVerbose("Tellanor", "onDKey. keycode: "+keycode+" action: "+action
                        +" deviceId: "+device_id+" device: "+exDevice.getProductName()
                        +" user_index: "+user_index
                        +" sendsyskey: "+sendsyskey);
                handleGamePad(user_index, keycode, action);
            } else {
                onKeyEvent(keycode, action == 0 ? InputDev.Action.DOWN : InputDev.Action.UP);
            }
        }
    }

    /**
     * Tears down what onCreate set up: the timer, the chat overlay, both receivers, the floating
     * icon, and the loading and observer dialogs. It also clears the GS address and operation
     * token from the shared connection description.
     */
    @Override
    public void onDestroy() {
        if(mTimer != null) {
            mTimer.cancel();
        }
        if ( mDanmakuView != null ) {
            mDanmakuView.g();
            mDanmakuView = null;
        }
        if(mChangeObServerReceiver!=null){
            unregisterReceiver(mChangeObServerReceiver);
        }
        if(mOrderSuccessReceiver!=null){
            unregisterReceiver(mOrderSuccessReceiver);
        }
        // The floating icon exists only when initPop set the window manager, which happens for
        // observers.
        if(mOnLookerWindowsManager!=null)
            mOnLookerWindowsManager.removeView(mOnLookerIcon);
        if(mLoadDialog!=null && mLoadDialog.isShowing()){
            mLoadDialog.dismiss();
        }
        GameConnectionManager.connectDescription.GsServerAddr = "";
        GameConnectionManager.connectDescription.OpToken = "";

        MainActivityN.isPlayedRefresh = true;
        TellanorApplication.sGameClosed = true;

        if(mObserveDialog!=null && mObserveDialog.isShowing())
            mObserveDialog.dismiss();
        AppUtils2.sLastGameId=-1;
        isGame = false;
        super.onDestroy();
    }

    /**
     * manual is stored for onPause, and the loading dialog is shown if possible; a failure there
     * is printed and ignored. m_GameInfo is replaced before the disconnect runs, and mInsertCoin
     * is zeroed last.
     */
    public void ExitGame(boolean manual) {
        _ExitManual = manual;
        try {
            if (!GameActivity.this.isFinishing() && !mLoadDialog.isShowing()) {
                mLoadDialog.showLoading();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        m_GameInfo = new GlobalInfo();

        DismissLeftDialog();
        for ( int i = 0; i < 4; i++ ) {
            if ( KeyMapper.gamePads[i].m_BetopBfmEntity!=null ) { KeyMapper.gamePads[i].m_BetopBfmEntity.Release(); }
        }
        UMGameAgent.finishLevel("7-GameActivity");
        Logger2.logVerbose(AppName,"stopping game... ");
        Logger2.logVerbose(AppName,"stopping game... 1");
        if (!mIsFullScreen) {
            setFullScreen(true);
        }

        Logger2.logVerbose(AppName,"stopping game... 2");
        exitGame(manual);
        mInsertCoin = 0;
    }

    /**
     * The counter is raised before the lock is taken. The first call starts StopGameTask with
     * isKicked on a new thread, and every later call on this instance only logs.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void KickClient(final boolean isKicked) {
        exitgameFlag++;
        synchronized (this) {
            if ( exitgameFlag > 1 ) {
                Logger2.logVerbose(AppName,"exitGame stopping_game=true... ");

            } else {
                Logger2.logVerbose(AppName,"exitGame stopping_game=false... ");
                new Thread(new StopGameTask(this,isKicked)).start();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The platform handling runs first. The chat overlay is then released and the field
        // nulled, so onPause and onDestroy skip it.
        super.onBackPressed();
        if ( mDanmakuView != null ) {
            mDanmakuView.g();
            mDanmakuView = null;
        }
    }

    /**
     * The stored window is a space-separated "x y w h" string, taken from the 720 preference when
     * AppUtils2.sIs720 is set and from the 1080 one otherwise. With four or more parts it is
     * applied to the native video window and copied into axis_x to axis_h. Fewer parts leave both
     * unchanged, and a non-numeric part is caught.
     */
    public void setFullScreen(boolean isfull) {
        try {
            String[] decor_args = UserPreferences.getInstance(this).getIs720().split(" ");
            if(AppUtils2.sIs720){
                Logger2.log("MyUser.getInstances(this).getIs720()==>"+UserPreferences.getInstance(this).getIs720());
            }else{
                decor_args = UserPreferences.getInstance(this).getIs1080().split(" ");
                Logger2.log(decor_args.length+" MyUser.getInstances(this).getIs1080()==>"+UserPreferences.getInstance(this).getIs1080());
            }
            if (decor_args.length > 3) {
                Logger2.log("X=>"+Integer.parseInt(decor_args[0])+"Y==>"+Integer.parseInt(decor_args[1])+"---"+Integer.parseInt(decor_args[2])+"---"+Integer.parseInt(decor_args[3]));
                Util.SetVideoWindow(Integer.parseInt(decor_args[0]), Integer.parseInt(decor_args[1]), Integer.parseInt(decor_args[2]), Integer.parseInt(decor_args[3]));
                m_GameInfo.axis_x = Integer.parseInt(decor_args[0]);
                m_GameInfo.axis_y = Integer.parseInt(decor_args[1]);
                m_GameInfo.axis_w = Integer.parseInt(decor_args[2]);
                m_GameInfo.axis_h = Integer.parseInt(decor_args[3]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Finishes with a 200 ms rumble request to all pads, with both motor speeds 0.
            Vibration(-1,200,0,0);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Called when the on-screen pad is switched off. It hides the pad, counts the switch, and
     * records marker 9527 in the history.
     */
    @Override
    public void onSwitch() {
        mShowGamePadCount++;
        addFlagToList(9527);
        mGamePadControlLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the last 20 entries. Once at least three switches have been counted, three 9527
     * markers inside the window show the dialog offering to disable the pad, and both the counter
     * and the history reset. If 18 or more other entries come between the first and third switch,
     * the first marker has left the window and nothing happens.
     */
    private void addFlagToList(Integer flag) {
        if (mKeyFlagList.size() >= 20) {
            mKeyFlagList.remove(0);
            mKeyFlagList.add(flag);
        } else {
            mKeyFlagList.add(flag);
        }
        // 连续多次切换软手柄时询问是否关闭
        if (mShowGamePadCount >= 3) {
            int switchCount = 0;
            for (int i = 0; i < mKeyFlagList.size(); i++) {
                if (9527 == mKeyFlagList.get(i).intValue()) {
                    switchCount++;
                }
            }
            if (switchCount >= 3) {
                mShowGamePadCount = 0;
                mKeyFlagList.clear();
                if (!mShowGamdPadDialog.isShowing() && !isFinishing()) {
                    mShowGamdPadDialog.show();
                }
            }
        }
    }

    /**
     * Marks loading as finished. If the overlay is up, it rumbles, hides the tips and progress,
     * and starts the animated any-key prompt that the key and touch handlers act on.
     */
    public void display_anykeyEnter() {
        mLoadFinish=true;
        if (mLoadingLayout.getVisibility()==View.VISIBLE
                &&mLoadFinish) {
            Vibration(-1,200,0,0);
            mGameTipsTv.setVisibility(View.GONE);
            mAnyKeyEnter.setText(R.string.any_key_enter);
            mAnyKeyEnter.startAnimation(mHelpAnim);
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before display_anykeyEnter. Afterwards it re-applies the video window, swaps
     * the overlay for the video surface and, for gameType 2, shows the coin toast.
     */
    public void hideLoading() {
        if(mLoadFinish){
            setFullScreen(mIsFullScreen);
            mLoadingLayout.setVisibility(View.GONE);
            m_surfaceView.setVisibility(View.VISIBLE);
            if (m_GameInfo.gameType == 2) {
                GlToast toast = GlToast.makeText(GameActivity.this, getResources().getString(R.string.coin), 1);
                toast.show();
                toast.show();
            }
        }

    }

    /**
     * Before the game has started, each surface change persists the current volume; after start it
     * only logs.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        Logger2.logVerbose("Tellanor", "surfaceChanged");
        if (GameConnectionManager.started) {
            return;
        }
        Logger2.logVerbose("Tellanor", "Start");
        updateVolumeAndUI();
    }

    /**
     * For client types with the model marker, locks one canvas and posts it straight back. A null
     * canvas from lockCanvas is tolerated.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (m_GameInfo != null
            && m_GameInfo.client_type != null) {
            if (m_GameInfo.client_type.contains("stb_leshi")) {
                Logger2.logInfo("", "lockCanvas for stb_leshi");
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Shows a loading dialog that cannot be dismissed by touch and has no key listener, then hands
     * it to ReconnectThread, which owns it from then on.
     */
    public void Reconnect() {
        AppDialog mLoadingDialog = new AppDialog(this);
        mLoadingDialog.initLoadingDialog(getString(R.string.net_broken_and_reconnect_gs));
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnKeyListener(null);
        mLoadingDialog.showLoading();

        new ReconnectThread( this, mLoadingDialog ).start();
    }

    // 异步方式建立GS服务器连接
    public void ConnectGS() {
        // Connection setup runs on GameStartThread, so onCreate returns without waiting for the
        // server.
        new GameStartThread(this).start();
    }

    /**
     * Updates the displayed definition after an automatic change. Negative positions are treated
     * as 0, and nothing happens when the position is unchanged or the menu adapter does not exist
     * yet. The new position is stored and saved under "VideoBitrate" before the adapter is
     * updated.
     */
    public void DropBitrateDisplay(int position) {
        if ( position < 0) {
            position = 0;
        }
        try {
            if (mDiaplayPostion == position
                    || mListDialogAdapter == null) {
                return;
            }
            mDiaplayPostion = position;
            mSharedPreferences.edit().putInt("VideoBitrate",mDiaplayPostion).commit();
            String ss = mDisplayArray[position];
            mListDialogAdapter.setmBitratePostion(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hover moves the remote pointer to the scaled position without a click and counts as
     * activity. Returning false leaves the event to other handlers.
     */
    @Override
    public boolean onHover(View v, MotionEvent event) {
        int x = (int) (event.getX() / m_TouchScaleX);
        int y = (int) (event.getY() / m_TouchScaleY);
        mActivityTime = System.currentTimeMillis();
        mStartGameUtils1.sendMousePos(x, y);
        Logger2.logVerbose("Tellanor",
                "onHover x: " + event.getX() + " y: " + event.getY()+" scale_x: "+x+" scale_y: "+y+
                " action: "+event.getAction());
        return false;
    }

    @Override
    public void BuyGameNotify(String data) {
        //在另一台设备购买游戏时
        if(GameConnectionManager.connectDescription.PlayerRole== Common.Player_Role.Observer) return;
        // Observers ignore purchases made on another device. For other roles, BuyGameRunnable
        // handles the data on the UI thread.
        runOnUiThread(new BuyGameRunnable(this,data));
    }

    /**
     * A user index of -1 fans out to slots 0 to 3. A single index is checked in VibrationOne.
     */
    public void Vibration(int user_index, int time_ms, int s_LeftMotorSpeed, int s_RightMotorSpeed) {
        Logger2.logInfo("TAG", "Vibration: user:" + user_index + " vibMilliSeconds:" + time_ms + " left:" + s_LeftMotorSpeed + " right:" + s_RightMotorSpeed);
        if ( user_index == -1 ) {
            for ( int i = 0; i < 4; i++ ) {
                VibrationOne(i,time_ms,s_LeftMotorSpeed,s_RightMotorSpeed);
            }
        } else {
            VibrationOne(user_index,time_ms,s_LeftMotorSpeed,s_RightMotorSpeed);
        }
    }

    /**
     * Turns motor speeds (0..65535) into a duration of 100 ms times the stronger motor's fraction,
     * so a left speed of 32767 gives 0.49999 and therefore 49 ms. If either motor exceeds 35000
     * and more than 1100 ms have passed since the last long rumble, 1000 ms is used instead and
     * the time is recorded. Two zero speeds give 0 ms.
     */
    @Override
    public void Vibration(int user_index, int s_LeftMotorSpeed, int s_RightMotorSpeed) {

        int time_ms=0;
        if ( s_LeftMotorSpeed > 0 || s_RightMotorSpeed > 0 ) {
            float ms=Math.max(((float)s_LeftMotorSpeed)/65535, ((float)s_RightMotorSpeed)/65535);

            time_ms = (int) (ms*100);
            if((s_LeftMotorSpeed>35000 || s_RightMotorSpeed>35000)
                    && (System.currentTimeMillis()-mHugeVibTime)>1100){
                time_ms=1000;
                mHugeVibTime=System.currentTimeMillis();
            }
        }
        Vibration(user_index,time_ms,s_LeftMotorSpeed,s_RightMotorSpeed);
    }

    /**
     * Skips slots outside 0..3 and empty slots. BFM pads get the speeds divided by 257 (65535
     * becomes 255) and cast to bytes, and virtual joysticks get the raw speeds; neither uses
     * time_ms. Other pads use the platform vibrator only for a positive duration on API 16 or
     * later.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void VibrationOne(int user_index, int time_ms, int s_LeftMotorSpeed, int s_RightMotorSpeed) {
        if ( user_index < 0 || user_index > 3 || KeyMapper.gamePads[user_index].isNull()) {
            return;
        }
        if ( KeyMapper.gamePads[user_index].m_BetopBfmEntity!=null ) {
            int left = s_LeftMotorSpeed /257;
            int right = s_RightMotorSpeed /257;
            KeyMapper.gamePads[user_index].m_BetopBfmEntity.Vibration((byte)left, (byte)right);
        } else if (KeyMapper.gamePads[user_index].m_VirtualJoystickEntity != null) {
            KeyMapper.gamePads[user_index].m_VirtualJoystickEntity.Vibration(s_LeftMotorSpeed, s_RightMotorSpeed);
        } else if ( time_ms > 0 && Build.VERSION.SDK_INT >= 16 ) {
            KeyMapper.gamePads[user_index].Vibrate(time_ms, s_LeftMotorSpeed, s_RightMotorSpeed);
        }
    }

    /**
     * Message code 6 is used for the exit confirmation and 0 for the network warning text; the
     * extra argument defaults to 1.
     */
    protected void handleUIRequest(String message, int message_code) {
        handleUIRequest(message,message_code,1);
    }

    /**
     * The text travels in obj and the extra value in arg1. Nothing is sent before m_UIHandler has
     * been created.
     */
    protected void handleUIRequest(String message, int message_code,int arg) {
        if (m_UIHandler != null) {
            Message msg = m_UIHandler.obtainMessage(message_code);
            msg.obj = message;
            msg.arg1 = arg;
            m_UIHandler.sendMessage(msg);
        }
    }

    /**
     * Builds the observer's floating icon as a non-focusable toast-type window at the top left,
     * first removing any icon a previous call added. In 480P mode the icon is raised by twice the
     * status bar height. The onlooker dialog is rebuilt with menu arrays chosen by single mode and
     * by whether game_mode is below 3, and mRoomId is overwritten with the connection's user
     * index.
     */
    final void initPop(){
        if(mOnLookerWindowsManager!=null && mOnLookerIcon!=null) {
            mOnLookerWindowsManager.removeView(mOnLookerIcon);

        }

        mOnLookerWindowsManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_TOAST;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags=WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.TOP | Gravity.LEFT;

        lp.x = getResources().getDimensionPixelSize(
                R.dimen.onlooker_icon_mar_left);
        lp.y = getResources().getDimensionPixelSize(
                R.dimen.onlooker_icon_mar_top)-(UserPreferences.getInstance(this).isUse480P()? (AppUtils2.getStatusBarHeight(this)*2):0);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mOnLookerIcon = new ImageView(this);
        mOnLookerIcon.setBackgroundResource(R.drawable.onlooker_icon_default);
        ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp.width = getResources().getDimensionPixelSize(R.dimen.onlooker_icon_width);
        vp.width = getResources().getDimensionPixelSize(R.dimen.onlooker_icon_height);
        mOnLookerIcon.setLayoutParams(vp);
        if(mObserveDialog!=null){
            mObserveDialog.dismiss();
        }
        mObserveDialog = new OnlookerDialog(this,m_GameInfo.gameName);
        String[] observerArray=getResources().getStringArray(WelcomeBaseActivity.isSingleMode?R.array.onlooker_dialog_singlearray:R.array.onlooker_dialog_array);
        mRoomId=GameConnectionManager.userIndex;
        if(m_GameInfo.game_mode<3){
            observerArray=getResources().getStringArray(WelcomeBaseActivity.isSingleMode?R.array.onlooker_dialog_singlearray1:R.array.onlooker_dialog_array1);
        }
        mObServeadapter=new ObServeAdapter(this,observerArray);
        mObServeadapter.setmSelectServerEntity(GameConnectionManager.serverEntity);
        mObserveDialog.getListView().setAdapter(mObServeadapter);
        if(mObServerSecondLayoutParams==null)
            mObServerSecondLayoutParams = (LinearLayout.LayoutParams) mObserveDialog.getSecondListView().getLayoutParams();
        mObserveDialog.getListView().setOnItemSelectedListener(new ObserverItemSelectedListener(this));
        mObserveDialog.getListView().setOnItemClickListener(new ObserverItemClickListener(this));
        mObserveDialog.getSecondListView().setOnItemClickListener(new SecondDialogItemClickListener(this));
        mObserveDialog.getListView().setOnFocusChangeListener(new GameFocusListener(this));
        mObserveDialog.getSecondListView().setOnFocusChangeListener(new SecondDialogFocusListener(this));
        String[] array = getResources().getStringArray(R.array.game_activity_rate_array);
        mObServerdSecondDialogAdapter = new SecondDialogAdapter(this, array);
        mObServerdSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.DEFINITION);
        mObserveDialog.getSecondListView().setAdapter(mObServerdSecondDialogAdapter);
        setListViewKeyListener(mObserveDialog.getListView());
        ListViewMeasureUtils.measureListHeight(mObserveDialog.getListView());
        mOnLookerIcon.setOnClickListener(new OnlookerToggleClickListener(this));
        mObserveDialog.setOnShowListener(new OnlookerShowListener(this));
        mObserveDialog.setOnDismissListener(new OnlookerDismissListener(this));
        mOnLookerWindowsManager.addView(mOnLookerIcon, lp);
    }

    /**
     * Places the observer's second list level with the chosen row. The top margin is row height ×
     * position + measured title height; for example 60 × 2 + 80 gives 200 px. A measured row
     * height of 0 falls back to the cached value, and a non-zero one refreshes the cache.
     */
    final void setObServerSecondMar(int position) {
        int itemHeight = ListViewMeasureUtils.measureListHeightBasic(mObserveDialog.getListView());
        if (itemHeight != 0) {
            mMyUser.setDialogItemHeight(itemHeight);
        } else {
            itemHeight = mMyUser.getDialogItemHeight();
        }
        if (mSecondMenuDialogParams == null) {
            mObServerSecondLayoutParams = (LinearLayout.LayoutParams) mObserveDialog.getSecondListView().getLayoutParams();
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mObserveDialog.getNameLayout().measure(widthSpec, heightSpec);
        mObServerSecondLayoutParams.topMargin = itemHeight * position + mObserveDialog.getNameLayout().getMeasuredHeight();
        mObserveDialog.getSecondListView().setLayoutParams(mObServerSecondLayoutParams);
    }

    /**
     * Fills the shared settings from the settings preferences and the device model, and returns
     * the client type, or "" when there is no context. The port defaults to 8080 when missing or
     * empty, and fps is clamped to 5..60 before any software-decoder override.
     */
    public static String loadConfig(Context surface) {

        SharedPreferences prefs;
        String result = "";
        if (surface == null) {
        } else {
            mMyUser = UserPreferences.getInstance(surface);
            prefs = surface.getSharedPreferences(
                    "set_xml_20150730", Context.MODE_PRIVATE);
            m_GameInfo.gsm_ip = prefs.getString("perf_key_gsm_ip", "");

            m_GameInfo.sound_volume = Integer.valueOf(prefs
                    .getString("perf_key_sound_volume", "100"));

            String gsm_port;
            gsm_port = prefs.getString("perf_key_gsm_port", "8080");
            if (gsm_port.isEmpty()) {
                gsm_port = "8080";
            }
            m_GameInfo.gsm_port = Integer.valueOf(gsm_port);
            m_GameInfo.h264_profile = Integer.valueOf(prefs.getString("perf_key_h264_profile", "1"));
            m_GameInfo.game_fps = Integer.valueOf(prefs.getString("perf_key_video_framerate", "30"));
            if ( m_GameInfo.game_fps < 5 ) {
                m_GameInfo.game_fps = 5;
            } else if ( m_GameInfo.game_fps > 60 ) {
                m_GameInfo.game_fps = 60;
            }

            String DEVICE_ID = mMyUser.getDeviceId();
            m_GameInfo.uuid = DEVICE_ID;

            // client_type is the lower-cased model name. It falls back to "unknown_" plus the
            // model only when the model is empty.
            m_GameInfo.client_type = "";
            String model = Build.MODEL.toLowerCase();
            String hardware = Build.HARDWARE.toLowerCase();

            m_GameInfo.client_type = model;

            if (m_GameInfo.client_type.isEmpty()) {
                m_GameInfo.client_type = "unknown_"+model.replace(' ', '_');

            }

            // The decoder flags read inside this first-run block are read again below on every
            // call.
            if (prefs.getBoolean(FIRSTRUN, true) ) {
                m_GameInfo.use_mediacodec = prefs.getBoolean("perf_key_use_mediacodec", false);
                m_GameInfo.use_ffmpeg = prefs.getBoolean("perf_key_use_ffmpeg", false);
                m_GameInfo.use_audio_hard = prefs.getBoolean("perf_key_use_audio_hard_decode", false);
                Logger2.logInfo(AppName, "UUID: "+m_GameInfo.uuid+" clientType: "+m_GameInfo.client_type+" cpuCores: "+KeyMapper.getCpuCores()+
                    " model: "+model+" hardware: "+hardware+" use_mediacodec: "+m_GameInfo.use_mediacodec+
                    " use_ffmpeg: "+m_GameInfo.use_ffmpeg+" use_audio_hard: "+m_GameInfo.use_audio_hard+
                    " ffmpeg_thread_count: "+m_GameInfo.ffmpeg_thread_count);
                prefs.edit().putBoolean(FIRSTRUN, false).commit();
            }
            // A thread count of 0, or a value that cannot be parsed, falls back to the CPU core
            // count.
            try {
                m_GameInfo.ffmpeg_thread_count = Integer.parseInt(prefs.getString("perf_key_ffmpeg_core", "0"));
            } catch ( Exception e ) {
                prefs.edit().putInt("perf_key_ffmpeg_core", KeyMapper.getCpuCores());
                e.printStackTrace();
            }
            if (m_GameInfo.ffmpeg_thread_count == 0) {
                prefs.edit().putInt("perf_key_ffmpeg_core", KeyMapper.getCpuCores());
                m_GameInfo.ffmpeg_thread_count = KeyMapper.getCpuCores();
            }

            Logger2.logInfo(AppName, "UUID: "+m_GameInfo.uuid+" clientType: "+m_GameInfo.client_type+" cpuCores: "+KeyMapper.getCpuCores()+
                    " model: "+model+" hardware: "+hardware+" use_mediacodec: "+m_GameInfo.use_mediacodec+
                    " use_ffmpeg: "+m_GameInfo.use_ffmpeg+" use_audio_hard: "+m_GameInfo.use_audio_hard+
                    " ffmpeg_thread_count: "+m_GameInfo.ffmpeg_thread_count);

            m_GameInfo.use_mediacodec = prefs.getBoolean("perf_key_use_mediacodec", false);
            m_GameInfo.use_ffmpeg = prefs.getBoolean("perf_key_use_ffmpeg", false);
            m_GameInfo.use_audio_hard = prefs.getBoolean("perf_key_use_audio_hard_decode", false);
            // With software decoding, fps is reset by core count and gameType. Four or more cores
            // give 30 for gameType 2 and 20 otherwise; fewer cores give 20 and 10. A non-blank,
            // non-zero "perf_key_video_framerate_soft" value overrides this and is not clamped: 2
            // cores, gameType 1 and a stored " 25" give 25.
            if ( m_GameInfo.use_ffmpeg) {
                if ( KeyMapper.getCpuCores() >= 4) {
                    if(m_GameInfo.gameType==2){
                        m_GameInfo.game_fps =30;
                    }else{
                        m_GameInfo.game_fps =20;
                    }
                } else {
                    if(m_GameInfo.gameType==2){
                        m_GameInfo.game_fps =20;
                    }else{
                        m_GameInfo.game_fps =10;
                    }
                }

                String fps = prefs.getString("perf_key_video_framerate_soft", "").replace(" ", "");
                if ( !fps.equals("") && !fps.equals("0") ) {
                    try {
                        m_GameInfo.game_fps = Integer.parseInt(fps);
                    } catch( NumberFormatException e2 ) {
                        e2.printStackTrace();
                    }
                }
                Logger2.logInfo(AppName, "UUID: "+m_GameInfo.uuid+" cpuCores: "+KeyMapper.getCpuCores()+" gameType: "+m_GameInfo.gameType
                         +" game_fps: "+m_GameInfo.game_fps);
            }
            // The final fps is copied to the connection description.
            GameConnectionManager.connectDescription.VideoFps = m_GameInfo.game_fps;
            result = m_GameInfo.client_type;
        }
        return result;
    }

    public boolean ismIsFullScreen() {
        return mIsFullScreen;
    }

    public void setmIsFullScreen(boolean mIsFullScreen) {
        this.mIsFullScreen = mIsFullScreen;
    }

    /**
     * Opens the side menu for players only, and only when the menu exists, is hidden, and the
     * activity is not finishing. The row height is measured after showing, for the offsets in
     * ShowSecondMenu. Any exception is ignored.
     */
    public void showConfig() {
        if(GameConnectionManager.connectDescription.PlayerRole== Common.Player_Role.Observer) return;
        try{
            if (mLeftTellanorDialog != null  && !mLeftTellanorDialog.isShowing() && !GameActivity.this.isFinishing()) {
                mLeftTellanorDialog.showWithAnimation();
                mDialotItemHeight = ListViewMeasureUtils.measureListHeightLite(mLeftTellanorDialog.getDialogListView());
                Logger2.log("mDialotItemHeight==========>" + mDialotItemHeight);
                return;

            }
        } catch(Exception e) {
        }
    }

    public void DismissLeftDialog() {

    }

    /**
     * Chat messages and room updates are each passed to a runnable on the UI thread before any
     * view is touched.
     */
    @Override
    public void getChatMessage(GlsNotify.GlsChat chat) {
        runOnUiThread(new DanmakuRunnable(this,chat));
    }

    @Override
    public void getRoomInfo(GlsNotify.GlsRoomInfo roomInfo) {
        runOnUiThread(new RoomInfoRunnable(this,roomInfo));

    }

    /**
     * Reacts to one network sample: delay_ms is the reported delay, and bitrate_kb reaches only
     * the debug panel. An fps of 0 triggers a config reload and then falls back to 30, because the
     * frame interval 1000/fps divides by it.
     */
    @Override
    public void autoSetBitrate(int delay_ms,int bitrate_kb) {
        if (m_GameInfo.game_fps == 0 ) {
                loadConfig(this);
        }
        if ( m_GameInfo.game_fps == 0 ) {
            m_GameInfo.game_fps = 30; // prevent div-by-zero exception
        }
        /** 若设置关闭自动降速 **/
        if ( !UserPreferences.getInstance(this).isAutoBitrate() ) {
            // With automatic lowering switched off nothing else happens, not even the debug panel
            // update.
            Logger2.log("\u7981\u7528\u4e86\u81ea\u52a8\u964d\u901f\u3002\u3002\u3002");
            return;
        }
        Logger2.log("m_GameInf              o.game_fps==>?"+m_GameInfo.game_fps);
        // Only samples slower than one frame interval count. At 30 fps the interval is 1000/30 =
        // 33 ms in integer division, so samples of 34 ms and above are recorded.
        if ( delay_ms > 0 && delay_ms > 1000 /  m_GameInfo.game_fps ) {
            Logger2.logInfo("ZQ", "Net Quality Bad="+delay_ms);
            long current = System.currentTimeMillis();
            // The bad-network tip (message 1) is posted at most once every 60 seconds.
            if ((current-mNetBadTime) >= 60 * 1000) {
                mNetBadTime=current;
                Message tips=new Message();
                tips.what=1;
                rightTipsHandler.sendMessage(tips);
            }

            // The window is trimmed by one whenever it holds more than 36 samples, so it never
            // grows beyond 37.
            if ( mVNLData.size() > 12*3 ) mVNLData.removeFirst();
            mVNLData.add(delay_ms);
            int delay3xflag = 0;
            int delay37msflag = 0;
            int delay200msflag = 0;
            int delay35msflag = 0;
            // 最近 12 次采样的统计
            int temp_delay3xflag = 0;
            int temp_delay37msflag = 0;
            int temp_delay200msflag = 0;
            int temp_delay35msflag = 0;

            // Walks the samples newest to oldest. The thresholds use the integer frame interval:
            // at 30 fps they are 33×6 = 198, 33×3 = 99, 33×1.11 ≈ 36.6 and 33×1.05 ≈ 34.7 ms.
            // Counts over the whole window decide whether to act, and counts over the newest 12
            // decide by how much.
            ListIterator<Integer> i = mVNLData.listIterator(mVNLData.size());
            int size = 0;
            while (i.hasPrevious() ) {
                int delay_ms_former = i.previous();
                if (size < 12) {
                    size++;
                    if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*6 ) {
                        temp_delay200msflag++;
                    }
                    if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*3 ) {
                        ++temp_delay3xflag;
                    }
                    if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*1.11 ) {
                        ++temp_delay37msflag;
                    }
                    if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*1.05 ) {
                        ++temp_delay35msflag;
                    }
                }
                if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*6 ) {
                    delay200msflag++;
                }
                if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*3 ) {
                    ++delay3xflag;
                }
                if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*1.11 ) {
                    ++delay37msflag;
                }
                if ( delay_ms_former >= 1000 / m_GameInfo.game_fps*1.05 ) {
                    ++delay35msflag;
                }
            }

            int oldval = m_GameInfo.video_bitrate;

            // Moderately bad networks get a bitrate change. When 18 or more samples exceed 1.05
            // frame intervals, or 10 or more exceed 1.11, a lower-resolution suggestion is sent as
            // UI message 0 instead.
            if ( delay35msflag < 18 && delay37msflag < 10 ) {
                if (delay37msflag >= 3 || delay35msflag >= 5 || delay3xflag >= 3 || delay200msflag >= 3) {
                    float flag = getDisplayFlag(mMyUser);
                    // The drop applies only above 1500 × flag. With flag 0.64 and 3000 kbps, 320
                    // comes off, and three of the newest 12 above 198 ms take another 960, giving
                    // 1720. If only five recent samples exceed 1.05 intervals, 192 is added back
                    // instead, for a net drop of 128.
                    if(m_GameInfo.video_bitrate>1500*flag){
                        oldval -= (500*flag);

                        if (temp_delay200msflag >= 3 )
                            oldval -= (1500*flag);
                        else if (temp_delay3xflag >= 3)
                            oldval -= (500*flag);
                        else if ( temp_delay35msflag >=5) {
                            oldval += (300*flag);
                        }
                        // The window is cleared after a change so the same samples cannot cause
                        // another drop.
                        mVNLData.clear();
                    }
                    Logger2.log("currenVideoBitrate===?"+oldval+"m_GameInfo.video_bitrate--"+m_GameInfo.video_bitrate);

                    Logger2.logWarn("ZQ", "delay35msflag="+delay35msflag+"  delay37msflag="+delay37msflag+
                            "  delay100msflag="+delay3xflag+
                            "  delay200msflag="+delay200msflag);
                }
            } else { // 网络已经过于差了，建议用户降低分辨率
                String goodInfo=mContext.getString(R.string.kick_tips_720);
                handleUIRequest(mMyUser.getDisplayMode()==1 || (mMyUser.getDisplayMode() == 0 && mMyUser.isUse480P())
                        ? mContext.getString(R.string.kick_tips_480) : goodInfo, 0);
            }
            // 码率低于当前显示模式的下限时进行重置
            boolean fixbitrate = false;
            // Whatever happened above, the bitrate is raised to the floor for the display mode.
            // The floor is 1500 for mode 3, 660 for mode 1 and for mode 0 with 480P, and 960 for
            // mode 2 and for mode 0 otherwise. Reaching the floor posts tip 3; for example, mode 2
            // at 900 becomes 960.
            if ( mMyUser.getDisplayMode() == 3 && oldval < 1500 ) {
                fixbitrate = true;
                oldval = 1500;
            } else if ( mMyUser.getDisplayMode() == 1 && oldval < 660) {
                fixbitrate = true;
                oldval = 660;
            } else if ( mMyUser.getDisplayMode() == 2 && oldval < 960 ) {
                fixbitrate = true;
                oldval = 960;
            } else if ( mMyUser.getDisplayMode() == 0 && oldval < (mMyUser.isUse480P() ? 660 : 960) ) {
                if(mMyUser.isUse480P()){
                    fixbitrate = true;
                    oldval = 660;
                }else{
                    fixbitrate = true;
                    oldval = 960;
                }

            }
            if( fixbitrate ) {
                Message tips=new Message();
                tips.what=3;
                rightTipsHandler.sendMessage(tips);
            }

            // A new value is classified against the scaled tiers: 3 at or below low, 2 at or below
            // mid, 1 at or below high. It is then shown in the menu, sent to the server and
            // signalled with a short rumble. A value above high_bitrate keeps the previous
            // mTempDisplayPostion.
            if ( oldval != m_GameInfo.video_bitrate ) {
                m_GameInfo.video_bitrate = oldval;
                if(m_GameInfo.video_bitrate<=m_GameInfo.low_bitrate){
                    mTempDisplayPostion=3;
                    Logger2.log("\u81ea\u52a8\u964d\u7801\u7387===>\u6d41\u7545  "+m_GameInfo.video_bitrate);
                }else if(m_GameInfo.video_bitrate<=m_GameInfo.mid_bitrate){
                    mTempDisplayPostion=2;
                    Logger2.log("\u81ea\u52a8\u964d\u7801\u7387===>\u6807\u6e05  "+m_GameInfo.video_bitrate);
                }else if(m_GameInfo.video_bitrate<=m_GameInfo.high_bitrate){
                    mTempDisplayPostion=1;
                    Logger2.log("\u81ea\u52a8\u964d\u7801\u7387===>\u9ad8\u6e05 "+m_GameInfo.video_bitrate);
                }
                runOnUiThread(new DropBitrateRunnable(this));
                mStartGameUtils1.resetVideoBitrate(m_GameInfo.video_bitrate);
                Vibration(-1,200,0,0);
            } else {
                Logger2.log("\u5f53\u524d\u7801\u7387\u548c\u8981\u8bbe\u7684\u7801\u7387\u76f8\u7b49 ......");
            }
        }
        if(Logger2.isDebug){
            runOnUiThread(new NetStatusUpdater(this,delay_ms, bitrate_kb));
        }
    }

    /**
     * Replaces the whole slot array when the notice carries one; the menu refresh runs on the UI
     * thread.
     */
    @Override
    public void PlayerListChange(GsNotify.PlayerInfo playerInfo) {
        if(playerInfo.s_PlayerInfos!=null){
            Logger2.log("\u73a9\u5bb6\u5217\u8868\u53d1\u751f\u53d8\u5316......");

            mPlayerArray=playerInfo.s_PlayerInfos;
            runOnUiThread(new PlayerLayoutRefresher(this));
        }
    }

    @Override
    public void PlayerQuit(GsNotify.BroadcastPlayerChanged.PlayerInfo player) {
        runOnUiThread(new PlayerOutAnimRunnable(this, player));
    }

    /**
     * Stores a slot-style copy of the joining account, keyed by account id, for chat labelling.
     * The entrance animation runs only for the Player role.
     */
    @Override
    public void PlayerJoin(GsNotify.BroadcastPlayerChanged.PlayerInfo player) {
        if(player!=null){//加入，添加映射
            Logger2.log("playerJoin");
            GsNotify.PlayerInfo.OnePlayerInfo  fPlayer=new GsNotify.PlayerInfo.OnePlayerInfo();
            fPlayer.s_PlayerRole=player.s_PlayerRole;
            fPlayer.s_AccountID=player.s_AccountID;
            fPlayer.s_VIPLevel=player.s_VIPLevel;
            fPlayer.s_SVIPLevel=player.s_SVIPLevel;
            fPlayer.s_Level=player.s_Level;
            fPlayer.s_NickName=player.s_NickName;
            fPlayer.s_PlayerIndex=player.s_Index;
            mPlayMap.put(player.s_AccountID, fPlayer);
            Logger2.log("playerJoin==="+fPlayer.toString());
        }

        if(player.s_PlayerRole == Common.Player_Role.Player){
            runOnUiThread(new PlayerInAnimRunnable(this, player));
        }
    }

    /**
     * A kick is turned into a quit notice built from the slot stored for the account. Accounts
     * without a stored slot produce nothing.
     */
    @Override
    public void PlayerKick(int accountId) {
        Logger2.log("\u73a9\u5bb6\u88ab\u8e22...." + accountId + "---"
                + mPostionMap.containsKey(Integer.valueOf(accountId)));
        if (mPostionMap.containsKey(accountId)) {
            int index = mPostionMap.get(accountId).intValue();
            GsNotify.BroadcastPlayerChanged.PlayerInfo player = new GsNotify.BroadcastPlayerChanged.PlayerInfo();
            player.s_Index = index;
            player.s_AccountID = accountId;
            PlayerQuit(player);
        }
    }

    /**
     * The index-only variant is handled entirely by ObserverRoleRunnable on the UI thread.
     */
    @Override
    public void PlayerSwitchPostion(int targetIndex, int sourceIndex) {
        runOnUiThread(new ObserverRoleRunnable(this,targetIndex,sourceIndex));
    }

    /**
     * Only the second player is recorded in mPlayMap before the swap animation runs.
     */
    @Override
    public void PlayerSwitchPostion(GsNotify.BroadcastPlayerChanged.PlayerInfo player1,
            GsNotify.BroadcastPlayerChanged.PlayerInfo player2) {
        GsNotify.PlayerInfo.OnePlayerInfo fPlayer = new GsNotify.PlayerInfo.OnePlayerInfo();
        fPlayer.s_PlayerRole = player2.s_PlayerRole;
        fPlayer.s_AccountID = player2.s_AccountID;
        fPlayer.s_VIPLevel = player2.s_VIPLevel;
        fPlayer.s_SVIPLevel = player2.s_SVIPLevel;
        fPlayer.s_Level = player2.s_Level;
        fPlayer.s_NickName = player2.s_NickName;
        fPlayer.s_PlayerIndex = player2.s_Index;
        mPlayMap.put(player2.s_AccountID, fPlayer);
        runOnUiThread(new PlayerSwapAnimRunnable(this, player1, player2));
    }

    /**
     * position is zero-based and shown one-based: position 0 appears as 1 in the host or player
     * prompt. The confirm and cancel listeners receive the dialog and the position.
     */
    final void switchPlyerPostion(int position, boolean isMaster) {
        Logger2.log("isMaster===>" + isMaster);
        AppDialog switchDialog = new AppDialog(this);
        String message = String.format(isMaster ? getString(R.string.master_switch_postion_tips)
                : getString(R.string.player_switch_postion_tips), Integer.valueOf(position + 1));
        switchDialog.showConfirmDialog(getString(R.string.switch_postion_title), message, new SwitchPositionOkListener(this, switchDialog, position), getString(R.string.ok),
                new SwitchPositionCancelListener(this, switchDialog), getString(R.string.cancel));
        switchDialog.show();
    }

    /**
     * Channels whose name contains the checked token get the purchase tips dialog. Other channels
     * use the cached SVIP list, or fetch it and let SvipInfoCallback handle the answer.
     */
    final void getSvipInfo() {
        if(AppUtils2.getChannel(GameActivity.this).contains("xiaomi")){
            if(mXiaomiBuyGameTipsDialog!=null && !mXiaomiBuyGameTipsDialog.isShowing() && !GameActivity.this.isFinishing())
                mXiaomiBuyGameTipsDialog.show();
        }else{
            if(mSvipList!=null && mSvipList.size()!=0){
                ShowBuySvipDialog();
            }else{
                AppUtils2.fetchSvipChargePoints(this, new SvipInfoCallback(this));
            }
        }
    }

    /**
     * In multi mode, the list dialog is created and shown only while mBuySvipDialog is null;
     * further calls do nothing until the field is cleared. Single mode skips the list and opens
     * payment for the first offer.
     */
    final void ShowBuySvipDialog(){
        if(!WelcomeBaseActivity.isSingleMode){
            if(mBuySvipDialog==null){
                mBuySvipDialog=new AppDialog(GameActivity.this);
                mBuySvipDialog.showBuyVipListDialog(mUpdateSvip, mSvipList, new SvipChargeCallback(this));
                mBuySvipDialog.setOnDismissListener(new SvipDialogDismissListener(this));
                mBuySvipDialog.show();
            }
        }else{
            if(GameActivity.mSvipList!=null && GameActivity.mSvipList.size()>0){
                VipInfoEntity entity=GameActivity.mSvipList.get(0);
                // 优先选择 31 天的套餐
                for(int i=0;i<GameActivity.mSvipList.size();i++){
                    // Prefers the 31-day offer (86400 × 31 = 2678400 seconds) over the first one
                    // when there is a match.
                    if(GameActivity.mSvipList.get(i).getDeadline_time_increase()==86400L*31){
                        entity=GameActivity.mSvipList.get(i);
                        break;
                    }
                }
                ChargePointsEntity ms=new ChargePointsEntity();
                ms.setGold(entity.getGold());
                ms.setName(entity.getName());
                ms.setRmb(entity.getRmb());
                ms.setChargepoint_id(entity.getChargepoint_id());
                ShowPayTypeDialog(ms);
            }

        }
    }

    /**
     * Games whose action value is below 3 cannot be bought and only get a toast. Single mode opens
     * a payment dialog for every 31-day charge point, or none if there are none. Otherwise a
     * selection dialog lists all charge points.
     */
    final void ShowChooseChargePointDialog(){
        if(GameDetailActivity.gameDetail!=null) {
            if (GameDetailActivity.gameDetail.getAction() < 3) {
                String text = String.format(getString(R.string.can_not_buy_game_tips), GameDetailActivity.gameDetail.getGame_name());
                GlToast.makeText(GameActivity.this, text, 1).show();
            } else {
                if (WelcomeBaseActivity.isSingleMode) {
                    for (int i = 0; i < GameDetailActivity.gameDetail.getChargepoints().size(); i++) {
                        ChargePointsEntity entity = GameDetailActivity.gameDetail.getChargepoints().get(i);
                        if (entity.getDeadline_time_increase() == 86400L*31){
                            ShowPayTypeDialog(entity);
                        }
                    }
                } else {
                    mChargePointDialog = new AppDialog(this);
                    mChargePointDialog.setOnDismissListener(new ChargePointDismissListener(this));
                    mChargePointDialog.showChargePointDialog(GameDetailActivity.gameDetail.getChargepoints(), new ChargePointSelectListener(this));
                    mChargePointDialog.show();
                }
            }
        }
    }

    /**
     * In multi mode the text states the gold shortfall; for example, a 500-gold item with 120 in
     * the account shows 380. Single mode shows the item name under a purchase title.
     */
    final void ShowPayTypeDialog(ChargePointsEntity entity) {
        mPayTypeDialog = new AppDialog(GameActivity.this);
        mPayTypeDialog.setOnDismissListener(new PayTypeDismissListener(this));
        String content =WelcomeBaseActivity.isSingleMode?entity.getName(): String.format(getString(R.string.gold_notenought_tips), Integer.valueOf(entity.getGold() - mMyUser.getGold()));
        mPayTypeDialog.showPayTypeDialog(WelcomeBaseActivity.isSingleMode?getString(R.string.buy_game):null, content, new PayTypeClickListener(this, entity), new WechatPayClickListener(this, entity));
        mPayTypeDialog.show();
    }

    /**
     * The order id is stored in mOrderID before the QR dialog is built and shown.
     */
    final void ShowQrDialog(String content,String orderId,String url){
        mOrderID=orderId;
        mQrDialog = new AppDialog(GameActivity.this);
        mQrDialog.showAlipayDialog(!WelcomeBaseActivity.isSingleMode ? null : getString(R.string.buy_game), content, url, new QrPayClickListener(this, orderId));
        mQrDialog.setOnDismissListener(new QrDialogDismissListener(this));
        mQrDialog.show();
    }

    /*
     * 含有二级目录
     */
    public boolean HaveSecondMenu(String item) {
        // Matches by menu title text. Entries 3 to 6 always have a submenu, and entries 1 and 8
        // only in host mode (game_mode above 2). Labels not found in list_dialog_array return
        // false.
        String[] array = getResources().getStringArray(R.array.list_dialog_array);
        if((item.equals(array[1]) && m_GameInfo.game_mode > 2)
                || (item.equals(array[8]) && m_GameInfo.game_mode > 2)
                || item.equals(array[3])
                || item.equals(array[4])
                || item.equals(array[5]) || item.equals(array[6])){
            return true;
        }
        return false;
    }

    /**
     * The second list is offset by mDialotItemHeight × position (60 × 4 gives 240 px) and then
     * filled according to the chosen title. Titles without a submenu hide it, and an out-of-range
     * position does nothing.
     */
    private void ShowSecondMenu(int postion) {
        mSelectPlayerList=false;
        if(mStartGameUtils1!=null){
            mStartGameUtils1.sendNullEvent();
            mActivityTime=System.currentTimeMillis();//点击一下菜单，也需要报告为keepalive事件
        }

        if(mListDialogAdapter!=null && mListDialogAdapter.getCount()>postion){
            String item = mListDialogAdapter.getItemString(postion);
            if (HaveSecondMenu(item)) {
                if(mSecondMenuDialogParams==null)
                    mSecondMenuDialogParams = (LinearLayout.LayoutParams) mLeftTellanorDialog.getSecondListView().getLayoutParams();
                mSecondMenuDialogParams.topMargin = mDialotItemHeight * postion;
                mLeftTellanorDialog.getSecondListView().setLayoutParams(mSecondMenuDialogParams);
                String[] dialogTitleArray = getResources().getStringArray(R.array.list_dialog_array);
                boolean dss=false;
                if (dialogTitleArray[1].equals(mListDialogAdapter.getItemString(postion)) && m_GameInfo.game_mode > 2) {
                    mSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.OPTIONTIPS);
                    String[] optionArray = getResources().getStringArray(R.array.game_option_tips_array);
                    mSecondDialogAdapter.setmData(optionArray);
                }else if(dialogTitleArray[3].equals(mListDialogAdapter.getItemString(postion))){//玩家列表
                    mSelectPlayerList=true;
                    mSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.PLAYLIST);
                    mSecondDialogAdapter.setmPlayerArray(mPlayerArray);
                } else if (dialogTitleArray[4].equals(mListDialogAdapter.getItemString(postion))) {
                    Logger2.log("\u6e05\u6670\u5ea6\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                    mSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.DEFINITION);
                    String[] array = getResources().getStringArray(R.array.game_activity_rate_array);
                    mSecondDialogAdapter.setmData(array);
                } else if(dialogTitleArray[5].equals(mListDialogAdapter.getItemString(postion))){
                    mSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.AUTORATE);
                    String[] array = getResources().getStringArray(R.array.game_activity_autolow_array);
                    mSecondDialogAdapter.setmData(array);
                }else if(dialogTitleArray[6].equals(mListDialogAdapter.getItemString(postion))){//软键盘（透传）
                    mSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.SOFTGAMEPAD);
                    String[] array = getResources().getStringArray(R.array.game_activity_softgamepad_array);
                    mSecondDialogAdapter.setmData(array);
                }else if(dialogTitleArray[8].equals(mListDialogAdapter.getItemString(postion))){
                    // Chat merges the user's stored phrases, parsed from JSON, ahead of the
                    // server's mChatList. When the server list is non-empty, the first stored
                    // phrase is moved into mCurstumChat1st and left out of the list. The chat list
                    // is sized for 8 rows; the others are sized to their content.
                    mSecondDialogAdapter.setmType(SecondDialogAdapter.DiloagItemType.CHAT);
                    String chat_str = UserPreferences.getInstance(this).getChatData();
                    if(!"".equals(chat_str)){
                        List<ChatEntity> cst = new ArrayList<ChatEntity>();
                        cst = com.alibaba.fastjson.JSON.parseArray(chat_str,ChatEntity.class);
                        if(mChatList.size()>0){
                            mCurstumChat1st=cst.get(0);
                            cst.remove(0);
                        }
                        cst.addAll(mChatList);
                        mSecondDialogAdapter.setmChatData(cst);
                    }else{
                        mSecondDialogAdapter.setmChatData(mChatList);
                    }
                    ListViewMeasureUtils.measureListHeightWithCount(mLeftTellanorDialog.getSecondListView(),8);
                    dss=true;
                }
                mLeftTellanorDialog.getSecondListView().setVisibility(View.VISIBLE);
                if(!dss)ListViewMeasureUtils.measureListHeightSimple(mLeftTellanorDialog.getSecondListView());
                // The key listener is attached after the data is set because it captures the item
                // count at this moment.
                setListViewKeyListener(mLeftTellanorDialog.getSecondListView());
            } else {
                Logger2.log("\u4e0d\u663e\u793a\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                mLeftTellanorDialog.getSecondListView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lists without an adapter get no listener. The count is captured once, so this must be called
     * again whenever the item count changes.
     */
    final void setListViewKeyListener(ListView l){
        if(l!=null) {
            Logger2.log("LISTVIEW \u4e0d\u4e3a\u7a7a\u3002\u3002\u3002\u3002");
            ListAdapter adapter= l.getAdapter();
            if(adapter!=null){
                int count=adapter.getCount();
                l.setOnKeyListener(new cn.tellanor.client.activities.DialogKeyListener(this,l,count));
            }
        }
    }

    /**
     * A null stream yields GameActivityDanmakuHolder; otherwise the stream is loaded by the chat
     * library and parsed. A load failure is printed, and parsing continues with whatever the
     * loader holds.
     */
    private master.flame.danmaku.b.c.a_2 createParser(InputStream stream) {
        if (stream == null) {
            return new GameActivityDanmakuHolder(this);
        }

        master.flame.danmaku.b.a.a_2 loader = master.flame.danmaku.b.a.a.c_2.a(master.flame.danmaku.b.a.a.c_2.a);
        try {
            loader.a(stream);
        } catch (master.flame.danmaku.b.a.b_2 e) {
            e.printStackTrace();
        }

        master.flame.danmaku.b.c.a_2 parser = new master.flame.danmaku.b.c.a.b_2();
        parser.a(loader.a());
        return parser;

    }

    /**
     * Configures the chat library's global settings. When the view exists, it attaches
     * DanmakuCallback and a parser built from the bundled comments resource.
     */
    private void initDanMaku(){
        master.flame.danmaku.b.b.a.c_2.a.a(2, 3.0F).a(false).a(80).a(new RectBackgroundStyle());
        if (mDanmakuView != null) {
            mParser = createParser(this.getResources().openRawResource(R.raw.comments));
            mDanmakuView.a(new DanmakuCallback(this));
            mDanmakuView.a(mParser);
            mDanmakuView.b(false);
            mDanmakuView.a(true);
        }
    }

    /**
     * Known accounts show "nick:message", with an observer tag for observers, in yellow when their
     * VIP or SVIP level is above 0. An unknown account matching the local user shows the local
     * nickname, yellow unless the VIP has expired. Any other unknown account shows the bare
     * message in white.
     */
    final void addDanmaku(GlsNotify.GlsChat chat) {
        master.flame.danmaku.b.b.c_2 danmaku = master.flame.danmaku.b.c.b_2.a(1);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        String text=chat.s_ChatMsg;
        danmaku.e = Color.WHITE;
        if(mPlayMap.containsKey(chat.s_AccountID)){
            GsNotify.PlayerInfo.OnePlayerInfo info  =mPlayMap.get(chat.s_AccountID);
            if(info.s_PlayerRole==Common.Player_Role.Observer){
                text=info.s_NickName+"("+getString(R.string.observer_lab)+")"+":"+chat.s_ChatMsg;
            }else{
                text=info.s_NickName+":"+chat.s_ChatMsg;
            }
            if(info.s_VIPLevel>0 || info.s_SVIPLevel>0){
                danmaku.e = Color.YELLOW;
            }else{
                danmaku.e = Color.WHITE;
            }
        }else{
            if((UserPreferences.getInstance(this).getAccountId()).equals(""+chat.s_AccountID)){
                text=UserPreferences.getInstance(this).getNickName()+":"+chat.s_ChatMsg;
                if(UserPreferences.getInstance(this).isVipExpired()){
                    danmaku.e = Color.WHITE;
                }else{
                    danmaku.e = Color.YELLOW;
                }
            }
        }
        danmaku.b = text;
        danmaku.l = 5;
        danmaku.m = 1;
        danmaku.t = false;
        danmaku.a = mDanmakuView.c() + 1200L;
        danmaku.j = getResources().getDimensionPixelSize(R.dimen.text_24);
        danmaku.h = Color.WHITE;
        mDanmakuView.a(danmaku);
    }

    /**
     * Requests loading-screen tips for the current game and hands the response to
     * TipsResponseHandler. mGameTipsTv is looked up first, and display_anykeyEnter later hides it.
     */
    final void getTips() {
        mGameTipsTv=(TextView) findViewById(R.id.game_tips_tv);

        UserPreferences uss = UserPreferences.getInstance(this);
        AjaxParams params = new AjaxParams();
        params.put("deviceid", uss.getDeviceId());
        params.put("m", "Tips");
        params.put("a", "get_tip");
        params.put("logintoken", uss.getLoginToken());
        params.put("gameid", "" + m_GameInfo.game_id);
        new HttpRequestTask(this, ConStantUrl.getInstance(this).getBaseUrl(), params, false, new TipsResponseHandler(this)).execute();
    }

    /**
     * Resolves game_id from the cached details or the connection when it is 0, resets mChatList,
     * and requests chat templates for ChatMessageCallback. The parameter is named game_id here but
     * gameid in getTips.
     */
    final void getChatContent(){
        if ( m_GameInfo.game_id == 0 ) {
            if(GameDetailActivity.gameDetail!=null){
                m_GameInfo.game_id = GameDetailActivity.gameDetail.getGame_id();
            }else{
                m_GameInfo.game_id = GameConnectionManager.connectDescription.GameID;
            }
        }
        mChatList = new ArrayList<ChatEntity>();
        AjaxParams params = new AjaxParams();
        params.put("m", "Chatroom");
        params.put("a", "get_chat_content");
        params.put("deviceid", UserPreferences.getInstance(this).getDeviceId());
        params.put("logintoken", UserPreferences.getInstance(this).getLoginToken());
        params.put("game_id", "" + m_GameInfo.game_id);

        new HttpRequestTask(this, ConStantUrl.getInstance(this).getBaseUrl(), params, false, new ChatMessageCallback(this)).execute();
    }

    final void getEmptyPostion_placeholder_unused() {
    }

    /**
     * Returns the first slot with the Player role and EMPTY status, or -1 when there is none or
     * the array is empty.
     */
    final int getEmptyPostion() {
        if (mPlayerArray != null && mPlayerArray.length > 0) {
            for (int i = 0; i < mPlayerArray.length; i++) {
                GsNotify.PlayerInfo.OnePlayerInfo info = mPlayerArray[i];
                if (info.s_PlayerRole == Common.Player_Role.Player
                        && info.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.EMPTY) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Prepares the loading dialog that ExitGame shows, and registers GamePadLayoutListener on the
     * bottom loading layout.
     */
    final void initLoad(){
        mLoadDialog = new AppDialog(this);
        mLoadDialog.initLoadingDialog(null);

        mPressKeyAnim = AnimationUtils.loadAnimation(this,R.anim.press_key_alpha_anim);
        mGamePadLayout = (RelativeLayout) findViewById(R.id.load_layout_bk);
        mGamePadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GamePadLayoutListener(this));
    }

    /**
     * Builds the text-entry dialog once. Its pre-draw listener receives the content layout and
     * both side images, and the OK listener reads the EditText.
     */
    private void initInputDialog() {
        mInputDialog = new AppDialog(this);
        View view = View.inflate(this, R.layout.layout_dialog_change_nick, null);
        RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        ImageView leftImg = (ImageView) view.findViewById(R.id.left_img);
        ImageView rightImg = (ImageView) view.findViewById(R.id.right_img);
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new InputDialogPreDrawListener(this, contentLayout, leftImg, rightImg));
        EditText inputText = (EditText) view.findViewById(R.id.nick_edittext);
        inputText.setHint(getString(R.string.please_input_text));
        inputText.setSelection(inputText.getText().length());
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.ok));
        okBtn.setOnClickListener(new InputDialogOkListener(this, inputText));
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.dialog_cancel));
        cancelBtn.setOnClickListener(new InputDialogCancelListener(this));
        mInputDialog.setDialogView(view);
        mInputDialog.setOnKeyListener(new DialogKeyListener(this, inputText));
    }

    /**
     * Charge points for another game are fetched first and shown by ChargePointsLoadedCallback.
     * Otherwise the cached details are used directly.
     */
    final void PopChooseChargePointDialog(int game_id) {
        if(GameDetailActivity.gameDetail!=null && GameDetailActivity.gameDetail.getGame_id()!=game_id){
            AppUtils2.fetchGameInfo(GameActivity.this, game_id, new ChargePointsLoadedCallback(this));
        }else{
            ShowChooseChargePointDialog();
        }
    }

    /**
     * Forwards a raw key code with its action to the game connection.
     */
    public void onKeyEvent(int code, InputDev.Action action) {
        mStartGameUtils1.sendKeyEvent(code, action);
    }

    /**
     * Once the game has started, joystick moves from a device without a player slot are dropped
     * before any view sees them. Everything else is dispatched normally.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        Logger2.logVerbose("Tellanor",
                "dispatchGenericMotionEvent.  Action:" + event.getAction() + " Device:" + event.getDeviceId() + " Source:" + event.getSource());
        if ( (event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK ) != 0
                && event.getAction() == MotionEvent.ACTION_MOVE
                && GameConnectionManager.started
                && KeyMapper.getUserIndex(event.getDevice(), this) == -1
        ) {
            Logger2.logInfo("Tellanor", "onGenericMotionEvent. Fail to get user_index. device:" + event.getDeviceId());
            return false;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * The title array depends on gameType 1, picking single or multi mode and the host variant
     * when game_mode is above 2; other game types get the arcade list. The adapters are created
     * once and reused on later calls. The row height is measured now and cached, or read from the
     * cache when the measurement gives 0.
     */
    private void initDialog(){
        mLeftTellanorDialog = new LeftMenuDialog(this, GameDetailActivity.gameDetail.getGame_name());
        mLeftTellanorDialog.getDialogListView().setOnFocusChangeListener(mDialogListviewFocusChange);
        mLeftTellanorDialog.getSecondListView().setOnFocusChangeListener(mDialogListviewFocusChange);
        mSecondMenuDialogParams = (LinearLayout.LayoutParams) mLeftTellanorDialog.getSecondListView().getLayoutParams();
        String[] titelArray;
        if(m_GameInfo.gameType==1){
            titelArray =getResources().getStringArray(WelcomeBaseActivity.isSingleMode?R.array.list_single_dialog:R.array.list_dialog);
            if(m_GameInfo.game_mode>2){
                titelArray=getResources().getStringArray(WelcomeBaseActivity.isSingleMode?R.array.list_single_host_dialog:R.array.list_host_dialog);
            }
        }else{
            titelArray = getResources().getStringArray(R.array.arcade_list_dialog);
        }
        if (mListDialogAdapter == null ) {
            mListDialogAdapter = new ListDialogAdapter(this, titelArray,mOnlineNumStr);
            mListDialogAdapter.setIsHost(m_GameInfo.game_mode > 2);
        }
        mLeftTellanorDialog.getDialogListView().setAdapter(mListDialogAdapter);
        setListViewKeyListener(mLeftTellanorDialog.getDialogListView());

        String[] rateArray = getResources().getStringArray(R.array.game_activity_rate_array);
        if(mSecondDialogAdapter==null)mSecondDialogAdapter=new SecondDialogAdapter(this, rateArray);
        mLeftTellanorDialog.getSecondListView().setAdapter(mSecondDialogAdapter);
        mLeftTellanorDialog.getSecondListView().setOnItemClickListener(mSecodeMenuClick);
        setListViewKeyListener(mLeftTellanorDialog.getSecondListView());
        mLeftTellanorDialog.getDialogListView().setOnItemClickListener(GameActivity.this);
        mLeftTellanorDialog.getDialogListView().setOnItemSelectedListener(GameActivity.this);
        mDialotItemHeight = ListViewMeasureUtils.measureListHeightLite(mLeftTellanorDialog.getDialogListView());
        if(mDialotItemHeight!=0){
            mMyUser.setDialogItemHeight(mDialotItemHeight);
        }else{
            mDialotItemHeight=mMyUser.getDialogItemHeight();
        }
    }

    /**
     * Adds a fresh GamePadView only for non-observers on devices supporting the on-screen pad
     * (setting 1) that have it shown or enabled. Old views are removed first so repeated calls do
     * not stack pads.
     */
    private void initGamePadView(){
        mGamePadControlLayout=(FrameLayout) findViewById(R.id.game_pad_layout);
        if (GameConnectionManager.connectDescription.PlayerRole != Common.Player_Role.Observer
                && mMyUser.getSupportGamePad() == 1
                && (mMyUser.isSoftGamePadShown() || mMyUser.isSoftGamePadEnabled())) {
            mGamePadControlLayout.setVisibility(View.VISIBLE);
            GamePadView m=new GamePadView(this,this);
            mGamePadControlLayout.removeAllViews();
            mGamePadControlLayout.addView(m);
        }
    }

    /**
     * A new LeftStickListener bound to this activity is created for each call;
     * RightJoyStickListener does the same for the right stick.
     */
    @Override
    public OnJoystickMoveListener LeftJoyStickListener(final int pos) {
        return new LeftStickListener(this);
    }

    @Override
    public OnJoystickMoveListener RightJoyStickListener(final int pos) {
        return new RightStickListener(this);
    }

    /**
     * Restores the saved position. Position 2 drops to 1 when the VIP level is 0 or less or the
     * SVIP has expired, and a position past the label list is clamped. Unless
     * "perf_key_skip_bw_check" is set, fixed tiers are lowered to fit the bandwidth. The result is
     * applied without contacting the server.
     */
    public void SetDisplayDefintion() {
        mDiaplayPostion = mSharedPreferences.getInt("VideoBitrate", 0);
        if ((mMyUser.getVipLevel() <= 0 || mMyUser.isSvipExpired()) && mDiaplayPostion == 2) {
            mDiaplayPostion = 1;
            mSharedPreferences.edit().putInt("VideoBitrate", mDiaplayPostion).commit();
        }
        if (mDiaplayPostion > mDisplayArray.length - 1) {
            mDiaplayPostion = mDisplayArray.length - 1;
        }
        boolean skipBandwidthCheck = getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getBoolean("perf_key_skip_bw_check", false);
        Logger2.log("MyUser.getInstances(GameActivity.this).getBandWidth()==>"
                + (mIsFromRoomActivity && mServerBandKbps != 0 ? mServerBandKbps : mMyUser.getBandWidth()));
        if (!skipBandwidthCheck) {
            TextView loadTips = (TextView) findViewById(R.id.load_tips3);
            findViewById(R.id.load_layout_bk).setVisibility(View.VISIBLE);
            if (mDiaplayPostion > 0) {
                // 带宽不足时降低清晰度
                switch (mDiaplayPostion) {
                    // Example for tier 1 with high 2560, mid 1600 and bandwidth 2000: high exceeds
                    // the bandwidth and mid fits, so tier 2 is used. With bandwidth 1500 neither
                    // fits, and tier 3 is used.
                    case 1:
                        if (m_GameInfo.high_bitrate > (mIsFromRoomActivity && mServerBandKbps != 0 ? mServerBandKbps
                                : UserPreferences.getInstance(this).getBandWidth())) {
                            if (m_GameInfo.mid_bitrate < (mIsFromRoomActivity && mServerBandKbps != 0 ? mServerBandKbps
                                    : UserPreferences.getInstance(this).getBandWidth())) {
                                mDiaplayPostion = 2;
                                break;
                            }
                            mDiaplayPostion = 3;
                        }
                        break;
                    case 2:
                        if (m_GameInfo.mid_bitrate > (mIsFromRoomActivity && mServerBandKbps != 0 ? mServerBandKbps
                                : UserPreferences.getInstance(this).getBandWidth())) {
                            mDiaplayPostion = 3;
                        }
                        break;
                    case 3:
                        if (m_GameInfo.low_bitrate > (mIsFromRoomActivity && mServerBandKbps != 0 ? mServerBandKbps
                                : UserPreferences.getInstance(this).getBandWidth())) {
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        setDefintion(mDiaplayPostion, false);
    }

    /**
     * Cycles through the labels, wrapping from the last to 0. It drops the delay samples so the
     * new rate is not judged on old ones, saves and applies the tier with isAuto true so the
     * server is told, and returns the label.
     */
    public String SwitchDisplay() {
        int position = mDiaplayPostion + 1;
        if (position > mDisplayArray.length - 1) {
            position = 0;
        }
        mDiaplayPostion = position;
        mVNLData.clear();
        mSharedPreferences.edit().putInt("VideoBitrate", mDiaplayPostion).commit();
        String display = mDisplayArray[position];
        setDefintion(mDiaplayPostion, true);
        return display;
    }

    /**
     * With the SVIP expired, tier 1 is refused. The first such request schedules UiPostTimerTask
     * after 2.5 s, and later ones do nothing until another tier cancels the timer. Tier 0 chooses
     * the highest tier below bandwidth × flag, or the raw bandwidth when none is below; tiers 1
     * and 2 take the high and mid tiers.
     */
    public void setDefintion(int position,boolean isAuto) {

        if(mMyUser.isSvipExpired()){
            if(position==1){
                if(mSetHightBitrateTipsTimer==null){
                    mSetHightBitrateTipsTimer = new Timer();
                    mSetHightBitrateTipsTimer.schedule(new UiPostTimerTask(this), SETBITRATEDELATTIME);
                }
                return;
            }else{
                if(mSetHightBitrateTipsTimer!=null){
                    mSetHightBitrateTipsTimer.cancel();
                    mSetHightBitrateTipsTimer=null;
                }
            }
        }
        switch (position) {
            case 0://自动
                float bandWi;
                if(mIsFromRoomActivity && mServerBandKbps !=0){
                    bandWi=mServerBandKbps;
                }else{
                    bandWi=UserPreferences.getInstance(this).getBandWidth();
                }
                final float flag=getDisplayFlag(mMyUser);
                // Example: bandwidth 3000 and flag 0.64 give 1920. With high 2816 and mid 1792,
                // high is not below 1920 but mid is, so the mid tier is chosen.
                if(m_GameInfo.high_bitrate<bandWi*flag){
                    m_GameInfo.video_bitrate = m_GameInfo.high_bitrate;
                }else if(m_GameInfo.mid_bitrate<bandWi*flag){
                    m_GameInfo.video_bitrate = m_GameInfo.mid_bitrate;
                }else if(m_GameInfo.low_bitrate<flag*bandWi){
                    m_GameInfo.video_bitrate = m_GameInfo.low_bitrate;
                }else{
                    m_GameInfo.video_bitrate = (int) bandWi;
                }
                Logger2.log("m_GameInfo.video_bitrate===>"+m_GameInfo.video_bitrate);
                Logger2.log("MyUser.getInstances(GameActivity.this).getBandWidth()==>"+UserPreferences.getInstance(this).getBandWidth());
                break;
            case 1://高清
                m_GameInfo.video_bitrate = m_GameInfo.high_bitrate;
                if(isAuto){
                    mSharedPreferences.edit().putInt("VideoBitrate", position).commit();
                }
                break;
            case 2://标清
                m_GameInfo.video_bitrate = m_GameInfo.mid_bitrate;
                if(isAuto){
                    mSharedPreferences.edit().putInt("VideoBitrate", position).commit();
                }
                break;
            case 3://流畅
                // Tier 3 takes the lower of bandwidth and the low tier, but never less than 1024.
                // With "perf_key_low_rate" set it is then capped at 1024, so it becomes exactly
                // 1024. For example, a low tier of 1232 and bandwidth 900 give 1024.
                m_GameInfo.video_bitrate =Math.min((int)UserPreferences.getInstance(getBaseContext()).getBandWidth(),m_GameInfo.low_bitrate);
                m_GameInfo.video_bitrate =Math.max(1024, m_GameInfo.video_bitrate);
                if(getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).getBoolean("perf_key_low_rate", false)){
                    m_GameInfo.video_bitrate =Math.min(1024, m_GameInfo.video_bitrate);
                }
                if(isAuto){
                    mSharedPreferences.edit().putInt("VideoBitrate", position).commit();
                }
                break;
            default:
                m_GameInfo.video_bitrate = m_GameInfo.mid_bitrate;
        }
        if(mListDialogAdapter!=null){
            mListDialogAdapter.setmBitratePostion(position);
        }
        if(mSecondDialogAdapter!=null){
            mSecondDialogAdapter.setmBitratePostion(position);
        }
        // Only isAuto calls rumble and push the rate to the server; startup calls just set
        // m_GameInfo.video_bitrate.
        if(isAuto){
            Vibration(-1, 200, 0, 0);
            mStartGameUtils1.resetVideoBitrate(m_GameInfo.video_bitrate);
        }
        Logger2.logVerbose("ZQ","\u91cd\u8bbe\u7801\u7387==?"+m_GameInfo.video_bitrate);
    }

    /**
     * Confirm dialog for moving the game to another device. Its OK button shows the SVIP icon,
     * sized from the dimens resources.
     */
    final void showDialogDeviceSwitch() {
        AppDialog switchDialog = new AppDialog(this);
        switchDialog.showConfirmDialog(getString(R.string.title_device_switch), getString(R.string.text_device_switch), new DeviceSwitchOkListener(this, switchDialog),
                getString(R.string.title_device_switch), new DialogCancelListener(this, switchDialog), getString(R.string.cancel));
        Button okBtn = (Button) switchDialog.findViewById(R.id.ok_btn);
        Drawable drawable = getResources().getDrawable(R.drawable.svip_icon);
        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
                getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
        okBtn.setCompoundDrawables(drawable, null, null, null);
        switchDialog.show();
    }

    final void showDialogDeviceSwitchOk() {
        AppDialog switchOkDialog = new AppDialog(this);
        switchOkDialog.setContentView(R.layout.layout_dialog_device_switch);
        ((Button) switchOkDialog.findViewById(R.id.ok_btn)).setOnClickListener(new DeviceSwitchDoneListener(this, switchOkDialog));
        switchOkDialog.show();
    }

    /**
     * Asks for confirmation, naming the player. Nothing happens when there is no connection
     * manager.
     */
    final void KickPlayer(GsNotify.PlayerInfo.OnePlayerInfo click_player){
        if(mStartGameUtils1!=null){
            AppDialog loadDialog=new AppDialog(this);
            loadDialog.showConfirmDialog(getString(R.string.kick_btn_lab), String.format(getString(R.string.kick_dialog_tips),click_player.s_NickName), new InviteClickListener(this,loadDialog,click_player),getString(R.string.ok), new DialogCancelListenerWithActivity(this,loadDialog), getString(R.string.cancel));
            loadDialog.show();
        }
    }

    /**
     * Each click also sends a null event and counts as activity. Items are matched by title text
     * against list_dialog_array, so the position alone does not decide the action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mStartGameUtils1 != null) {
            mStartGameUtils1.sendNullEvent();
            mActivityTime = System.currentTimeMillis();
        }
        if (mListDialogAdapter != null && mListDialogAdapter.getCount() > 0) {
            mSelectPlayerList = false;
            String itemString = mListDialogAdapter.getItemString(position);
            if (mListDialogAdapter != null) {
                mListDialogAdapter.setIsFocuse(true);
            }
            if (mSecondDialogAdapter != null) {
                mSecondDialogAdapter.setIsFocuse(false);
            }
            String[] dialogTitleArray = getResources().getStringArray(R.array.list_dialog_array);
            if (itemString.equals(dialogTitleArray[0])) {
                mLeftTellanorDialog.hideWithAnimation();
            } else if (itemString.equals(dialogTitleArray[1])) {
                // In host mode entry 1 opens a submenu. Otherwise it toggles the control picture
                // over the stream: the picture is shown when the overlay is hidden, and hidden
                // again only when the progress bar is gone.
                if (m_GameInfo.game_mode > 2) {
                    ShowSecondMenu(position);
                } else {
                    if (mLoadingLayout.getVisibility() == View.GONE) {
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        findViewById(R.id.loadbottom_layout).setVisibility(View.GONE);
                        findViewById(R.id.progress_layout).setVisibility(View.GONE);
                        findViewById(R.id.control_img).setVisibility(View.VISIBLE);
                    } else if (findViewById(R.id.progress_layout).getVisibility() == View.GONE) {
                        mLoadingLayout.setVisibility(View.GONE);
                    }
                    mLeftTellanorDialog.hideWithAnimation();
                }
            } else if (itemString.equals(dialogTitleArray[2])) {
                // Coin insertion from the menu uses slot 0 and is not limited by the gamepad
                // combination's interval.
                mStartGameUtils1.insertCoin(0, m_GameInfo.price);
            } else if (itemString.equals(dialogTitleArray[3])) {
                mSelectPlayerList = true;
                ShowSecondMenu(position);
            } else if (itemString.equals(dialogTitleArray[4])) {
                ShowSecondMenu(position);
            } else if (itemString.equals(dialogTitleArray[5])) {
                ShowSecondMenu(position);
            } else if (itemString.equals(dialogTitleArray[6])) {
                ShowSecondMenu(position);
            } else if (itemString.equals(dialogTitleArray[7])) {
                handleUIRequest("", 6);
                mLeftTellanorDialog.hideWithAnimation();
            } else if (itemString.equals(dialogTitleArray[8])) {
                ShowSecondMenu(position);
            } else if (itemString.equals(dialogTitleArray[9])) {
                Logger2.log("\u8d2d\u4e70\u65f6\u957f........");
                // Buying time: multi mode goes to charge point selection, and channels with the
                // checked token get the tips dialog. When the cached details belong to a different
                // game they are fetched first. Otherwise the 31-day charge point, or the first
                // one, opens the payment dialog.
                if (!WelcomeBaseActivity.isSingleMode) {
                    PopChooseChargePointDialog(GameConnectionManager.connectDescription.GameID);
                } else if (AppUtils2.getChannel(this).contains("xiaomi")) {
                    if (mXiaomiBuyGameTipsDialog != null && !mXiaomiBuyGameTipsDialog.isShowing() && !isFinishing()) {
                        mXiaomiBuyGameTipsDialog.show();
                    }
                } else if (GameDetailActivity.gameDetail != null
                        && GameDetailActivity.gameDetail.getGame_id() != GameConnectionManager.connectDescription.GameID) {
                    AppUtils2.fetchGameInfo(this, GameConnectionManager.connectDescription.GameID, new BuyGameCallback(this));
                } else {
                    List<ChargePointsEntity> chargepoints = GameDetailActivity.gameDetail.getChargepoints();
                    if (chargepoints != null && chargepoints.size() > 0) {
                        ChargePointsEntity entity = chargepoints.get(0);
                        for (int i = 0; i < chargepoints.size(); i++) {
                            if (chargepoints.get(i).getDeadline_time_increase() == 86400L * 31) {
                                entity = chargepoints.get(i);
                                break;
                            }
                        }
                        ShowPayTypeDialog(entity);
                        return;
                    }
                }
            } else if (itemString.equals(dialogTitleArray[10])) {
                Logger2.log("\u6e38\u620f\u79fb\u5c4f........");
                showDialogDeviceSwitch();
            } else {
                mLeftTellanorDialog.hideWithAnimation();
            }
        }
    }

    /**
     * Moving the selection opens the matching submenu without a click.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ShowSecondMenu(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
