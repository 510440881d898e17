/*
 * Logs the stored maximum progress when run, then updates the server-selection activity's test
 * progress display with the current round count and a delay tip string.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

class MaskDelayTipRunnable implements Runnable{
    final int maxProgress;
    final SelectServerActivity activity;
    MaskDelayTipRunnable(SelectServerActivity activity,int maxProgress)
    {
        this.activity = activity;
        this.maxProgress = maxProgress;
    }

    @Override
    public void run()
    {
        Logger2.info("遮罩 maxProgress = "+this.maxProgress);
        // 遮罩
        int c = activity.serverTestManager.roundCount;
        activity.updateTestProgress(c, R.string.server_test_delay_tip);
    }
}
