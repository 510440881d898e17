// The host's ActivityManager (a Robolectric shadow): as Android does, it lists the app's own task, its top activity the
// one the host opened last and hasn't destroyed (the TV's launcher while the app has none), and the services that the
// app started and hasn't stopped (ShadowStartService keeps them). The rest is Robolectric's own.
package cn.tellanor.stubs;

import android.app.ActivityManager;
import android.content.ComponentName;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(ActivityManager.class)
public class ShadowRunningApp extends ShadowActivityManager {

	@Implementation
	protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.android.tv.launcher", "com.android.tv.launcher.MainActivity");
		for (ActivityController<?> screen : Host.screens)
			task.topActivity = screen.get().getComponentName();
		return Collections.singletonList(task);
	}

	@Implementation
	protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
		for (ComponentName service : ShadowStartService.started) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = service;
			info.started = true;
			running.add(info);
		}
		return running;
	}
}
