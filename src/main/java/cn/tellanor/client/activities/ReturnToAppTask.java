/*
 * Waits for the app to come back to the foreground, then starts the stored intent from the
 * application context. It loops without limit and sleeps between checks, so it must run on a
 * thread that may block.
 */
package cn.tellanor.client.activities;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;

import com.tellanor.clientcore.util.Util;

import java.util.List;

import cn.tellanor.client.utils.Logger2;

class ReturnToAppTask implements Runnable {
    final GameActivity activity;
    final Intent intent;
    ReturnToAppTask(GameActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
    @Override
    public void run() {
        ActivityManager am = (ActivityManager) TellanorApplication.context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Poll until this app is in the foreground again, then start the intent
        while (true) {
            Logger2.info("GameActivityPause", "Look Top Application");
            // Asks for at most one task, the one on top. A match means its top activity's package
            // equals this app's package.
            List<RunningTaskInfo> task = am.getRunningTasks(1);
            if ((task != null)
                    && task.get(0).topActivity
                    .getPackageName()
                    .equals(TellanorApplication.context
                            .getPackageName())) {
                Logger2.info("GameActivityPause", "Startup ReconnectGsActivity");
                TellanorApplication.context.startActivity(intent);
                return;
            } else {
                // Sleeps 2000 via Util.sleep before the next check.
                Util.sleep(2000);
            }
        }
    }
}
