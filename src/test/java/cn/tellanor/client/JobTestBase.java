package cn.tellanor.client;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.tellanor.client.activities.WelcomeActivity;
import cn.tellanor.stubs.Host;
import cn.tellanor.stubs.WebApiStub;

/** Drives the app as a user does: from the launcher, through the screens it starts, with the
 * web-API stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

	protected WebApiStub api;

	@Before
	public void startApi() throws Exception {
		api = Host.startApi();
	}

	@After
	public void stopApi() {
		Host.end();
		api.stop();
	}

	/** The launcher activity, once the app has settled. */
	protected Activity launch() throws Exception {
		Activity welcome = Host.open(WelcomeActivity.class, null).get();
		Host.settle(3000);
		return welcome;
	}

	/** Launches with a logged-in session and follows the app to its home screen. */
	protected Activity launchLoggedIn(String phone, String password) throws Exception {
		Host.prepareSession(api, phone, password);
		return next(launch());
	}

	/** The last request the app sent with this a= action. */
	protected java.util.Map<String, String> last(String action) {
		synchronized (api.requests) { // the stand-in's server thread adds to it
			return api.requests.stream().filter(p -> action.equals(p.get("a"))).reduce((a, b) -> b).orElse(null);
		}
	}

	protected JSONObject account(String phone) {
		return api.account(phone);
	}

	/** The activity that {@code from} started, created as the system would, once settled. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		for (int wait = 0; intent == null && wait < 10; wait++) { // a reply or notice may still be on its way
			Host.settle(500);
			intent = Shadows.shadowOf(from).getNextStartedActivity();
		}
		if (intent == null)
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		T activity = (T) Host.open(type, intent).get();
		Host.settle(2000);
		return activity;
	}

	/** Logs in, opens the wallet tab (home → MENU → user centre → R1) and clicks its tile. */
	protected <T extends Activity> T openWallet(String phone, int tile) throws Exception {
		Activity home = launchLoggedIn(phone, "secret");
		key(home, KeyEvent.KEYCODE_MENU);
		Activity userSet = next(home);
		key(userSet, KeyEvent.KEYCODE_BUTTON_R1);
		click(userSet, tile);
		return next(userSet);
	}

	/** The page that a new system message with this action opens from the message list (settings, messages). */
	protected <T extends Activity> T fromMessage(String phone, Activity home, int page, String params) throws Exception {
		JSONObject msg = JSONObject.parseObject("{\"id\":2,\"msg_type\":1,\"sender\":\"系统\",\"title\":\"去看看\",\"content\":\"\","
				+ "\"create_time\":0,\"unread\":1,\"action_name\":\"去看看\",\"action_activity\":\"\"}");
		msg.put("action_page", page);
		msg.put("action_params", params);
		account(phone).getJSONArray("messages").add(0, msg);
		key(home, KeyEvent.KEYCODE_MENU);
		Activity settings = next(home);
		click(settings, cn.tellanor.shafa42.R.id.message_layout);
		Activity messages = next(settings);
		android.widget.ListView list = (android.widget.ListView) messages.findViewById(cn.tellanor.shafa42.R.id.message_listview);
		list.performItemClick(list.getSelectedView(), 0, list.getItemIdAtPosition(0));
		Host.settle(1500);
		click(messages, cn.tellanor.shafa42.R.id.message_link_tv);
		return next(messages);
	}

	protected void click(Activity activity, int id) throws Exception {
		click(activity.findViewById(id));
	}

	protected void click(View view) throws Exception {
		if (view == null)
			throw new AssertionError("no such view");
		view.performClick();
		Host.settle(1500);
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected void key(Activity activity, int keyCode) throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		Host.settle(1500);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the app's latest toast (GlToast shows it in its own view). */
	protected String toast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(cn.tellanor.shafa42.R.id.toast_tv)).getText().toString();
	}

	/** Every toast the app showed in this test. */
	protected static String toasts() {
		StringBuilder b = new StringBuilder();
		for (android.widget.Toast t : Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts())
			b.append(((TextView) t.getView().findViewById(cn.tellanor.shafa42.R.id.toast_tv)).getText()).append('\n');
		return b.toString();
	}
}
