/*
 * Shuts the application down. It closes the quit dialog if it is still showing and finishes every
 * activity registered in the application's activity stack. It then clears that stack, stops the
 * line-up through AppUtils2 and ends the process.
 */
package cn.tellanor.client.activities;

import android.app.Activity;
import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

/**
 * Exit application click listener.
 */
class ExitClickListener3 implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    ExitClickListener3(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.quitDialog.isShowing() && !activity.isFinishing()) {
            activity.quitDialog.dismiss();
        }
        for (String key : TellanorApplication.activityStack.keySet()) {
            Activity activity = TellanorApplication.activityStack.get(key);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop keeps the key set unchanged while it is being iterated, which
        // avoids a ConcurrentModificationException.
        TellanorApplication.activityStack.clear();
        AppUtils2.stopLineUp(activity);
        System.exit(0);
        activity.finish();
    }
}
