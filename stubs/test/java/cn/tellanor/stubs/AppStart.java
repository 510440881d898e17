/*
 * The host's part of the start (Android is the host; Robolectric stands in for it here): starts the
 * web-API stand-in, points the app's host setting at it, creates the Application from the manifest,
 * launches the launcher activity and follows each activity the app starts, printing for each screen
 * its activity and the texts it shows, until the app waits for the user.
 * Run: mvn -q test -Dtest=AppStart [-Dtellanor.session=true] [-Dtellanor.keys=DPAD_RIGHT,DPAD_CENTER]
 * [-Dtellanor.channel=xiaomi] [-Dtellanor.launcher=StartGameActivity]
 * (tellanor.keys: the remote's key presses, delivered once the app waits for the user; tellanor.channel: the
 * build's channel, default the manifest's; tellanor.launcher: the launcher activity, default WelcomeActivity,
 * StartGameActivity for the single-game edition).
 */
package cn.tellanor.stubs;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		WebApiStub api = Host.startApi();
		if (Boolean.getBoolean("tellanor.session"))
			Host.prepareSession(api, "13800000000", "123456");
		if (System.getProperty("tellanor.channel", "").length() > 0)
			Host.setChannel(System.getProperty("tellanor.channel"));
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(
				"cn.tellanor.client.activities." + System.getProperty("tellanor.launcher", "WelcomeActivity"));
		System.out.println("== channel " + cn.tellanor.client.utils.AppUtils2.getChannel(org.robolectric.RuntimeEnvironment.getApplication()));
		ActivityController<? extends Activity> screen = Host.open(launcher, null);
		List<Activity> shown = new ArrayList<>();
		List<String> keys = new ArrayList<>(Arrays.asList(System.getProperty("tellanor.keys", "").split(",")));
		keys.remove("");
		for (int step = 0; step < 12 && screen != null; step++) {
			Activity activity = screen.get();
			Host.settle(4000);
			if (!shown.contains(activity)) {
				shown.add(activity);
				print(activity);
			}
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			if (next == null && !keys.isEmpty()) {
				if (activity.getCurrentFocus() == null) // a TV is not in touch mode: the window gives focus
					activity.getWindow().getDecorView().requestFocus();
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + keys.remove(0));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				shown.remove(activity);
				continue;
			}
			if (next == null || next.getComponent() == null)
				break;
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			screen = Host.open(type, next);
		}
		api.stop();
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		List<String> texts = new ArrayList<>();
		texts(activity.getWindow().getDecorView(), texts);
		for (String t : texts)
			System.out.println("   " + t);
	}

	static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString().replace('\n', ' '));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
