/*
 * Relays events from the speed-test dialog built in ServerSelectClickListener, posting each
 * reaction with runOnUiThread. onStart posts the failure toast. onServerAccepted updates progress,
 * then shows the result. onServerRejected only updates progress, and onFinish does nothing.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.ServerTestListener;

class ServerTestCallback implements ServerTestListener {
    final ServerSelectClickListener handler;
    final AppDialog dialog;
    ServerTestCallback(ServerSelectClickListener handler, AppDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        // 测速失败就不进入游戏了
        handler.handler.activity.runOnUiThread(new ShowTestFailRunnable(this));
    }

    @Override
    public void onServerAccepted(ServerEntity entity) {
        // 测速完成，显示结果。
        Logger2.log("entity====>" + entity.toString());
        // Posted in this order, so the bar shows the final progress before ShowSpeedResultRunnable
        // closes the dialog.
        handler.handler.activity.runOnUiThread(new UpdateTestProgressRunnable(this, entity));
        handler.handler.activity.runOnUiThread(new ShowSpeedResultRunnable(this, entity));
    }

    @Override
    public void onServerRejected(ServerEntity entity) {
        // 测速进行中，更新进度
        Logger2.log("entity.getTestProgress()==>" + entity.getTestProgress());
        handler.handler.activity.runOnUiThread(new SetTestProgressRunnable(this, entity));
    }

    @Override
    public void onFinish() {
    }
}
