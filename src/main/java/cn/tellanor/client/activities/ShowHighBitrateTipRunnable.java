/*
 * Runs on the UI thread to show the not-VIP high-bitrate tip. It then forces the display position
 * to 2, clears mVNLData, saves the position and applies that definition.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.shafa42.R;

import cn.tellanor.client.utils.GlToast;

class ShowHighBitrateTipRunnable implements Runnable {
    final UiPostTimerTask task;

    ShowHighBitrateTipRunnable(UiPostTimerTask paramUiPostTimerTask) {
        task = paramUiPostTimerTask;
    }

    public void run() {
        try {
            GlToast.makeText(task.activity, R.string.not_vip_use_hightbitrate_tips, Toast.LENGTH_LONG).show();
            task.activity.mDiaplayPostion = 2;
            task.activity.mVNLData.clear();
            // commit() writes the preference synchronously before the definition is changed.
            task.activity.mSharedPreferences.edit().putInt("VideoBitrate", task.activity.mDiaplayPostion).commit();
            // If mDisplayArray has fewer than three entries, the exception is caught after the
            // save, and setDefintion is not reached.
            String showtext = task.activity.mDisplayArray[task.activity.mDiaplayPostion];
            task.activity.setDefintion(task.activity.mDiaplayPostion, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
