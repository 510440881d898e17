/*
 * Runs one countdown tick for the activity held by ConnectTimeoutTask, reading the shared
 * ConnectGsActivity.startDelay. While the delay is positive it relabels the OK button with the
 * remaining count. When the delay is zero it runs the timeout cleanup and hands the rest to
 * JoinTimeoutRunnable on the UI thread.
 */
package cn.tellanor.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

class CountdownRunnable implements Runnable {
    final ConnectTimeoutTask activity;

    CountdownRunnable(ConnectTimeoutTask task) {
        this.activity = task;

    }

    @Override
    public void run() {
        if (!activity.activity.isFinishing() && ConnectGsActivity.startDelay > 0) {
            // The label is only rewritten while the cancel button shows the forgo_startgame text;
            // any other text leaves okButton untouched.
            if (activity.activity.cancelButton.getText().equals(activity.activity.getString(R.string.forgo_startgame))) {// 取消按钮显示的是放弃
                String strDelay = activity.activity.getString(R.string.now_start_game_btn_tips) + "(" + ConnectGsActivity.startDelay;
                if (UserPreferences.getInstance(activity.activity).getSvipLevel() > 0 &&
                        !UserPreferences.getInstance(activity.activity).isVipExpire()) {
                    Bitmap vipIcon = AppUtils2.scaleBitmap(BitmapFactory.decodeResource(activity.activity.getResources(),
                            R.drawable.svip_icon), activity.activity.getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
                            activity.activity.getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
                    SpannableString spanString = new SpannableString(strDelay);
                    ImageSpan span = new ImageSpan(activity.activity, vipIcon);
                    // The ImageSpan covers all of strDelay, so the appended copy draws as the icon
                    // alone; with startDelay 5 the button reads the label and "(5", then the icon,
                    // then ")".
                    spanString.setSpan(span, 0, strDelay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    activity.activity.okButton.setText(strDelay);
                    activity.activity.okButton.append(spanString);
                    activity.activity.okButton.append(")");
                } else {
                    activity.activity.okButton.setText(strDelay + ")");
                }
            }
        }
        // This check is not guarded by isFinishing, so stopLineUpService, the toast and the timer
        // cancel run even for a finishing activity; only the posted runnable is skipped.
        if (ConnectGsActivity.startDelay == 0) {
            AppUtils2.stopLineUpService(activity.activity);
            GlToast.makeText(activity.activity, R.string.startgamedialog_timeout_content, 1).show();
            activity.activity.countdownTimer.cancel();
            if (activity.activity.isFinishing()) {
                return;
            }
            activity.activity.runOnUiThread(new JoinTimeoutRunnable(this));
        }
    }
}
