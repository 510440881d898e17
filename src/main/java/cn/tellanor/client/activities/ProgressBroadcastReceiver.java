/*
 * Accumulates loading progress from broadcasts into the activity's progressBar2: each "progress"
 * extra is added to the bar's current value, and once the sum reaches 100 the ResourceLoader is
 * released for the receiving context.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tellanor.client.service.ResourceLoader;
import cn.tellanor.client.utils.Logger2;

class ProgressBroadcastReceiver extends BroadcastReceiver {
    final WelcomeBaseActivity activity;

    ProgressBroadcastReceiver(WelcomeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra counts as 99, so with the bar at 5 the sum is 104, which
        // passes the check below.
        int progress = intent.getIntExtra("progress", 99) + this.activity.progressBar2.getProgress();
        this.activity.progressBar2.setProgress(progress);
        Logger2.log("countProgress===>" + progress);
        // Each later broadcast after the bar is full also passes this check and repeats the
        // release.
        if (progress >= 100) {
            Logger2.log("countProgress===>" + progress);
            ResourceLoader.getInstance(this.activity);
            ResourceLoader.release(context);
            // The outcome of this check is not acted upon.
            if (this.activity.firstUserFlagFile.exists() && !this.activity.isFinishing() && this.activity.serverReachable) {
            }
        }
    }
}
