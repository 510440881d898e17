/*
 * Handles the confirm button of the exit dialog on the game detail screen. When
 * AppUtils2.isGalaBox is true it only opens MainActivityN. Otherwise it stops the line-up,
 * finishes each activity recorded in TellanorApplication.activityStack, clears that map and ends
 * the process.
 */
package cn.tellanor.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;

import cn.tellanor.client.utils.AppUtils2;

class ExitClickListener implements View.OnClickListener {
    final GameDetailActivity activity;
    ExitClickListener(GameDetailActivity activity) {

        this.activity= activity;
    }
    @Override
    public void onClick(View v) {

        // The dialog is dismissed only while it is shown and its activity is not finishing.
        if (activity.exitDialog.isShowing() && !activity.isFinishing()) {
            activity.exitDialog.dismiss();
        }
        if (AppUtils2.isGalaBox(activity)) {
            Intent
                    intent = new Intent(
                    activity,
                    MainActivityN.class);
            activity.startActivity(intent);

        } else {
            AppUtils2.stopLineUp(activity);
            // finish every open activity before exiting the process
            Iterator<String> iter = TellanorApplication.activityStack.keySet()
                    .iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                Activity openActivity = TellanorApplication.activityStack.get(key);
                // Activities already finishing are skipped so finish is not called twice on them.
                if (!openActivity.isFinishing()) {
                    openActivity.finish();
                }
            }
            // System.exit does not return, so activity.finish below is reached only on the
            // isGalaBox path.
            TellanorApplication.activityStack.clear();
            System.exit(0);
        }
        activity.finish();
    }
}
