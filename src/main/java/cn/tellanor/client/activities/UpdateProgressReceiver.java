/*
 * Shows download progress broadcasts in an UpdateActivity. Without the update_fail flag, the
 * progress extra is shown as text and parsed for the bar, so "57.8" becomes 57, and the activity
 * finishes at exactly 100. With the flag, an existing download file shows as complete. Otherwise
 * the failure is shown and downloadStarted is reset.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class UpdateProgressReceiver extends BroadcastReceiver {
    final UpdateActivity activity;

    UpdateProgressReceiver(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras default to false, so a broadcast carrying neither is read as progress.
        boolean ret = intent.getBooleanExtra("update_fail", false);
        boolean exist = intent.getBooleanExtra("download_file_exist", false);
        if (!ret) {
            activity.downloadStarted = true;
            String progress = intent.getStringExtra("progress");
            activity.progressTv.setText(progress + "%");
            try {
                // The cast truncates, so "99.9" stays at 99 and does not finish the activity. A
                // non-numeric value is only logged, after its raw text has already been set.
                int curProgress = (int) Float.parseFloat(progress);
                activity.progressBar.setProgress(curProgress);
                if (100 == curProgress) {
                    activity.finish();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            if (exist) {
                // Unlike a progress of 100, this branch leaves the activity open.
                activity.progressTv.setText("100%");
                activity.progressBar.setProgress(100);
            } else {
                activity.progressTv.setText(activity.getString(R.string.update_fail));
                GlToast.makeText(activity, R.string.update_fail, Toast.LENGTH_LONG)
                        .show();
                activity.downloadStarted = false;
            }
        }
    }
}
