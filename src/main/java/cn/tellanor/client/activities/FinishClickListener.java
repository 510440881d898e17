/*
 * Closes the teleport screen by finishing its activity whenever a view carrying this listener is
 * clicked.
 */
package cn.tellanor.client.activities;

import android.view.View;

/**
 * 结束页面点击事件
 */
class FinishClickListener implements View.OnClickListener{

    FinishClickListener(ScreenTeleportActivity screenTeleportActivity) {
        activity = screenTeleportActivity;
    }
    final ScreenTeleportActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
