/*
 * Drives the startup and welcome screen. onCreate loads preferences, registers the progress and
 * error receivers, builds the views and starts an update check with this activity as the listener.
 * The listener callbacks then fetch a channel logo, report device info and verify the selected
 * region, and continueStartup is reached through showPidLogo or the latency probe; startGuard lets
 * it run once until onStatusChanged clears the guard. A first-run user gets a pager of guide
 * images and a login-choice page, and flag files in the cache record what was seen. Subclasses
 * supply onWelcomeFinished for the case where no account binding is required.
 */
package cn.tellanor.client.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tellanor.client.adapters.ViewPagerAdapter;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StateListener;
import cn.tellanor.client.utils.UpdateListener;
import cn.tellanor.client.utils.UpdateManager;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.widgets.CirclePageIndicator;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.util.Util;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

/**
 * 
 * 启动与欢迎界面
 * 
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public abstract class WelcomeBaseActivity extends FinalActivity implements
		ViewPager.OnPageChangeListener, StateListener, UpdateListener
{
	
    /**
     * Stores the startup stage through setSelectServerFlag. The latency probe writes 2 when the
     * server answered and 1 when it did not, and fetchRegionInfo writes 1 when no server is
     * selected.
     */
    void setStartupStage(int stage) { this.settings.setSelectServerFlag(stage); }
    
	/**
	 * Probes ip:port by opening count TCP connections, each after a 100 ms pause and each limited
	 * to timeoutMs, so the calling thread is blocked for the whole run. Each attempt broadcasts a
	 * progress step. At the end the method sets the reachable flag and the startup stage, and
	 * calls continueStartup unless the activity is finishing.
	 */
	final void measureServerLatency(String ip, int port, int count, int timeoutMs) {
		final int loopCount = count;
		long maxLatency = 0;
        long totalLatency = 0;

        for (int i = 0; i < loopCount; i++) {
        	try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            Socket socket = new Socket();
            try {
            	socket.setTcpNoDelay(true);
                long startTime = System.currentTimeMillis();
                // A failed or timed-out connect throws and is only logged, so that attempt adds
                // nothing to totalLatency or maxLatency.
                socket.connect(new InetSocketAddress(ip, port), timeoutMs);
                long latency = System.currentTimeMillis() - startTime;
                maxLatency = Math.max(latency, maxLatency);
                Logger2.log(ip+"--《》《》《》《》《延迟"+latency);
                totalLatency += latency;
                socket.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
            
            Intent intent = new Intent("tellanor.update.server.progress");
    		// The progress step per attempt is the integer 100 / loopCount + 1; for a count of 4
    		// that is 26 per broadcast.
    		intent.putExtra("progress", 100 / loopCount + 1);
    		sendBroadcast(intent);

            
        }

        // Reachability rests only on a nonzero total. If every attempt fails, or count is 0 so the
        // loop never runs, the server counts as unreachable and stage 1 is stored.
        if (0 != totalLatency) {
            setStartupStage(2);
            serverReachable = true;
            
            Logger2.log("total==>"+totalLatency+"---ava>"+(int)((float)((1.0*totalLatency)/loopCount))+"    max"+maxLatency);
            if(!isFinishing())
            	continueStartup();
        }
        else
        {
            serverReachable = false;
            if(!isFinishing())
            {
                setStartupStage(1);
                continueStartup();
            }
        }
    }

    /**
     * Static, so it outlives this activity. When true, continueStartup goes straight to
     * enterMainScreen and showLoginChoice returns true without building any pages.
     */
    public static boolean isStartupDone = false;
	public static boolean isSingleMode = false;
	public static String defaultAccount = "";
	public static String defaultToken = "";

	public boolean canProceed = true;
	public boolean serverReachable = false;
	public RelativeLayout welcomeLayout;
	public RelativeLayout firstUserLayout;
	public ImageView welcomeIcon;
	public ImageView channelImg;
	private Button loginButton;
	private Button registerButton;
	private Button visitorButton;
	private Button bindButton;
	private FinalBitmap bitmapLoader;
	private ProgressBroadcastReceiver progressReceiver;
	private ErrorBroadcastReceiver errorDialogReceiver;
	private ProgressBar progressBar1;
	ProgressBar progressBar2;
	UpdateManager updateChecker;
	AppDialog loadFailDialog;
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private List<View> pageViews;
	/**
	 * Gate for continueStartup: 0 lets the next startup step run once, after which the value stays
	 * 1 until onStatusChanged resets it to 0.
	 */
	private int startGuard;
	private String errorMessage;
	private final int splashDelayMs = 2000;
	public Animation welcomeAnim;
	public UserPreferences settings;
	int errorCode;
	File firstUserFlagFile;
	String pidLogoUrl = "";
	boolean bindRequired = false;
	/**
	 * Name of the cache-directory flag file whose presence suppresses the two guide image pages;
	 * the file is created when the pager reaches page 2.
	 */
	String firstRunFlagName = "firest_run_1.3.6";
	Handler handler = new WelcomeHandler(this);

	void openRegisterActivity(boolean finish) {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
		if (finish) {
			finish();
		}
	}

	/**
	 * Passes the saved account id to LoginActivity, falling back to the saved email when the
	 * account is an empty string.
	 */
	final void openLoginActivity(boolean finish) {
		 if(settings!=null)
		 settings = UserPreferences.initPreferences(this);
		Intent intent = new Intent(this, LoginActivity.class);
		String account = settings.getAccount();
		if("".equals(account))
		{
			account = settings.getEmail();
		}
		if(!"".equals(settings))
		intent.putExtra("account_id", account);
		startActivity(intent);
		if (finish) {
			finish();
		}
	}

	// 检测当前版本号,若发生变化则清理缓存
	private void clearCacheOnVersionChange() {

		// Compares the installed version code with the stored one. On a change it clears the
		// bitmap cache and stores the new code, so the clear happens once per upgrade.
		FinalBitmap fb = FinalBitmap.create(this);
		if (AppUtils.getVersionCode(this) != settings.getVersionCode()) {
			fb.clearCache();
			settings.setVersionCode(AppUtils.getVersionCode(this));
		}
	}

	private void initViews() {
		bitmapLoader = FinalBitmap.create(this);
		welcomeIcon = (ImageView) findViewById(R.id.welcome_icon_bk);
		welcomeAnim = AnimationUtils.loadAnimation(this,
				R.anim.welcome_alpha_anim);
		welcomeIcon.startAnimation(welcomeAnim);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		welcomeLayout = (RelativeLayout) findViewById(R.id.welcome_layout);
		firstUserLayout = (RelativeLayout) findViewById(R.id.first_user_layout);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar2.setMax(100);

		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		welcomeLayout = (RelativeLayout) findViewById(R.id.welcome_layout);
	}
	
	
	/**
	 * Both receivers registered here are unregistered in onDestroy, so registration and
	 * unregistration must stay paired; unregisterReceiver throws for a receiver that is not
	 * registered.
	 */
	private void registerReceivers() {
		progressReceiver = new ProgressBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("tellanor.update.server.progress");
		registerReceiver(progressReceiver, intentFilter);

		errorDialogReceiver = new ErrorBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("tellanor.error.dialog");
		registerReceiver(errorDialogReceiver, filter);
	}

	final void enterMainScreen() {
		 AppUtils2.login(this, true, this, false, null, null, true, false, null);
	}

	/**
	 * With a logo URL, shows the channel image, loads the URL into it with BitmapLoadListener as
	 * the load callback, and stops the welcome animation. With no URL, startup continues at once.
	 */
	final void showPidLogo() {
		if (pidLogoUrl != null && !"".equals(pidLogoUrl))// 加载马甲包前LOGO
		{
			channelImg.setVisibility(View.VISIBLE);

			bitmapLoader.display(channelImg, pidLogoUrl,
					new BitmapLoadListener(this));
			welcomeIcon.clearAnimation();
		} else {
			continueStartup();
		}
	}

	/**
	 * Runs the next startup step at most once per guard cycle. If isStartupDone is set it logs
	 * straight in through enterMainScreen; otherwise it posts StartupCheckRunnable to the UI
	 * thread.
	 */
	final void continueStartup() {
		if (this.startGuard <= 0) {
			this.startGuard = 1;
			if (isStartupDone) {
				this.enterMainScreen();
			} else {
				this.runOnUiThread(new StartupCheckRunnable(this));
			}
		}
	}

	/**
	 * When bindRequired is set, opens RegisterActivity with the Bind and page_flag extras;
	 * otherwise hands control to the subclass through onWelcomeFinished.
	 */
	private void bindOrNavigate() {
		if (this.bindRequired) {
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("Bind", true);
			intent.putExtra("page_flag", true);
			startActivity(intent);
		} else {
			onWelcomeFinished();
		}
	}

	/**
	 * With no selected server (a value of 0 or below) only stage 1 is stored. Otherwise a
	 * region_info request is sent for that region, carrying the device id and login token, and
	 * ServerVerifyCallback handles the reply.
	 */
	private void fetchRegionInfo() {
		if (this.settings == null) {
			this.settings = UserPreferences.initPreferences(this);
		}
		if (this.settings.getSelectServer() <= 0) {
			setStartupStage(1);
		} else {
			AjaxParams params = new AjaxParams();
			params.put("a", "region_info");
			params.put("m", "Client");
			params.put("deviceid", this.settings.getUuid());
			params.put("logintoken", this.settings.getLoginToken());
			params.put("regionid", this.settings.getSelectServer() + "");

			new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(), params, false,
	                new ServerVerifyCallback(this)).execute();
		}
	}
	
	/**
	 * Sends device build fields, each URL-encoded as UTF-8, plus the user agent, core count, a
	 * phone flag and the hardware decoder list as a hwinfo report. Any exception is caught and
	 * only printed.
	 */
	private void reportHardwareInfo()
	{
		try {
			AjaxParams params = new AjaxParams();
			params.put("m", "Anony");
			params.put("a", "report");
			params.put("deviceid", UserPreferences.initPreferences(this).getUuid());
			params.put("type", "hwinfo");
			params.put("model", URLEncoder.encode(Build.MODEL, "UTF-8")); 
			params.put("hardware", URLEncoder.encode(Build.HARDWARE, "UTF-8")); 
			params.put("product", URLEncoder.encode(Build.PRODUCT, "UTF-8")); 
			params.put("display", URLEncoder.encode(Build.DISPLAY, "UTF-8")); 
			params.put("manu", URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
			params.put("ua", AppUtils2.getUserAgent(this));
			params.put("cpucores", AppUtils2.getCpuCoreCount() + "");
			boolean isPhone = UserPreferences.initPreferences(
					getApplicationContext()).isPhone();
			params.put("camera", isPhone ? "1" : "0");
			params.put("avcdec", AppUtils2.getHardwareDecoders(this));
			new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(), params, false,
	                new LoginFlagCallback(this)).execute();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Called when welcome processing ends without a required binding; each subclass decides where
	 * to go next.
	 */
	public abstract void onWelcomeFinished();

	/**
	 * Records the status and clears startGuard so startup can run again. Codes 999 (user info
	 * request failed) and 1000 (resolve failed) show a retry-or-cancel dialog. Any other code
	 * shows the message as a toast, then opens the login screen and finishes this activity.
	 */
	@Override
	public void onStatusChanged(int paramInt, String paramString) {
		errorCode = paramInt;
		errorMessage = paramString;
		startGuard = 0;
		Logger2.log("错误代码===》" + errorCode);
		switch (errorCode) {
		case 999:
		case 1000:
			String text = getString(R.string.request_user_info_fail);
			if (errorCode == 1000) {
				text = getString(R.string.resolve_fail);
			}
			AppDialog dialog = new AppDialog(this);
			dialog.showDualButtonDialog(text, new DialogDismissRetryClick(this, dialog), getString(R.string.retry),
					new DialogDismissExitClick(this, dialog), getString(R.string.dialog_cancel));
			dialog.show();
			break;
		default:
			GlToast.makeText(this, paramString, Toast.LENGTH_LONG).show();
			openLoginActivity(true);
			break;
		}
	}

	/**
	 * Handles messages by code: 996 shows a toast saying email and phone cannot be empty, 997 and
	 * 998 show a retry-or-cancel dialog, and -106 loads the channel logo. Handled codes clear
	 * text, so only an unhandled code with non-empty text reaches the generic single-button dialog
	 * below.
	 */
	@Override
	public void onMessage(int code, String text) {
		errorCode = code;
		errorMessage = text;
		Logger2.log("错误代码===》" + errorCode);
		switch (errorCode) {
		case 996:
			GlToast.makeText(this, "邮箱和手机号不能为空...", Toast.LENGTH_LONG).show();
			text = "";
			break;
		case 997:
		case 998:
			String tips = getString(R.string.request_user_info_fail);
			if (errorCode == 997) {
				tips = getString(R.string.resolve_fail);
			}
			AppDialog dialog = new AppDialog(this);
			dialog.showDualButtonDialog(tips, new DialogDismissRegionClick(this, dialog), getString(R.string.retry),
					new DialogDismissQuitClick(this, dialog), getString(R.string.dialog_cancel));
			dialog.show();
			text = "";
			break;
		case -106:
			loadPidLogo();
			text = "";
			break;
		}

		if (text != null && !"".equals(text)) {
			AppDialog innerdialog = new AppDialog(this);
			innerdialog.showSingleButtonDialog(text, new DialogCloseClick(this, innerdialog),
					getResources().getString(R.string.ok));
			innerdialog.setOnDismissListener(new FinishOnDismissListener2(this));
			innerdialog.show();
		}

	}

	/**
	 * Shows error and howTo, formatted into the error_tips string, in a single-button dialog; a
	 * null error shows nothing.
	 */
	@Override
	public void onError(String error, int howTo) {
		if (error != null) { 
			AppDialog innerdialog = new AppDialog(this);
			
			innerdialog.showSingleButtonDialog(String.format(getString(R.string.error_tips), error, howTo), new DialogNoopCloseClick(this, innerdialog),
					getResources().getString(R.string.ok));
			innerdialog.setOnDismissListener(new ActivityFinishOnDismiss(this));
			innerdialog.show();
		}

	}

	/**
	 * Sends the saved IP address to an external IP lookup service; RegionInfoCallback handles the
	 * reply.
	 */
	@Override
	public void onFinish() {

		AjaxParams params = new AjaxParams();
		params.put("ip", settings.getIpAddress());
		new HttpRequestTask(this, "http://ip.taobao.com/service/getIpInfo.php", params, false,
                new RegionInfoCallback(this), 2000).execute();

	}

	/**
	 * Reuses the single loadFailDialog built in onCreate, offering retry or cancel.
	 */
	@Override
	public void onNetworkError() {
		loadFailDialog.showDualButtonDialog(getString(R.string.load_fail),
				new DialogConfirmClick(this), getString(R.string.retry), new DialogCloseFinishClick(this),
				getString(R.string.dialog_cancel));

		loadFailDialog.show();
	}

	/**
	 * Returns true when startup is already done or the login choice has just been built, and false
	 * when the first-user layout is already visible. Building the choice swaps the welcome layout
	 * for the first-user layout. It then fills the pager with optional guide pages followed by the
	 * login-choice page.
	 */
	public boolean showLoginChoice()
	{
		if(isStartupDone)
			return true;

		if (firstUserLayout.getVisibility() != View.GONE) {
			return false;
		}

			try {
				// Marks that this device has reached the first-user screen; a failure to create
				// the file is only logged.
				firstUserFlagFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			channelImg.setVisibility(View.GONE);
			firstUserLayout.setVisibility(View.VISIBLE);
			welcomeLayout.setVisibility(View.GONE);

			pageViews = new ArrayList<View>();

			View chooseLoginView = View.inflate(this,
					R.layout.layout_choose_login, null);
			loginButton = (Button) chooseLoginView
					.findViewById(R.id.welcome_login_btn);
			loginButton.setOnClickListener(new ReloadClick(this));
			visitorButton = (Button) chooseLoginView
					.findViewById(R.id.welcome_visitor_btn);
			visitorButton.setOnClickListener(new RefreshClick(this));
			registerButton = (Button) chooseLoginView
					.findViewById(R.id.welcome_register_btn);
			loginButton.requestFocus();
			registerButton.setOnClickListener(new RefreshWithoutFlagClick(this));
			Logger2.log("mErrorCode===>"+errorCode);
			// New-device case: no -106 message was received and neither an email nor an account is
			// saved. The visitor layout with bind, visitor and login buttons then replaces the
			// new-device layout, and the button fields are rebound to those views.
			if(-106 != errorCode&&"".equals(settings.getEmail())&&"".equals(settings.getAccount()))
			{
				
				chooseLoginView.findViewById(R.id.visitor_layout).setVisibility(View.VISIBLE);
				chooseLoginView.findViewById(R.id.newdevice_layout).setVisibility(View.GONE);
				bindButton = (Button) chooseLoginView
						.findViewById(R.id.bind_btn);
				bindButton.setOnClickListener(new EnableFlagRefreshClick(this));
				visitorButton = (Button) chooseLoginView
						.findViewById(R.id.visitor_btn);
				visitorButton
						.setOnClickListener(new DisableFlagRefreshClick(this));
				loginButton = (Button) chooseLoginView
						.findViewById(R.id.login_btn);
				loginButton.requestFocus();

				loginButton
						.setOnClickListener(new VisitorLoginPromptClick(this));
			}
			
			// With a saved email or account, the register and visitor buttons are hidden and the
			// login button uses LoginEntryClick instead.
			if(!"".equals(settings.getEmail())||!"".equals(settings.getAccount()))
			{
				registerButton.setVisibility(View.GONE);
				visitorButton.setVisibility(View.GONE);
				loginButton.requestFocus();

				loginButton
						.setOnClickListener(new LoginEntryClick(this));
			}

			// Guide images are added only until the first-run flag file exists; after that the
			// pager holds just the login view.
			File flagDir = new File(getCacheDir(), this.firstRunFlagName);
			if (!flagDir.exists()) {
				View view1 = new View(this);
				view1.setBackgroundResource(R.drawable.welcome_img_1);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				view1.setLayoutParams(layoutParams);
				View view2 = new View(this);
				view2.setBackgroundResource(R.drawable.welcome_img_2);
				view2.setLayoutParams(layoutParams);
				pageViews.add(view1);
				pageViews.add(view2);
			}
			pageViews.add(chooseLoginView);

			viewPager.setAdapter(new ViewPagerAdapter(pageViews));
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setOnPageChangeListener(this);

			// The indicator is shown only when there is more than one page to swipe through.
			if (pageViews.size() > 1) {
				pageIndicator.setVisibility(View.VISIBLE);
			}
		
		return true;

	}

	/**
	 * Uses the cached logo URL if one is set. Otherwise it requests the logo for this package's
	 * channel with product 0 and client type 0, and PidLogoCallback handles the reply.
	 */
	public void loadPidLogo() {
		if (pidLogoUrl != null && !"".equals(pidLogoUrl))// 加载马甲包前LOGO
		{
			Logger2.log("mPidLogUrl...." + pidLogoUrl);
			showPidLogo();
		} else {
			AjaxParams params = new AjaxParams();
			params.put("m", "Client");
			params.put("a", "pid_logo");
			params.put("pid", AppUtils2.getChannel(this));

			
			params.put("product", "0");

			
			params.put("client_type", "0");

			
			new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(), params, false,
	                new PidLogoCallback(this)).execute();
		}
	}

	/**
	 * Resets errorCode to 0 so a -106 left over from an earlier message does not change what
	 * showLoginChoice builds.
	 */
	@Override
	public void onShow() {
		errorCode = 0;
		this.loadPidLogo();
	}

	/**
	 * Runs in this order: a one-time hardware report, the first-user flag file, the region check,
	 * then either binding or the subclass hand-off.
	 */
	@Override
	public void onHide() {
		errorCode = 0;
		if (!UserPreferences.initPreferences(this).isReport()) {
			reportHardwareInfo();
		}
		if (!firstUserFlagFile.exists()) {

			try {
				firstUserFlagFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fetchRegionInfo();
		bindOrNavigate();
	}

	/**
	 * Preferences are loaded before the views and the cache check that read them. Receivers are
	 * registered here to match the unregister calls in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle instance) {

		super.onCreate(instance); 		
		TellanorApplication.activityStack.put(getClass().getName(),this);
		try {
			UMGameAgent.setDebugMode(Logger2.isDebug);
			UMGameAgent.init(this);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		setContentView(R.layout.activity_pbs_welcome);
		AppUtils2.runInBackground(this);
		channelImg = (ImageView) findViewById(R.id.channel_img);
		settings = UserPreferences.initPreferences(this);
		Logger2.log("UA==>"+AppUtils2.getUserAgent(this));		

		registerReceivers();
		initViews();

		loadFailDialog = new AppDialog(this);

		firstUserFlagFile = new File(AppUtils.getCachePath(this)
				+ "/first_user_file_flag");
		// 检测当前版本号,若发生变化则清理缓存
		clearCacheOnVersionChange();

		Log.e("ZQ","CHANNEL=>"+ AppUtils2.getChannel(this)+"---"+StartGameActivity.getGameId(this)+"----"+AppUtils2.getPackageSignature(this, getPackageName()));
		AppUtils2.getPackageSignature(this, getPackageName());
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = TellanorApplication.screenWidth = metrics.widthPixels;
		int h = TellanorApplication.screenHeight = metrics.heightPixels;
		TellanorApplication.screenDensity = metrics.density;
		Log.i("ZQ",  w+"____"+h+"____"+metrics.density+"___"+metrics.densityDpi+"--"+getResources().getInteger(R.integer.game_list_dialog_hight));
		Logger2.log("--->"+UserPreferences.initPreferences(this).getUuid());
		try {
			UMGameAgent.startLevel("1-welcome");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// On one specific combination of channel, brand, model, type and board, a notice dialog is
		// shown and onCreate returns early, so no update check or key-mapper callback is started.
		if(AppUtils2.getChannel(this).contains("coocaa")&&"Obbetia".equals(Util.GetSystemProperties("ro.product.brand")))
		{
			if("9R10".equals(Util.GetSystemProperties("ro.build.skymodel"))||"9R15".equals(Util.GetSystemProperties("ro.build.skymodel")))
			{
				if("E710U".equals(Util.GetSystemProperties("ro.build.skytype"))||"E690U".equals(Util.GetSystemProperties("ro.build.skytype")))
				{
					if("RTD2995|01".equals(Util.GetSystemProperties("ro.build.skymid")))
					{
						AppDialog appDialog = new AppDialog(this);
						appDialog.showSingleButtonDialog(getString(R.string.coocaa_tips), new DialogDismissFinishClick(this, appDialog),
								getString(R.string.ok));
						appDialog.show();
						return;
					}
				}

			}

		}
		
		// This activity is passed as the update listener, so the outcome of the check arrives
		// through the listener methods implemented here.
		updateChecker = new UpdateManager(this, this);
		updateChecker.checkUpdate(true);
		
		// Below API 16 a centered toast prompts the user to update Android, and startup continues
		// regardless.
		if (Build.VERSION.SDK_INT < 16) {
			GlToast toast = GlToast.makeText(this,
					R.string.dialog_android_update_prompt, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		
		
		KeyMapper.registerCallback(new ClientInfoUploader(this));
	}

	/**
	 * Sets the autoStart flag that onResume clears, and unregisters both receivers added in
	 * registerReceivers.
	 */
	@Override
	protected void onDestroy() {
		TellanorApplication.autoStart = true;
		try {
			UMGameAgent.finishLevel("1-welcome");
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		unregisterReceiver(progressReceiver);
		unregisterReceiver(errorDialogReceiver);
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		System.gc();
		super.onLowMemory();
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {

	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1,
							   final int arg2) {

	}

	/**
	 * Index 2 is the login-choice page when the two guide images are present. Reaching it creates
	 * the first-run flag, so later runs skip the guides, and focuses the login button.
	 */
	@Override
	public void onPageSelected(final int arg0) {
		if (arg0 == 2) {

			File flagFile = new File(this.getCacheDir(), this.firstRunFlagName);

			try {
				flagFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			this.loginButton.requestFocus();
		}
	}

	@Override
	protected void onResume() {
		TellanorApplication.autoStart = false;
		super.onResume();
	}
	

}
