/*
 * Drives the home screen: a user panel, a category grid, a gallery of recommended games and a
 * gallery of played games, each filled first from per-user cached JSON and then from a background
 * task. Key-down and key-up events both pass through handleKeyEvent, which maps them to
 * control-key bits, tracks held keys and a history of released keys, and moves the static
 * focusArea between the grid (0), the recommend gallery (1) and the history gallery (2).
 * updateFocusState turns focusArea into focusability, enabled state and adapter highlight for all
 * three views, so most focus changes set focusArea first and then call it. Broadcast receivers
 * registered during onCreate are unregistered in onDestroy.
 */
package cn.tellanor.client.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.GameTypeAdapter;
import cn.tellanor.client.adapters.HotGameAdapter;
import cn.tellanor.client.adapters.PlayedAdapter;
import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.entity.PlayedEntity;
import cn.tellanor.client.entity.RecommendEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.TellanorDiscoveryHelper;
import cn.tellanor.client.utils.HomeLoadListener;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetworkType;
import cn.tellanor.client.utils.PreferenceStore;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.GameListView;
import cn.tellanor.client.view.TellanorGallery1;
import cn.tellanor.client.view.JoystickView;
import cn.tellanor.client.view.RoundImageView;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.util.MyLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen activity; it is also the touch listener for both galleries and implements the
 * HomeLoadListener callbacks further down.
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActivityN extends BaseFragmentActivity implements View.OnTouchListener, HomeLoadListener {

    /**
     * Value of focusArea for the category grid; the galleries use the bare values 1 (recommend)
     * and 2 (history) throughout.
     */
    private static final int FOCUS_GAME_TYPE = 0;
    /**
     * Last list passed to showCategories, kept static so other classes can read it.
     */
    public static List<CategoryEntity> categoryList;
    /**
     * When true, onResume reloads played games; showPlayed sets it back to false once the adapter
     * is filled.
     */
    public static boolean isPlayedRefresh = false;
    /**
     * Region that owns focus: 0 grid, 1 recommend gallery, 2 history gallery. Because it is
     * static, a new instance starts in whatever region the last one left, and initViews ends by
     * applying that value.
     */
    public static int focusArea = 1;
    /**
     * When true, onResume fetches the message list again.
     */
    public static boolean isResumeRefresh = false;
    /**
     * Written only by updateNetworkIcon; true when the inherited network type is mobile.
     */
    public static boolean isMobileNetwork = false;
    AppDialog exitDialog;
    GridView gameTypeGrid;
    GameTypeAdapter gameTypeAdapter;
    TellanorGallery1 recommendGallery;
    TellanorGallery1 historyGallery;
    String currentText;
    int currentIndex = 0;
    /**
     * Starting selection halfway through the int range, so the gallery selection sits far from
     * index 0; showRecommend rounds it to a multiple of the list size.
     */
    int recommendCenter = Integer.MAX_VALUE / 2;
    /**
     * Same starting point for the history gallery, rounded in showPlayed.
     */
    int playedCenter = Integer.MAX_VALUE / 2;
    /**
     * Bitmask of control keys held right now: handleKeyEvent ORs a key's bit in on ACTION_DOWN and
     * clears it on any other action.
     */
    private int keyState = 0;
    HotGameAdapter hotGameAdapter;
    private PageSwitchReceiver changeGameTypeReceiver;
    private UserPreferences userManager;
    private PreferenceStore homeCache;
    private FinalBitmap bitmapLoader;
    TextView userNameText;
    private TextView userIdText;
    private TextView userGcoinText;
    private TextView userCoinText;
    TextView recommendSelectFlagText;
    private TextView userLevelText;
    /**
     * Number of recommend entries last shown, used for the 1/N counter text.
     */
    int recommendCount = 0;
    /**
     * The history gallery is padded with placeholder entries up to this count.
     */
    private final int playedMinCount = 9;
    PlayedAdapter playedAdapter;
    // 推荐
    private AsyncTask<String, Integer, List<RecommendEntity>> recommendTask;
    // 游戏分类列表
    private AsyncTask<String, Integer, List<CategoryEntity>> gamecatTask;
    // 异步请求历史玩过的游戏
    private AsyncTask<String, Integer, List<PlayedEntity>> playedTask;
    private RoundImageView userIconView;
    private Animation userInfoTipsAnim;
    private ImageView userInfoTipsImage;
    private ImageView toUserSetTipsImage;
    private Animation toUserSetRoteAnim;

    /**
     * Counts detections of the four-key combination; settings open when it reaches 2, and
     * openSettings resets it.
     */
    private int exitPressCount = 0;

    /**
     * Drawn left of the user name for VIP users; bounds are set once in onCreate because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable vipNameIcon;
    private Drawable svipNameIcon;
    private ShowHideReceiver conversionReceiver;
    private ImageView netStatusIcon;
    private TextView recommendTipsText;
    private TextView historyTipsText;
    private RefreshReceiver userDataReceiver;
    TextView recommendItemTitle;
    TextView recommendItemContent;
    private LinearLayout recommendTipsLayout;

    /**
     * Control keys recorded on each ACTION_UP; checkSecretCode compares them when there are
     * exactly 11, and only control key 16384 empties the list.
     */
    private List<Integer> keyCodeHistory = new ArrayList<Integer>();
    ImageView messageUnreadFlag;
    AppDialog gameListDialog;

    /**
     * Listener and handler fields are created during field initialization with a reference to this
     * activity, before onCreate runs; initViews attaches them to the views.
     */
    AdapterView.OnItemClickListener gridItemClick = new GameItemClickListener(this);

    AdapterView.OnItemClickListener galleryPlayedClick = new PlayedItemClickListener(this);

    /**
     * Receives message 1 200 ms after showPlayed fills the history gallery.
     */
    Handler playedHandler = new MainHandler(this);

    /**
     * Receives message 1 100 ms after DPAD_DOWN while focus is on the recommend gallery.
     */
    Handler recommendHandler = new MainRefreshHandler(this);

    AdapterView.OnItemClickListener galleryRecommendClick = new RecommendItemClickListener(this);

    /**
     * Opens the user settings screen, passing isFromConversion in the "toconver" extra; called for
     * Menu, for control key 16 and for DPAD_UP while the grid has focus.
     */
    void openUserSet(boolean isFromConversion) {
        Intent intent = new Intent(this, UserSetActivity.class);
        intent.putExtra("toconver", isFromConversion);
        startActivity(intent);

        // Replaces the default transition with custom enter and exit animations; it has to follow
        // startActivity to take effect.
        this.overridePendingTransition(R.anim.override_up_to_down1, R.anim.override_down_to_up);
    }

    /**
     * Order matters: the VIP icons, homeCache and userManager are all set before initViews,
     * because initViews calls refreshUserInfo, which reads userManager and the icons, and
     * loadCachedData reads homeCache.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // While the application is flagged as in the background, BindWxActivity is started on top
        // with its app icon hidden.
        if (TellanorApplication.isInBackground) {
            Intent mIntent = new Intent(this, BindWxActivity.class);
            mIntent.putExtra("show_wx_app_icon", false);
            startActivity(mIntent);
        }

        // Screen size and density are stored in application-wide statics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        TellanorApplication.screenWidth = dm.widthPixels;
        TellanorApplication.screenHeight = dm.heightPixels;
        TellanorApplication.screenDensity = dm.density;

        // Resets the welcome flag and opens the analytics level "5-Main", which onDestroy closes.
        WelcomeBaseActivity.isStartupDone = false;
        UMGameAgent.startLevel("5-Main");

        vipNameIcon = getResources().getDrawable(R.drawable.vip_name_icon);
        vipNameIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),
                getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));

        svipNameIcon = getResources().getDrawable(R.drawable.svip_name_icon);
        svipNameIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),
                getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));

        // 初始化本地缓存
        homeCache = new PreferenceStore(this, UserPreferences.getInstance(this)
                .getUserId() + "home_cache_data");

        // Receiver for user data refresh broadcasts; it is registered outside registerReceivers
        // and is the only receiver null-checked in onDestroy.
        userDataReceiver = new RefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tellanor.client.freshuserdata");
        registerReceiver(userDataReceiver, filter);

        userManager = UserPreferences.getInstance(this);

        initViews();

        // Shows whatever is cached and starts the three background loads.
        loadCachedData();

        // Below API 16 the user only sees a prompt to update Android; startup continues.
        if (android.os.Build.VERSION.SDK_INT < 16) {
            GlToast dz1 = GlToast.makeText(this, R.string.dialog_android_update_prompt, 1);
            dz1.setGravity(Gravity.CENTER, 0, 0);
            dz1.show();
        }

        // Starts device discovery, then asks the line-up manager for the running game.
        TellanorDiscoveryHelper.getInstance().start(this);
        LineUpManager.getInstance().requestRunningGame(false);

        // Fetches the message list, with MainStatusListener receiving the result.
        AppUtils2.fetchMessageList(this, new MainStatusListener(this));

        // When the stored app exception flag is set, region status is refreshed and the line-up
        // manager is initialized with this activity.
        if (UserPreferences.getInstance(this).isAppException()) {
            LineUpManager.getInstance().refreshRegionStatus();
            LineUpManager.getInstance().init(this);
        }
    }

    /**
     * The two receivers from registerReceivers are unregistered without a null check, which relies
     * on initViews having registered them in onCreate.
     */
    @Override
    protected void onDestroy() {
        UMGameAgent.finishLevel("5-Main");
        unregisterReceiver(changeGameTypeReceiver);
        unregisterReceiver(conversionReceiver);
        if (userDataReceiver != null) {
            unregisterReceiver(userDataReceiver);
        }
        super.onDestroy();
    }

    /**
     * Key-down and key-up both go to handleKeyEvent, which needs both to keep keyState in step. It
     * returns true for every event, so no key reaches the default Activity handling, Back
     * included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyEvent(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return handleKeyEvent(keyCode, event);
    }

    @Override
    protected void onPause() {
        UMGameAgent.onPause(this);
        super.onPause();
    }

    /**
     * Refreshes what can change while another screen is on top: the settings tip, user info,
     * played games if flagged, messages if flagged, the avatar and the debug logging switch.
     */
    @Override
    protected void onResume() {
        // Once usersetCount is above 4 the rotating tip is hidden; at exactly 4, updateFocusState
        // hides it the next time the grid becomes active.
        if (userManager.getUsersetCount() > 4) {
            toUserSetTipsImage.clearAnimation();
            toUserSetTipsImage.setVisibility(View.GONE);
        }

        refreshUserInfoQuietly();

        if (isPlayedRefresh) {
            loadPlayedGames();
        }

        if (isResumeRefresh) {
            AppUtils2.fetchMessageList(this, new MainUpdateListener(this));
        }
        refreshUserInfo();
        UMGameAgent.onResume(this);

        AppUtils2.setUserBackground(this, userIconView);
        bitmapLoader.display(userIconView, userManager.getAvatar());

        // The debug flag comes from a private preferences file (mode 0 is MODE_PRIVATE) and
        // defaults to false; it switches both loggers and the analytics debug mode together.
        Logger2.isDebug = getSharedPreferences("set_xml_20150730", 0).getBoolean("is_dubug", false);
        MyLog.setEnable(Logger2.isDebug);
        MobclickAgent.setDebugMode(Logger2.isDebug);

        super.onResume();
    }

    /**
     * The index is ignored; the left stick always gets a new ArrowKeyJoystickListener bound to
     * this activity.
     */
    @Override
    public JoystickView.OnJoystickMoveListener LeftJoyStickListener(int index) {
        return new ArrowKeyJoystickListener(this);
    }

    /**
     * The right stick always gets a NoopJoystickListener, whatever the index.
     */
    @Override
    public JoystickView.OnJoystickMoveListener RightJoyStickListener(int index) {
        return new NoopJoystickListener(this);
    }

    @Override
    public void onStage(int stage) {
    }

    /**
     * On init, requests details for the server the user selected, then redraws the network icon.
     */
    @Override
    public void onInit() {
        LineUpManager.getInstance().requestRegionDetail(UserPreferences
                .getInstance(this).getSelectServer());
        updateNetworkIcon();
    }

    @Override
    public void onError(int errorCode,int taskTag) {
    }

    /**
     * Turns off the stored on-screen gamepad setting.
     */
    @Override
    public void onSwitch() {
        UserPreferences.getInstance(this).setShowGamePad(false);
    }

    /**
     * Pressing Y sends the same conversion broadcast as control key 32768, and this activity's own
     * conversionReceiver listens for it.
     */
    @Override
    public void onYUp(int navState) {
        // 发送消息
        sendBroadcast(new Intent("cn.tellanor.to_conversion"));
        super.onYUp(navState);
    }

    /**
     * Moves focusArea to the touched region. For a gallery that already owns focus it returns
     * false, so the gallery handles the touch itself; otherwise the event goes to the base class
     * onTouchEvent, which skips this class's override and its gamepad switch check.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.game_type_gridview:
                {
                    focusArea = FOCUS_GAME_TYPE;
                    hotGameAdapter.setFoucse(false);
                    gameTypeGrid.setFocusable(true);
                    // If the grid takes focus the state is applied once; if not, the flags are set
                    // and focus is requested again, with the selection reset to item 0.
                    boolean result = gameTypeGrid.requestFocus();
                    if (result) {
                        gameTypeAdapter.setParentIsSelect(true);
                        focusArea = FOCUS_GAME_TYPE;
                        updateFocusState();
                        break;
                    }
                    gameTypeAdapter.setParentIsSelect(true);
                    gameTypeGrid.requestFocus();
                    gameTypeAdapter.setParentIsSelect(true);
                    focusArea = FOCUS_GAME_TYPE;
                    updateFocusState();
                    gameTypeGrid.requestFocus();
                    gameTypeGrid.setSelection(0);
                }
                break;
            case R.id.recommandgallery:
                {
                    if (focusArea == 1) {
                        return false;
                    }
                    gameTypeGrid.setFocusable(false);
                    focusArea = 1;

                    gameTypeAdapter.setParentIsSelect(false);
                    
                    hotGameAdapter.setFoucse(true);
                    recommendGallery.requestFocus();
                    updateFocusState();
                    gameTypeGrid.clearFocus();
                }
                break;
            case R.id.historygallery:
                {
                    if (focusArea == 2) {
                        return false;
                    }
                    gameTypeGrid.setFocusable(false);
                    focusArea = 2;
                    // Unlike the recommend case, the grid's parent highlight is not cleared here;
                    // updateFocusState clears it through clearParentSelect.
                    historyGallery.requestFocus();
                    hotGameAdapter.setFoucse(false);
                    playedAdapter.setFoucse(true);
                    updateFocusState();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Stores the list in the static categoryList even when it is null or empty, but passes only a
     * non-empty list to the adapter, so an empty result keeps the previous grid contents. Focus is
     * pulled to the recommend gallery before and after, and the grid's parent highlight is
     * cleared.
     */
    protected void showCategories(List<CategoryEntity> categories) {
        recommendGallery.requestFocus();
        categoryList = categories;
        updateFocusState();
        if (categories != null && categories.size() > 0) {
            gameTypeAdapter.setmData(categories);
        }
        clearParentSelect();
        recommendGallery.requestFocus();
    }

    /**
     * A touch turns the gamepad switch on when getSupportGamepad() returns 2 and the switch is
     * off; it never turns it off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (userManager.getSupportGamepad() == 2 && !userManager.isGamePadSwitch()) {
            userManager.setGamePadSwitch(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * data must not be null. An empty list leaves the section hidden and all state untouched;
     * otherwise the section appears, the counter reads 1/N and focus moves to the recommend
     * gallery.
     */
    final void showRecommend(List<RecommendEntity> data) {
        if (data.isEmpty()) {
            return;
        }
        findViewById(R.id.recommand).setVisibility(View.VISIBLE);
        recommendCount = data.size();
        recommendSelectFlagText.setText("1/" + recommendCount);
        // Rounds the centre down to a multiple of the list size, since abs(0 - r) is just the
        // non-negative remainder r. With 1073741823 and 5 items the remainder is 3, so the centre
        // becomes 1073741820; the result is stored back, and the next call starts from it.
        recommendCenter = recommendCenter - Math.abs(0 - (recommendCenter % data.size()));
        hotGameAdapter.setmData(data);
        // Gallery and adapter get the same position, so the highlighted item matches the
        // selection.
        recommendGallery.setSelection(recommendCenter);
        hotGameAdapter.setSelect(recommendCenter);
        focusArea = 1;
        updateFocusState();
    }

    /**
     * A null or empty list becomes one placeholder with game id -1, and any list shorter than
     * playedMinCount is padded with more placeholders, so the gallery always gets at least 9
     * entries. The padding is added to the list that was passed in.
     */
    final void showPlayed(List<PlayedEntity> data) {
        if (data == null || data.size() == 0) {
            data = new ArrayList<PlayedEntity>();
            PlayedEntity played = new PlayedEntity();
            played.setGame_id(-1);
            data.add(played);
        }

        findViewById(R.id.history).setVisibility(View.VISIBLE);

        if (data == null || data.size() == 0) {
            return;
        }

        int playedCount = data.size();
        // Example: 3 played games get 6 placeholders, giving 9 entries.
        if (playedCount < playedMinCount) {
            for (int i = playedCount; i < playedMinCount; i++) {
                PlayedEntity played = new PlayedEntity();
                played.setGame_id(-1);
                data.add(played);
            }
        }

        // Same rounding as in showRecommend; with 1073741823 and 9 entries the remainder is 0, so
        // the centre stays unchanged.
        playedCenter = playedCenter - Math.abs(0 - (playedCenter % data.size()));
        playedAdapter.setmData(data);
        // Clears the flag so onResume does not reload until another class sets it again.
        isPlayedRefresh = false;
        historyGallery.setSelection(playedCenter);
        // The history highlight is kept only when the history gallery already owns focus.
        if (focusArea != 2) {
            playedAdapter.setFoucse(false);
        }

        playedHandler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Looks up and configures every view. The views that refreshUserInfo reads are found before it
     * is called near the end, and all three adapters exist before updateFocusState runs last.
     */
    private void initViews() {
        messageUnreadFlag = (ImageView) findViewById(R.id.message_unread_flag);
        initExitDialog();
        // Registered during onCreate, which lets onDestroy unregister them unconditionally.
        registerReceivers();

        // The tips panel under the recommend gallery gets a width scaled from the screen width.
        int recommendWidth = (int) AppUtils2.scaleByWidth(2.86F);
        recommendTipsLayout = (LinearLayout) findViewById(R.id.recommendgallery_tips);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendTipsLayout.getLayoutParams();
        layoutParams.width = recommendWidth;
        recommendTipsLayout.setLayoutParams(layoutParams);
        recommendItemTitle = (TextView) findViewById(R.id.recommend_item_title_tv);
        recommendItemContent = (TextView) findViewById(R.id.recommend_item_content_tv);
        findViewById(R.id.key_tips_tv).setOnClickListener(new KeyPressClickListener(this));

        userLevelText = (TextView) findViewById(R.id.userlevel_tv);
        userLevelText.setTextSize(AppUtils2.pxToSp(this, AppUtils2.scaleByWidth(1280.0F) * 16.0F));

        userIdText = (TextView) findViewById(R.id.user_id_tv);
        userIdText.setText(String.format(getString(R.string.user_id_lable), userManager.getUserId()));

        netStatusIcon = (ImageView) findViewById(R.id.netstatus_icon);
        updateNetworkIcon();

        userInfoTipsAnim = AnimationUtils.loadAnimation(this,
                R.anim.to_userset_tips_anim);
        userInfoTipsImage = (ImageView) findViewById(R.id.user_info_tips_img);

        toUserSetTipsImage = (ImageView) findViewById(R.id.to_userset_tips);
        toUserSetRoteAnim = AnimationUtils.loadAnimation(this, R.anim.touserset_rote_anim);

        findViewById(R.id.user_info_layout).setOnClickListener(new ToggleClickListener(this));

        // Both sections stay hidden until showRecommend or showPlayed has data; showPlayed always
        // reveals its section, even with no games.
        findViewById(R.id.recommand).setVisibility(View.GONE);
        findViewById(R.id.history).setVisibility(View.GONE);

        userIconView = (RoundImageView) findViewById(R.id.user_icon);
        bitmapLoader = FinalBitmap.create(this);
        // FinalBitmap loads the avatar asynchronously; onResume displays it again, so a changed
        // avatar shows up after returning.
        AppUtils2.setUserBackground(this, userIconView);
        // 加载头像
        bitmapLoader.display(userIconView, userManager.getAvatar());
        recommendSelectFlagText = (TextView) findViewById(R.id.recommend_select_flag_tv);
        // 游戏分类
        gameTypeAdapter = new GameTypeAdapter(this);

        userCoinText = (TextView) findViewById(R.id.user_coin_tv);
        userCoinText.setTextSize(AppUtils2.pxToSp(this, AppUtils2.scaleByWidth(1280.0F) * 16.0F));
        userGcoinText = (TextView) findViewById(R.id.user_gcoin_tv);
        userGcoinText.setTextSize(AppUtils2.pxToSp(this, AppUtils2.scaleByWidth(1280.0F) * 16.0F));

        userNameText = (TextView) findViewById(R.id.user_name_tv);

        recommendTipsText = (TextView) findViewById(R.id.recommend_tips_tv);
        recommendTipsText.setTextSize(AppUtils2.pxToSp(this, AppUtils2.scaleByWidth(1280.0F) * 20.0F));

        historyTipsText = (TextView) findViewById(R.id.history_tips_tv);
        historyTipsText.setTextSize(AppUtils2.pxToSp(this, AppUtils2.scaleByWidth(1280.0F) * 20.0F));

        refreshUserInfo();


        gameTypeGrid = (GridView) findViewById(R.id.game_type_gridview);
        // Negative horizontal spacing, so neighbouring category cells overlap by the scaled
        // amount.
        gameTypeGrid.setHorizontalSpacing((int) (0.0F - AppUtils2.scaleSize(24.0F)));

        gameTypeGrid.setOnItemClickListener(gridItemClick);
        gameTypeGrid.setAdapter(gameTypeAdapter);
        // The grid stays unfocusable until focusArea becomes 0.
        gameTypeGrid.setFocusable(false);
        gameTypeGrid.setOnItemSelectedListener(new CategorySelectListener(this));

        // 推荐的gallery
        recommendGallery = (TellanorGallery1) findViewById(R.id.recommandgallery);

        recommendGallery.setCameraDistance(90.0F);

        recommendGallery.setClipChildren(true);
        recommendGallery.setOnTouchListener(this);

        // HotGameAdapter is given the gallery itself and starts highlighted, matching the default
        // focusArea of 1.
        hotGameAdapter = new HotGameAdapter(this, recommendGallery);

        recommendGallery.setOnItemClickListener(galleryRecommendClick);
        hotGameAdapter.setFoucse(true);
        recommendGallery.setAdapter(hotGameAdapter);
        recommendGallery.setOnItemSelectedListener(new BannerSelectListener(this));
        recommendGallery.setOnTouchListener(this);

        historyGallery = (TellanorGallery1) findViewById(R.id.historygallery);
        // 历史的游戏gallry
        playedAdapter = new PlayedAdapter(this, historyGallery);
        // The history gallery starts without a highlight.
        playedAdapter.setFoucse(false);
        historyGallery.setAdapter(playedAdapter);
        historyGallery.setOnItemClickListener(galleryPlayedClick);
        historyGallery.setOnTouchListener(this);

        // Applies the static focusArea, which an earlier instance may have left at another value.
        updateFocusState();
    }

    /**
     * Picks the status icon from the network type held by the base class. Only the mobile case
     * sets isMobileNetwork and calls handleMobileNetwork, and any type other than ethernet, mobile
     * or wifi shows the disconnected icon.
     */
    private void updateNetworkIcon() {
        isMobileNetwork = false;
        if (commonInfo == NetworkType.ETHERNET) {
            netStatusIcon.setImageResource(R.drawable.network_eth_icon);
        } else if (commonInfo == NetworkType.MOBILE) {
            isMobileNetwork = true;
            AppUtils2.handleMobileNetwork(this);
            netStatusIcon.setImageResource(R.drawable.network_3g_icon);
        } else if (commonInfo == NetworkType.WIFI) {

            netStatusIcon.setImageResource(R.drawable.network_wifi_icon);
        } else {
            netStatusIcon.setImageResource(R.drawable.network_disconnect_icon);
        }
    }

    /**
     * 获取缓存数据
     */
    private void loadCachedData() {

        // 游戏分类
        String cachedText = homeCache.getString("gamecat_list", "");
        // An empty string means nothing is cached. The cached object's "categories" array is
        // serialized again and parsed by fastjson; only org.json's JSONException is caught, and in
        // that case the cached categories are skipped.
        if (!"".equals(cachedText)) {
            try {
                JSONObject object = new JSONObject(cachedText);
                String json = object.getJSONArray("categories").toString();
                showCategories(com.alibaba.fastjson.JSON.parseArray(json, CategoryEntity.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 异步请求推荐、游戏分类和历史游戏
        if (recommendTask == null) {
           // Each loader shows its cached copy at once and then starts a background task; the null
           // checks stop the recommend and category tasks from starting twice.
           loadRecommends();
        }

        if (gamecatTask == null) {
            // The category task has no cache step of its own, because the cached categories were
            // shown above.
            gamecatTask = new CategoryLoadTask2(this);
            gamecatTask.execute();
        }

        if (playedTask == null) {
            loadPlayedGames();
        }

    }

    /**
     * Builds the exit confirmation dialog, with ExitClickListener2 on the OK button and
     * DismissClickListener on cancel.
     */
    private void initExitDialog() {
        exitDialog = new AppDialog(this);
        exitDialog.showDualButtonDialog(getString(R.string.exit_app), new ExitClickListener2(this),
                getString(R.string.dialog_ok), new DismissClickListener(this),
                getString(R.string.dialog_cancel));
    }

    /**
     * Both receivers hold this activity and are unregistered in onDestroy.
     */
    private void registerReceivers() {
        changeGameTypeReceiver = new PageSwitchReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tellanor.change_game_type");
        registerReceiver(changeGameTypeReceiver, filter);

        conversionReceiver = new ShowHideReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.tellanor.to_conversion");
        registerReceiver(conversionReceiver, intentFilter);
    }

    /**
     * Copies gift coins, exp, level, name and id from userManager into the panel. It must run
     * after initViews has found the text views and after onCreate has set bounds on the VIP icons.
     */
    private void refreshUserInfo() {
        userGcoinText.setText("     " + userManager.getGiftCoin() + "     ");
        userCoinText.setText("   " + userManager.getExp() + "   ");
        userLevelText.setText("" + userManager.getLevel());
        userNameText.setText(userManager.getNickname());
        userIdText.setText(String.format(getString(R.string.user_id_lable), userManager.getUserId()));
        // When isVipExpired() is false the name turns gold and gets vipNameIcon if isVipExpire()
        // is true, otherwise svipNameIcon; when it is true the icon is removed and the name is
        // white.
        if (!userManager.isVipExpired()) {
            userNameText.setCompoundDrawables((userManager.isVipExpire() ? vipNameIcon : svipNameIcon), null, null, null);
            userNameText.setTextColor(getResources().getColor(R.color.gold_coin_color));
        } else {
            userNameText.setCompoundDrawables(null, null, null, null);
            userNameText.setTextColor(getResources().getColor(R.color.White));
        }
        userNameText.setSelected(true);
        // The unread flag shows for any count above zero.
        int count = UserPreferences.getInstance(this).getMessageUnread();
        messageUnreadFlag.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 加载历史玩过的游戏
     */
    private void loadPlayedGames() {
        // 从历史缓存中加载
        String cachedText = homeCache.getString("played_games", "");
        // Cached games from the "games" array are shown at once; the task started below loads
        // fresh data.
        if (!"".equals(cachedText)) {
            try {
                JSONObject object = new JSONObject(cachedText);
                String json = object.getJSONArray("games").toString();
                showPlayed(com.alibaba.fastjson.JSON.parseArray(json, PlayedEntity.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 异步加载历史游戏
        playedTask = new PlayedLoadTask(this);
        playedTask.execute();
    }

    /**
     * Resets the combination counter, so the next opening again needs two detections.
     */
    private void openSettings() {
        exitPressCount = 0;
        startActivity(new Intent(this,SettingsActivity.class));
    }

    private void openSecretSettings() {
        startActivity(new Intent(this, SecretSettingsActivity.class));
    }

    /**
     * Runs only when exactly 11 released control keys are recorded. It opens
     * SecretSettingsActivity when entries 0 to 5 repeat the run 4, 2, 8 twice, entries 6 to 8 are
     * all 8192, and entries 9 and 10 are 256 and 512. A mismatch does nothing and leaves the list
     * as it is, so later keys push it past 11 and it is not checked again until control key 16384
     * clears it.
     */
    private void checkSecretCode() {
        if (keyCodeHistory != null) {
            if (keyCodeHistory.size() != 11) {
                return;
            }
        }
        else {
            return;
        }

        boolean verified = true;
        verified = verified && keyCodeHistory.get(0) == 4;
        verified = verified && keyCodeHistory.get(3) == 4;

        verified = verified && keyCodeHistory.get(1) == 2;
        verified = verified && keyCodeHistory.get(4) == 2;

        verified = verified && keyCodeHistory.get(2) == 8;
        verified = verified && keyCodeHistory.get(5) == 8;

        verified = verified && keyCodeHistory.get(6) == 8192;
        verified = verified && keyCodeHistory.get(7) == 8192;
        verified = verified && keyCodeHistory.get(8) == 8192;

        verified = verified && keyCodeHistory.get(9) == 256;
        verified = verified && keyCodeHistory.get(10) == 512;

        if (verified) {
            openSecretSettings();
        }
    }

    /**
     * Works on mapped control keys rather than raw key codes, since KeyMapper turns each event
     * into a bit value. Steps run in a fixed order: held-key tracking and the four-key
     * combination, key-up history, single-key actions, grid left/right, then the raw key code
     * switch. Every path returns true, and any exception is printed and swallowed.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        try {
            int keyId = KeyMapper.mapKey(event, this);
            int controlKey = KeyMapper.keyMap.get(keyId);
            int eventAction = event.getAction();

            {
                // After this, keyState is the set of keys held at this moment.
                if (eventAction == KeyEvent.ACTION_DOWN) {
                    keyState |= controlKey;
                } else {
                    keyState &= ~(controlKey);
                }
                // 四键同时按下两次打开设置
                if ((keyState & 0x100) != 0 &&
                        (keyState & 0x200) != 0 &&
                        (keyState & 0x4000) != 0 &&
                        (keyState & 0x2000) != 0) {
                    // Each event seen while all four bits are set adds one, including the key-down
                    // that completes the set; at 2 settings open and openSettings resets the
                    // count. Example: holding three keys and pressing the fourth twice counts 1
                    // then 2, so settings open on the second press.
                    exitPressCount++;
                    if (exitPressCount == 2) {
                        openSettings();
                    }
                    return true;
                }
            }

            if (eventAction == KeyEvent.ACTION_UP) {
                // Menu or control key 16 opens user settings on release and is not added to the
                // history.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU || controlKey == 16) {
                    openUserSet(false);
                    return true;
                }

                // Every other released key is appended, and only a size of exactly 11 triggers the
                // check.
                keyCodeHistory.add(Integer.valueOf(controlKey));
                if (keyCodeHistory.size() == 11) {
                    checkSecretCode();
                }
            }

            // Control key 4096 acts as confirm: on release it is replayed as ENTER through
            // handleConfirmKey, and its key-down is consumed with no action.
            if (controlKey == 4096) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    handleConfirmKey(new KeyEvent(event.getAction(),
                            KeyEvent.KEYCODE_ENTER));
                }
                return true;
            }

            // Control key 32 shows the exit dialog on every event it arrives with, down and up
            // alike, unlike KEYCODE_BACK below, which waits for release.
            if (controlKey == 32) {
                if (exitDialog == null) {
                    initExitDialog();
                }
                exitDialog.show();
                return true;
            }

            // Control key 32768 sends the conversion broadcast only when it is the only key held.
            // On release its bit is already cleared, so this fires on key-down.
            if (controlKey == 32768) {
                if (keyState == controlKey) {
                    sendBroadcast(new Intent("cn.tellanor.to_conversion"));
                }
            } else if (controlKey == 16384) {
                // Control key 16384 opens the line-up tips on release and empties the key history
                // on both down and up; no other step resets the history.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    openLineUpTips();
                }
                keyCodeHistory.clear();
                keyCodeHistory = new ArrayList<Integer>();
            }

            // While the grid has focus, control keys 256 and 512 become DPAD left and right for
            // the grid; in other areas they fall through to the key code switch.
            if (controlKey == 256) {
                if (focusArea == 0) {
                    dispatchFocusKey(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_LEFT));
                    return true;
                }
            } else if (controlKey == 512) {
                if (focusArea == 0) {
                    dispatchFocusKey(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_RIGHT));
                    return true;
                }
            }

            switch (keyCode) {
                // Back only shows the exit dialog on release; since true is returned, Back never
                // finishes the activity directly.
                case KeyEvent.KEYCODE_BACK: {
                    if (exitDialog == null) {
                        initExitDialog();
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        exitDialog.show();
                    }
                    break;
                }
                // Raw ENTER and DPAD_CENTER go to handleConfirmKey on both key-down and key-up.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    handleConfirmKey(event);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    dispatchFocusKey(event);
                    break;
                // DPAD_UP acts only on release: from the grid it opens user settings, from
                // recommend it moves to the grid, from history it moves to recommend.
                case KeyEvent.KEYCODE_DPAD_UP: {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (focusArea == 0) {
                            openUserSet(false);
                            break;
                        }
                        if (focusArea == 1) {
                            // If the grid refuses focus, its highlight is set first, and focus is
                            // requested again after updateFocusState has made it focusable.
                            boolean result = gameTypeGrid.requestFocus();
                            if (!result) {
                                gameTypeAdapter.setParentIsSelect(true);
                                gameTypeGrid.requestFocus();
                                focusArea = FOCUS_GAME_TYPE;
                                updateFocusState();
                                gameTypeGrid.requestFocus();
                            } else {
                                focusArea = FOCUS_GAME_TYPE;
                                updateFocusState();
                            }
                        } else if (focusArea == 2) {
                            focusArea = 1;
                            updateFocusState();
                        }
                    }
                    break;
                }

                // Recommend to history happens on key-down and grid to recommend on key-up. The
                // recommend check runs first, so one press from the grid stops at recommend: the
                // release sets focusArea to 1 after that check has already run.
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (focusArea == 1) {
                        boolean result = historyGallery.requestFocus();
                        if (!result) {
                            focusArea = 2;
                            updateFocusState();
                            historyGallery.requestFocus();
                        } else {
                            focusArea = 2;
                            updateFocusState();
                        }
                        recommendHandler.sendEmptyMessageDelayed(1, 100);
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (focusArea == 0) {
                            focusArea = 1;
                            updateFocusState();
                            gameTypeGrid.clearFocus();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 分等键盘方向键，move
     *
     * @param event
     */
    private void dispatchFocusKey(KeyEvent event) {
        // Forwards a left or right key to the current area's view after making sure that view has
        // focus. Only the grid case applies the focus state again, and an area outside 0 to 2
        // drops the key.
        switch (focusArea) {
            case 0: {
                if (!gameTypeGrid.hasFocus()) {
                    gameTypeGrid.requestFocus();
                }
                gameTypeGrid.dispatchKeyEvent(event);
                focusArea = FOCUS_GAME_TYPE;
                updateFocusState();
                break;
            }
            case 1: {
                if (!recommendGallery.hasFocus()) {
                    recommendGallery.requestFocus();
                }
                recommendGallery.dispatchKeyEvent(event);
                break;
            }
            case 2: {
                if (!historyGallery.hasFocus()) {
                    historyGallery.requestFocus();
                }
                historyGallery.dispatchKeyEvent(event);
                break;
            }
        }
    }

    /**
     * For the grid, a synthetic ENTER press is sent to the grid; if the grid consumes both halves
     * nothing more happens, otherwise the selected category opens through showGameList. With no
     * selection the grid is refocused and nothing opens. For either gallery, a synthetic
     * DPAD_CENTER press is left entirely to the gallery.
     */
    private void handleConfirmKey(KeyEvent event) {
        if (focusArea == FOCUS_GAME_TYPE) {
            if (!gameTypeGrid.hasFocus()) {
                gameTypeGrid.requestFocus();
            }
            boolean downResult = gameTypeGrid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_ENTER));
            boolean upResult = gameTypeGrid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_ENTER));
            int postion = gameTypeGrid.getSelectedItemPosition();
            if (AdapterView.INVALID_POSITION == postion) {
                gameTypeGrid.requestFocus();
            }
            // Example: downResult false, upResult true and position 3 give showGameList(3); both
            // results true return without opening anything.
            if (downResult && upResult || postion == AdapterView.INVALID_POSITION) {
                return;
            }
            showGameList(postion);
        }

        else if (focusArea == 1) {
            recommendGallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DPAD_CENTER));
            this.recommendGallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_CENTER));
        }

        else if (focusArea == 2) {
            historyGallery.dispatchKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            historyGallery.dispatchKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        }
    }


    /**
     * Does nothing while a game list dialog is already showing, and position 0 also requests the
     * running game first. A new dialog is built each time from the adapter's current data, and
     * showWithAnimation runs only if showGameListDialog did not already show it.
     */
    protected void showGameList(int postion) {
        if (gameListDialog != null && gameListDialog.isShowing()) {
            return;
        }
        if (postion == 0) {
            LineUpManager.getInstance().requestRunningGame(false);
        }
        gameTypeAdapter.setmSelectPostion(postion);
        gameListDialog = new AppDialog(this);

        GameListView view = new GameListView(this,
                gameTypeAdapter.getmData(), postion);
        gameListDialog.showGameListDialog(view);
        if (!gameListDialog.isShowing()) {
            gameListDialog.showWithAnimation();
        }
    }

    /**
     * Turns focusArea into view state: the active region becomes focusable and highlighted, and
     * the galleries are also enabled or disabled; the grid only has its focusability toggled. A
     * value other than 0, 1 or 2 just stops the tip animations.
     */
    final void updateFocusState() {
        // 系统焦点状态
        if (focusArea == 0) {
            gameTypeAdapter.setParentIsSelect(true);
            gameTypeGrid.setFocusable(true);

            recommendGallery.clearFocus();
            hotGameAdapter.setFoucse(false);
            recommendGallery.setFocusable(false);
            recommendGallery.setEnabled(false);

            historyGallery.clearFocus();
            playedAdapter.setFoucse(false);
            historyGallery.setFocusable(false);
            historyGallery.setEnabled(false);

            // Tip animations run only while the grid is active, and the user info tip starts only
            // if no animation is already attached.
            if (userInfoTipsImage.getAnimation() == null) {
                userInfoTipsImage.startAnimation(userInfoTipsAnim);
            }

            // The rotating settings tip shows while usersetCount is below 4 and is hidden from 4
            // onward.
            if (userManager.getUsersetCount() < 4) {
                if (toUserSetTipsImage.getVisibility() == View.GONE) {
                    toUserSetTipsImage.setVisibility(View.VISIBLE);
                    toUserSetTipsImage.startAnimation(toUserSetRoteAnim);
                }
            } else {
                toUserSetTipsImage.clearAnimation();
                toUserSetTipsImage.setVisibility(View.GONE);
            }
            return;
        }

        if (focusArea == 1) {
            clearParentSelect();
            historyGallery.setEnabled(false);
            historyGallery.setFocusable(false);
            historyGallery.clearFocus();
            playedAdapter.setFoucse(false);

            gameTypeAdapter.setParentIsSelect(false);

            gameTypeGrid.clearFocus();
            gameTypeGrid.setFocusable(false);

            recommendGallery.setEnabled(true);

            hotGameAdapter.setFoucse(true);
            recommendGallery.setFocusable(true);
            recommendGallery.requestFocus();

            userInfoTipsImage.clearAnimation();
            toUserSetTipsImage.clearAnimation();
            toUserSetTipsImage.setVisibility(View.GONE);
            return;
        }

        if (focusArea == 2) {
            clearParentSelect();
            historyGallery.setEnabled(true);
            historyGallery.setFocusable(true);
            historyGallery.requestFocus();
            playedAdapter.setFoucse(true);

            userInfoTipsImage.clearAnimation();
            toUserSetTipsImage.clearAnimation();
            toUserSetTipsImage.setVisibility(View.GONE);

            gameTypeGrid.clearFocus();
            gameTypeGrid.setFocusable(false);

            recommendGallery.clearFocus();
            recommendGallery.setFocusable(false);
            recommendGallery.setEnabled(false);
            hotGameAdapter.setFoucse(false);
        } else {
            userInfoTipsImage.clearAnimation();
            toUserSetTipsImage.clearAnimation();
            toUserSetTipsImage.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only the grid's parent highlight and leaves focus alone.
     */
    private void clearParentSelect() {
        gameTypeAdapter.setParentIsSelect(false);
    }

    /**
     * Shows cached recommends from the "recommends" array at once, then starts a new
     * RecommendLoadTask; like loadPlayedGames, each call starts another task.
     */
    public void loadRecommends() {
        // 获取缓存数据
        String cachedText = homeCache.getString("recommend_list", "");
        if (!"".equals(cachedText)) {
            try {
                JSONObject object = new JSONObject(cachedText);
                String json = object.getJSONArray("recommends").toString();
                showRecommend(com.alibaba.fastjson.JSON.parseArray(json, RecommendEntity.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        recommendTask = new RecommendLoadTask(this);
        recommendTask.execute();
    }

    /**
     * Runs refreshUserInfo and discards any exception, so a failure leaves the panel partly
     * updated without stopping the caller.
     */
    public void refreshUserInfoQuietly() {
        try {
            refreshUserInfo();
        } catch (Exception e) {

        }
    }
}
