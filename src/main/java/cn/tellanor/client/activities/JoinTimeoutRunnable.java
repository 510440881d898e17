/*
 * Handles a room join that timed out. It turns the activity's start-game dialog into a timeout
 * prompt that offers to line up again or cancel, then leaves the queue for the region.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

class JoinTimeoutRunnable implements Runnable{

    JoinTimeoutRunnable(CountdownRunnable countdownRunnable) {
        parent = countdownRunnable;
    }

    @Override
    public void run() {
        try {
            // The views are touched only while the activity is not finishing, but leaving the
            // queue below still runs either way.
            if (!parent.activity.activity.isFinishing()) { // 加入房间超时
                parent.activity.activity.titleView.setText(R.string.startgamedialog_timeout_title);
                parent.activity.activity.messageView.setText(R.string.startgamedialog_timeout_content);
                parent.activity.activity.okButton.setText(R.string.relineup_btn);
                parent.activity.activity.okButton.setOnClickListener(new ExitOnClickListener(this));
                parent.activity.activity.cancelButton.setText(R.string.cancel);
                parent.activity.activity.cancelButton.setOnClickListener(new LineUpExitClickListener(this));

            }

            // The region comes from gsInfo when it is set, otherwise from the saved server
            // selection in user preferences.
            if (parent.activity.activity.gsInfo != null) {
                int[] region_ids = { parent.activity.activity.gsInfo.s_RegionID };
                LineUpManager.getInstance().leaveQueue(region_ids);
            } else {
                int regionId = UserPreferences.getInstance(parent.activity.activity).getSelectServer();
                // In this branch gsInfo is null, so the saved region id is the one sent.
                int[] region_ids = { parent.activity.activity.gsInfo != null ? parent.activity.activity.gsInfo.s_RegionID : regionId };
                LineUpManager.getInstance().leaveQueue(region_ids);
            }

        } catch (Exception e) {
            // Any exception, including one thrown from the dialog views, is only printed.
            e.printStackTrace();
        }

    }
    final CountdownRunnable parent;
}
