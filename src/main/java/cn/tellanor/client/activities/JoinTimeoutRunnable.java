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
            if (!parent.activity.host.isFinishing()) { // 加入房间超时
                parent.activity.host.titleView.setText(R.string.startgamedialog_timeout_title);
                parent.activity.host.messageView.setText(R.string.startgamedialog_timeout_content);
                parent.activity.host.confirmButton.setText(R.string.relineup_btn);
                parent.activity.host.confirmButton.setOnClickListener(new ExitOnClickListener(this));
                parent.activity.host.cancelButton.setText(R.string.cancel);
                parent.activity.host.cancelButton.setOnClickListener(new LineUpExitClickListener(this));

            }

            if (parent.activity.host.roomInfo != null) {
                int[] region_ids = { parent.activity.host.roomInfo.s_RegionID };
                LineUpManager.getInstance().leaveQueue(region_ids);
            } else {
                int regionId = UserPreferences.getInstance(parent.activity.host).getSelectServer();
                int[] region_ids = { parent.activity.host.roomInfo != null ? parent.activity.host.roomInfo.s_RegionID : regionId };
                LineUpManager.getInstance().leaveQueue(region_ids);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    final CountdownRunnable parent;
}
