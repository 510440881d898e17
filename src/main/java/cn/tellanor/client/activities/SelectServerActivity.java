/*
 * Shows the server list in a horizontal gallery, runs delay and bandwidth quick tests on the
 * servers, and stores the chosen server in user preferences. onCreate registers a receiver for
 * queue refresh broadcasts and requests region status. It starts a quick test on its own when the
 * stored select flag is below 2 or the IP has changed. A quick test filters the adapter's data
 * into limitServerEntities, starts one SingleServerTestThread per candidate and shows a progress
 * dialog. Results come back through the ServerListListener2 callbacks. The static
 * ServerSpeedTester.testing flag blocks clicks and new tests while it is set, and onDestroy clears
 * it.
 */
package cn.tellanor.client.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.ServerAdapter;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.ServerListListener2;
import cn.tellanor.client.view.ServerInfoLayout;
import cn.tellanor.client.view.ServerResultInfoLayout;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;
import com.tellanor.clientcore.GoogleAnalytics;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectServerActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener,
        ServerListListener2
{
    private Gallery serverGallery;
    private Intent intent;
    private TextView keyATips;
    private long lastClickTime = 0L;
    /**
     * Read from the launching intent. When true, selectServer finishes the activity right after
     * saving, and finishWithResult returns result code 999 instead of plainly finishing.
     */
    private boolean selectAfterBack = false;
    ServerAdapter adapter;

    cn.tellanor.client.utils.ServerSpeedTester serverTestManager;

    cn.tellanor.client.utils.UserPreferences userConfig;

    /**
     * Candidate servers for the current test round. filterServers rebuilds it, and
     * showBestServerDialog sorts it and cuts it to three.
     */
    List<ServerEntity> limitServerEntities;

    /**
     * Static, so every instance shares it, and it outlives the activity. onDestroy clears it, so
     * nothing from a closed screen stays in it.
     */
    public static HashMap<Integer, GlsNotify.GlsRegionStatus> regionStatusMap = new HashMap<Integer, GlsNotify.GlsRegionStatus>();

    private AdapterRefreshReceiver queueReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_server);
        intent = getIntent();
        selectAfterBack = intent.getBooleanExtra("select_server_after_back", false);
        // initViews assigns adapter and userConfig, so it must run before the userConfig reads in
        // the auto-test check below.
        initViews();
        serverTestManager = new cn.tellanor.client.utils.ServerSpeedTester(this, this);
        serverTestManager.cancelled = false;

        UMGameAgent.startLevel("4-selectregion");

        queueReceiver = new AdapterRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tellanor.freshserverqueue.action");
        // Paired with unregisterReceiver in onDestroy. Without that call the receiver would leak
        // with the activity.
        registerReceiver(queueReceiver, filter);
        
        cn.tellanor.client.utils.LineUpManager.getInstance().requestAllRegionStatus();

        // The flag is static, so a value left by an earlier instance would persist. Resetting it
        // here lets startQuickTest pass its guard.
        cn.tellanor.client.utils.ServerSpeedTester.testing = false;

        // Auto-test when selectServer has never stored flag 2, or when the stored IP-changed mark
        // is set.
        if (userConfig.getSelectServerFlag() < 2 || userConfig.isIpChanged()) {
            testing = true;
            startQuickTest(R.string.server_test_delay_tip);
        }

        limitServerEntities = new ArrayList<ServerEntity>();

        dialogShown = false;
    }

    @Override
    protected void onDestroy()
    {
        UMGameAgent.finishLevel("4-selectregion");
        unregisterReceiver(queueReceiver);
        regionStatusMap.clear();
        // Tells the tester and its static flags to stop, so a later instance does not see a test
        // still marked as running.
        serverTestManager.cancelled = true;
        cn.tellanor.client.utils.ServerSpeedTester.testing = false;
        cn.tellanor.client.utils.ServerSpeedTester.pingRunning = false;
        // Dismissed before super.onDestroy so the progress dialog window does not outlive the
        // activity.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        final int key = KeyMapper.mapKey(event, this);
        // KeyMapper turns the event into a mapped code. The four codes handled on key up are
        // consumed here on key down too, so their action fires only once, on release.
        switch (KeyMapper.keyMap.get(key))
        {
            case 16:
            case 32:
            case 8192:
            case 16384:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        final int key = KeyMapper.mapKey(event, this);
        // Mapped code 16 asks to confirm a quick test, 32 and 8192 leave the screen, and 16384
        // reruns the quick test with the sort tip.
        switch (KeyMapper.keyMap.get(key))
        {
            case 16:
                showQuickTestConfirm();
                break;
            case 32:
            case 8192:
                finishWithResult();
                break;
            case 16384:
                startQuickTest(R.string.server_sort_tip);
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clicks are ignored while any speed test is marked running.
        if (cn.tellanor.client.utils.ServerSpeedTester.testing)
            return;
        ServerEntity entity = adapter.getmData().get(position);
        Logger2.info("entity===>" + entity.toString());

        // A server whose status is not 1, or that has no connect host, cannot be tested or chosen.
        // The user gets a message instead.
        if (entity.getStatus() != 1 || entity.getConnectHoast() == null) {
            // With dialogShown set, the message is a dialog with a quick-test button. Otherwise
            // ServerUnavailableRunnable is posted.
            if (dialogShown) {
                final cn.tellanor.client.utils.AppDialog dialog = new cn.tellanor.client.utils.AppDialog(SelectServerActivity.this);
                dialog.showMessageDialog(getString(R.string.title_server_no_ping),
                        getString(R.string.text_server_no_ping),
                        new NoPingDialogClickListener(this, dialog),
                        getString(R.string.title_server_quick_test));
                dialog.show();
            } else {
                runOnUiThread(new ServerUnavailableRunnable(this));
            }
            return;
        }

        // 还没有带宽测试结果
        if (entity.getBandwidth() == 0) {
            // The delay test runs on a background thread, and the result returns through the
            // listener callbacks.
            testServer(entity);
            return;
        }

        // 带宽测试已完毕
        if (entity.getTestProgress() >= 100) {
            // Selects at once in three cases: the adapter is in test mode and this is not the
            // saved server, no selection has stored flag 2 yet, or the IP changed. Otherwise a
            // tested server opens its info dialog.
            if ((adapter.getIsTest() && userConfig.getSelectServer() != entity
                    .getId()) || userConfig.getSelectServerFlag() < 2 || userConfig.isIpChanged()) {
                selectServer(adapter.getmData().get(position));
                adapter.notifyDataSetChanged();
                return;
            } else {
                showServerInfoDialog(view, position);
                return;
            }
        }

        // Servers with a bandwidth but progress below 100 also get the info dialog.
        showServerInfoDialog(view, position);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        // Moving the gallery clears test mode, so a later click on a fully tested, saved server
        // opens its info dialog instead of selecting it again.
        adapter.setIsTest(false);
        adapter.setmSelectPostion(arg2);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
    }

    /**
     * Builds a dialog for one server with test and select buttons and bouncing arrows. The gallery
     * item's press-A tip is hidden while the dialog is open, and the cancel and dismiss listeners
     * handle it afterwards.
     */
    private void showServerInfoDialog(View rootLayout, int position)
    {
        final ImageView keyTips = (ImageView) rootLayout.findViewById(R.id.bottom_press_a_tips);
        final ServerEntity entity = adapter.getmData().get(position);
        final Dialog dialog = new Dialog(this, R.style.SelectServerDialog);
        final ServerInfoLayout content = new ServerInfoLayout(this);
        content.setPadding(2, 0, 0, 0);
        content.setScale();
        content.setData(entity);

        dialog.setContentView(content);
        dialog.setOnKeyListener(new cn.tellanor.client.utils.DialogKeyListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new KeyTipsCancelListener(this, keyTips));
        dialog.setOnDismissListener(new KeyTipsDismissListener(this, keyTips));

        // A Dialog keeps a single key listener, so this call replaces the DialogKeyListener set
        // above. Keys go to ServerInfoKeyListener.
        dialog.setOnKeyListener(new ServerInfoKeyListener(this, entity, dialog));
        LinearLayout mSelect = (LinearLayout) content
                .findViewById(R.id.test_select_relative_layout);
        final ImageView mTestImage = (ImageView) content.findViewById(R.id.test_image_view);
        final ImageView mSelectImage = (ImageView) content.findViewById(R.id.select_image_view);
        final ImageView leftAImageView = (ImageView) content.findViewById(R.id.server_left_arrows);
        final ImageView rightAImageView = (ImageView) content.findViewById(R.id.server_right_arrows);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.server_select_bg);
        Bitmap bitmaparrows = BitmapFactory.decodeResource(getResources(),
                R.drawable.server_left_arrows);
        // The widths are ints, so the division is integer before it becomes a float. For example,
        // a 162 px background and a 40 px arrow give (162-40)/4 = 30 px of travel.
        float left = (bitmap.getWidth() - bitmaparrows.getWidth()) / 4;
        // Each arrow slides between X+left and X-left (the right arrow the other way). It reverses
        // every 500 ms and repeats without end, since -1 is Animation.INFINITE.
        TranslateAnimation animation = new TranslateAnimation(leftAImageView.getX() + left,
                leftAImageView.getX() - left, leftAImageView.getY(), leftAImageView.getY());
        animation.setDuration(500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        leftAImageView.startAnimation(animation);

        TranslateAnimation animation2 = new TranslateAnimation(rightAImageView.getX() - left,
                rightAImageView.getX() + left, rightAImageView.getY(), rightAImageView.getY());
        animation2.setDuration(500);
        animation2.setRepeatCount(-1);
        animation2.setRepeatMode(Animation.REVERSE);
        rightAImageView.startAnimation(animation2);
        keyTips.setVisibility(View.GONE);
        mSelect.setVisibility(View.VISIBLE);
        mTestImage.setVisibility(View.VISIBLE);
        mTestImage.setOnClickListener(new ServerDialogClickListener(this, dialog, entity));

        mSelectImage.setVisibility(View.VISIBLE);
        mSelectImage.setOnClickListener(new ServerSelectClickListener3(this, entity, dialog));

        // The server already saved with flag 2 cannot be selected again. Its select button is
        // greyed and unclickable, and the right arrow is hidden.
        if (entity.getId() == userConfig.getSelectServer() && userConfig.getSelectServerFlag() > 1) {
            mSelectImage.setImageResource(R.drawable.server_right_invalid);
            mSelectImage.setClickable(false);
            rightAImageView.setVisibility(View.GONE);

        } else {
            mSelectImage.setClickable(true);
        }

        dialog.show();
    }

    boolean testing;

    void testServer(ServerEntity entity1)
    {
        // Runs on a new plain thread rather than the UI thread. Its result reaches the UI only
        // through the posted runnables in the callbacks.
        Thread thread = new Thread(new DelayTestRunnable(this, entity1));
        thread.start();
    }

    /**
     * Rebuilds limitServerEntities from the adapter's data. An empty or null list leaves it empty.
     */
    void filterServers(ServerTestStage stage)
    {
        if (limitServerEntities == null)
            limitServerEntities = new ArrayList<ServerEntity>();
        limitServerEntities.clear();
        List<ServerEntity> list = adapter.getmData();
        if (list == null || list.size() == 0)
            return;
        switch (stage) {
            // First stage keeps every server whose status is 1.
            case NONE:
                for (int i = 0; i < list.size(); i++) {
                    ServerEntity entity = list.get(i);
                    if (1 == entity.getStatus()) {
                        limitServerEntities.add(entity);
                    }
                }
                break;
            case BANDWIDTH:
                for (int i = 0; i < list.size(); i++) {
                    ServerEntity entity = list.get(i);
                    // Bandwidth stage keeps status-1 servers with a host and a delay above 0 and
                    // at most maxDelay. For example, delays 20, 35 and 60 keep only two, which is
                    // fewer than three, so the fallback below runs.
                    if (1 == entity.getStatus() && entity.getConnectHoast() != null && entity.getDelay() != 0 && entity.getDelay() <= maxDelay) {
                        limitServerEntities.add(entity);
                    }
                }
                if (limitServerEntities.size() < 3) {
                    limitServerEntities.clear();
                    // The fallback sorts the list returned by getmData by DelayComparator. It then
                    // takes up to three status-1 servers with delay at most fallbackMaxDelay, so
                    // 20, 35 and 60 all pass.
                    Collections.sort(list, new DelayComparator(this));
                    for (int i = 0; i < list.size(); i++) {
                        ServerEntity entity = list.get(i);
                        if (i != 3 && 1 == entity.getStatus() && entity.getDelay() <= fallbackMaxDelay) {
                            limitServerEntities.add(entity);
                            if (limitServerEntities.size() == 3) {
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    void startQuickTest(int postfixTipRid)
    {
        // Does nothing while a test is marked running, or when no server has status 1.
        if (!cn.tellanor.client.utils.ServerSpeedTester.testing) {
            filterServers(ServerTestStage.NONE);
            if (limitServerEntities.size() > 0) {
                // The round count from the tester becomes the progress maximum. The loading dialog
                // appears only when it is above 0.
                updateTestProgress(serverTestManager.roundCount, postfixTipRid);
                pendingCount = 0;
                // Set before any thread starts, so the threads begin with the running state
                // already in place.
                cn.tellanor.client.utils.ServerSpeedTester.pingRunning = true;
                for (int i = 0; i < limitServerEntities.size(); i++) {
                    ServerEntity entity = limitServerEntities.get(i);
                    // pendingCount ends equal to the number of threads started, one per candidate.
                    pendingCount++;
                    new SingleServerTestThread(this, entity).start();
                }
            }
        }
    }

    void updateTestProgress(int rounds, int postfixTipRid)
    {
        // testTip comes from the loading dialog, and that dialog is only created when rounds is
        // above 0. Keeping setText inside this branch means testTip has been assigned. A tip id of
        // 0 keeps the dialog's own text.
        if (rounds > 0) {
            beginTestWithProgress(rounds);
            if (postfixTipRid > 0) {
                testTip.setText(postfixTipRid);
            }
        }
    }

    @Override
    public void onReset()
    {
    }

    // 选中服务器，将服务器信息保存到配置文件中
    void selectServer(ServerEntity entity2)
    {
        if (entity2 == null)
            return;

        Logger2.info("entity2.getBandKbps()==>" + entity2.getBandKbps());
        GoogleAnalytics.SendEvent("SelectServer", "SelectServer ID:" + entity2.getId(), "SelectServer Name:" + entity2.getName(), entity2.getBandKbps());
        // Flag 2 is the value that onCreate and onItemClick compare against to decide whether a
        // selection exists.
        userConfig.setSelectServerFlag(2);
        userConfig.setPingDelay(entity2.getDelay());
        userConfig.setSelectServer(entity2.getId());
        userConfig.setSelectServerName(entity2.getName());
        Logger2.info("mEntity.getGsm_addr()==》" + entity2.getGsm_addr());
        userConfig.setGsm(entity2.getGsm_addr());
        userConfig.setGsmPort(entity2.getGsm_port());
        userConfig.setBandWidth((float) entity2.getBandKbps());
        userConfig.setTestTime(System.currentTimeMillis());
        // Clearing this mark stops the next onCreate from auto-testing unless the flag is below 2.
        userConfig.setIpChanged(false);
        if (selectAfterBack) {
            finish();
        }
    }

    final void showQuickTestConfirm()
    {
        // No confirm dialog while a test is running. Initial focus goes to the cancel button.
        if (cn.tellanor.client.utils.ServerSpeedTester.testing)
            return;
        final cn.tellanor.client.utils.AppDialog dialog = new cn.tellanor.client.utils.AppDialog(this);
        dialog.showConfirmDialog(getString(R.string.title_server_quick_test),
                getString(R.string.msg_server_quick_test),
                new QuickTestCancelListener(this, dialog),
                getString(R.string.btn_server_quick_cancel),
                new QuickTestConfirmListener(this, dialog),
                getString(R.string.ensure));

        dialog.findViewById(R.id.cancel_btn).requestFocus();
        dialog.show();
    }

    private void showLoadingDialog()
    {
        loadingDialog = new cn.tellanor.client.utils.AppDialog(SelectServerActivity.this);
        loadingDialog.setContentView(R.layout.layout_server_loading_phone);
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
        // progressBar and testTip are taken from this dialog each time it is built, so the values
        // used by updateTestProgress belong to the current dialog.
        progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progress_bar);
        progressBar.setMax(maxProgress);
        testTip = (TextView) loadingDialog.findViewById(R.id.test_tip);
        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.load_img);

        // The load_img background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();

        loadingDialog.show();
    }

    final void dismissLoadingDialog()
    {
        // testing and dialogShown are reset only when a dialog was actually showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            testing = false;
            dialogShown = false;
        }
    }

    final void saveTestAddresses(List<ServerEntity> entities)
    {
        Set<String> serverPingKeys = new HashSet<String>();
        for (int i = 0; i < entities.size(); i++) {
            ServerEntity entity = entities.get(i);
            if (1 == entity.getStatus() && entity.getDelay() > 0) {
                // Each key is the speed-test address, then '#', then the delay. Address A with
                // delay 25 gives "A#25". Only status-1 servers with a positive delay count.
                serverPingKeys.add(entity.getSpeed_test_addr() + "#" + entity.getDelay());
            }
        }
        // An empty set leaves the stored keys unchanged.
        if (serverPingKeys.size() > 0) {
            userConfig.setServerPingKeys(serverPingKeys);
        }
    }

    final void showBestServerDialog()
    {
        Logger2.debug("SelectServerActivity", "dialogServerResult() called mLimitServerEntity.size()=  " + limitServerEntities.size());
        // Sorted by BandwidthComparator, then cut from the end. Five candidates lose the last two,
        // leaving the first three in sorted order.
        Collections.sort(limitServerEntities, new BandwidthComparator(this));
        int maxShown = 3;
        while (limitServerEntities.size() > maxShown) {
            limitServerEntities.remove(limitServerEntities.size() - 1);
        }
        // bestIndex tracks the highlighted row and starts at the first row, which is marked
        // selected below.
        bestIndex = 0;

        final cn.tellanor.client.utils.AppDialog dialog = new cn.tellanor.client.utils.AppDialog(SelectServerActivity.this);
        dialog.setContentView(R.layout.layout_choose_best_server);
        RelativeLayout layoutRoot = (RelativeLayout) dialog.findViewById(R.id.layout_root);
        android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) layoutRoot
                .getLayoutParams();
        // The dialog takes 90 percent of the screen width. A 1280 px screen gives 1152 px.
        layoutParams.width = (int) (TellanorApplication.screenWidth * 0.9f);
        layoutRoot.setLayoutParams(layoutParams);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout_server);

        for (int i = 0; i < limitServerEntities.size(); i++) {
            ServerResultInfoLayout container = new ServerResultInfoLayout(this);
            Logger2.debug("ServerInfoLayout", limitServerEntities.get(i)
                    .toString());
            container.setData(limitServerEntities.get(i));
            // The row index is used as the view id, so the click listener can tell which server
            // row was pressed.
            container.getmRootLayout().setId(i);
            container.getmRootLayout().setClickable(true);
            container.getmRootLayout().setOnClickListener(new ServerSelectClickListener2(this, dialog));
            if (i == 0) {
                container.getmRootLayout().setSelected(true);
            }
            layout.addView(container);
        }

        // Keys in this dialog are handled by BestServerKeyListener, which receives the row
        // container and the dialog.
        dialog.setOnKeyListener(new BestServerKeyListener(this, layout, dialog));
        dialog.show();
    }

    final void showTestFailDialog()
    {
        Logger2.debug("SelectServerActivity", "DialogFail() called ");

        final cn.tellanor.client.utils.AppDialog dialog = new cn.tellanor.client.utils.AppDialog(this);
        // Offers cancel or retry after a failed quick test, with initial focus on cancel.
        dialog.showConfirmDialog(getString(R.string.title_server_quick_warning),
                getString(R.string.msg_server_quick_warning),
                new TestFailCancelListener(this, dialog),
                getString(R.string.btn_server_quick_cancel),
                new TestFailRetryListener(this, dialog),
                getString(R.string.btn_server_quick_retry));
        dialog.findViewById(R.id.cancel_btn).requestFocus();
        dialog.show();
    }

    final void finishWithResult()
    {
        if (!selectAfterBack) {
            Logger2.info("进入MAIN....");
            finish();
        } else {
            // Result code 999 with an empty intent is returned only when the screen was opened
            // with the select-after-back extra.
            Intent intent = new Intent();
            setResult(999, intent);
            finish();
        }
    }

    private void initViews() {
        serverGallery = (Gallery) findViewById(R.id.server_gallery);
        adapter = new ServerAdapter(this);
        serverGallery.setAdapter(adapter);
        serverGallery.setOnItemSelectedListener(this);
        serverGallery.setOnItemClickListener(this);
        userConfig = cn.tellanor.client.utils.UserPreferences.getInstance(this);
        keyATips = (TextView) findViewById(R.id.key_tips_a);
        // The on-screen tips trigger the same listener classes a remote key or click would use.
        keyATips.setOnClickListener(new SelectCurrentItemClickListener(this));

        TextView keyXTips = (TextView) findViewById(R.id.key_tips_x);
        keyXTips.setOnClickListener(new SortTipClickListener(this));

        TextView keyLBTips = (TextView) findViewById(R.id.key_tips_lt);
        keyLBTips.setOnClickListener(new ServerTestClickListener(this));

        TextView keyEscTips = (TextView) findViewById(R.id.key_tips_back);
        keyEscTips.setOnClickListener(new ServerRefreshClickListener(this));
    }

    /**
     * These fields are package-visible so the helper listener and runnable classes can read and
     * reset them.
     */
    cn.tellanor.client.utils.AppDialog loadingDialog = null;
    int testedCount = 0;
    int maxProgress = 0;
    ProgressBar progressBar = null;
    TextView testTip = null;

    private void beginTestWithProgress(int max)
    {
        // testedCount restarts at 0, so the dialog appears only when max is positive.
        testedCount = 0;
        maxProgress = max;
        if (maxProgress > testedCount) {
            showLoadingDialog();
        }
    }

    private int pendingCount = 0;

    /**
     * Delay limits for filterServers, in the same units as getDelay. The strict pass uses 40 and
     * the fallback uses 80.
     */
    private final int maxDelay = 40;
    private final int fallbackMaxDelay = 80;
    private final int minServerCount = 1;

    int bestIndex;

    /**
     * Chooses how onItemClick reports an unavailable server. onCreate and dismissLoadingDialog
     * reset it to false.
     */
    boolean dialogShown;

    @Override
    public void onMessageReceived(String msg)
    {
        cn.tellanor.client.utils.GlToast.makeText(this, msg, 1).show();
    }

    @Override
    public void onCodeReceived(int code)
    {
        // The listener callbacks below post their work with runOnUiThread, so view changes run on
        // the main thread whichever thread calls them.
        runOnUiThread(new MaskDelayTipRunnable(this, code));
    }

    @Override
    public void onServerTested(ServerEntity entity)
    {
        cn.tellanor.client.utils.ServerEntityNotifier.notifyUpdate(this, entity);
    }

    @Override
    public void onServerListLoaded(List<ServerEntity> regionEntities)
    {
        // Replaces the gallery's data directly, without posting to the UI thread.
        adapter.setmData(regionEntities);
    }

    @Override
    public void onRecommendedServers(List<ServerEntity> limitServerEntities)
    {
        runOnUiThread(new RefreshServerListRunnable(this,limitServerEntities));
        
    }

    @Override
    public void onRegionServers(List<ServerEntity> regionEntities)
    {
        runOnUiThread(new DelayTestDoneRunnable(this, regionEntities));
    }

    @Override
    public void onProvinceServers(List<ServerEntity> bandwidthSortedServers)
    {
        runOnUiThread(new BandwidthTestRunnable(this, bandwidthSortedServers));
    }

    @Override
    public void onFastestServers(List<ServerEntity> fastestServers)
    {
        runOnUiThread(new UpdateServerListRunnable(this, fastestServers));

    }

}
