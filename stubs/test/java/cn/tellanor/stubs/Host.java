/*
 * Host-side helpers for the start and the tests (Android is the host; Robolectric stands in for it):
 * starts the web-API stand-in (and the IP lookup's) and points the app's host setting at it, lets
 * the main looper run while the app's background requests come back, creates the activities that
 * the app starts and destroys each one once it has finished, as Android does: the one that a new
 * activity covers is paused and stopped, and restarted and resumed once it is on top again.
 */
package cn.tellanor.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.wxapi.CipherHelper;
import org.robolectric.Shadows;

public final class Host {

	/** The activities of the app's task that the host created and hasn't destroyed, the top one last. */
	static final java.util.List<ActivityController<?>> screens = new java.util.concurrent.CopyOnWriteArrayList<>();

	private Host() {
	}

	public static WebApiStub startApi() throws java.io.IOException {
		WebApiStub api = WebApiStub.start(Integer.getInteger("tellanor.api.port", 0));
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE).edit()
				.putString("perf_key_host_address", api.host()).commit();
		cn.tellanor.client.utils.ConStantUrl.instance = null; // each test has a new application: its settings, not the last one's
		// and a new process: the app's statics as a fresh start has them
		cn.tellanor.client.activities.WelcomeBaseActivity.isStartupDone = false;
		cn.tellanor.client.activities.TellanorApplication.currentUserId = 0;
		cn.tellanor.client.activities.TellanorApplication.isInBackground = false; // no WeChat follow prompt left from an earlier login
		cn.tellanor.client.activities.MainActivityN.isResumeRefresh = false;
		cn.tellanor.client.utils.GameConnectionManager.started = false;
		cn.tellanor.client.activities.GameActivity.isGame = false;
		ShadowGlsConnect.reset(); // and a gateway that holds no game of the last test
		com.tencent.mm.sdk.openapi.WXAPIFactory.user = null; // and a device with no WeChat app
		cn.tellanor.client.utils.LineUpManager.connectGsInfo = null;
		ShadowStartService.started.clear(); // and no service that an earlier test started
		screens.clear(); // and no activities yet
		IpLookupStub.serve();
		return api;
	}

	/** A logged-in session as the app keeps it after a first run and a login: an account on the
	 * stand-in, its id, phone and token stored, the first-run guide seen, the IP lookup's ISP and
	 * province stored. */
	public static JSONObject prepareSession(WebApiStub api, String username, String password) throws java.io.IOException {
		Context context = RuntimeEnvironment.getApplication();
		UserPreferences session = UserPreferences.getInstance(context);
		JSONObject account = api.addAccount(username, CipherHelper.encode(password.getBytes()));
		session.setLoginToken(api.signIn(account, session.getUuid()));
		session.setUserId(account.getString("id"));
		session.setPhone(username);
		session.setIspId(api.data.getJSONObject("ip_info").getString("isp_id"));
		session.setRegionId(api.data.getJSONObject("ip_info").getString("region_id"));
		new java.io.File(context.getCacheDir(), "firest_run_1.3.6").createNewFile();
		return account;
	}

	/** A channel build: its manifest's meta-data UMENG_CHANNEL, as the package manager hands it to the app. */
	public static void setChannel(String channel) {
		Context context = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
	}

	/** Lets the app run for ms of real time, the main looper's clock going 5 times as fast, so that
	 * background replies reach their callbacks and the app's timers fire. */
	public static void settle(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			for (int i = screens.size() - 1; i >= 0; i--)
				if (screens.get(i).get().isFinishing()) {
					boolean top = i == screens.size() - 1;
					screens.remove(i).close(); // paused, stopped and destroyed
					if (top && !screens.isEmpty() && !screens.get(i - 1).get().isFinishing())
						screens.get(i - 1).restart().resume(); // the one under it is on top again
				}
			Thread.sleep(20);
		}
	}

	/** The app's process ends: its screens are destroyed, top first, so that their timers stop with it. */
	public static void end() {
		for (int i = screens.size() - 1; i >= 0; i--)
			screens.remove(i).close();
	}

	/** The activity that this intent starts (null: the launcher's own), created as the system creates it. */
	public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		ActivityController<?> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
		if (below != null)
			below.pause();
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		if (below != null)
			below.stop(); // the new one covers it
		screens.add(screen);
		return screen;
	}
}
