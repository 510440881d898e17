/*
 * Receives speed-test events and posts each UI change to the activity's UI thread as a separate
 * Runnable. A rejected event updates the loading dialog's progress bar. An accepted event updates
 * the bar as well, then posts TestSuccessRunnable. The start event posts the fail toast.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.ServerTestListener;

class SpeedTestCallback implements ServerTestListener {
    final StartSpeedTestListener parent;
    final AppDialog dialog;

    SpeedTestCallback(StartSpeedTestListener startSpeedTestListener, AppDialog appDialog) {
        parent = startSpeedTestListener;
        dialog = appDialog;
    }

    @Override
    public void onStart() {
        parent.handler.joinClick.activity.runOnUiThread(new TestFailToastRunnable(this));

    }

    @Override
    public void onServerAccepted(ServerEntity entity) {
        // This reuses the rejected path so the bar shows the final progress before the success
        // step runs.
        onServerRejected(entity);

        parent.handler.joinClick.activity.runOnUiThread(new TestSuccessRunnable(this, entity));

    }

    @Override
    public void onServerRejected(ServerEntity entity) {
        Logger2.log("entity.getTestProgress()==>" + entity.getTestProgress());
        parent.handler.joinClick.activity.runOnUiThread(new UpdateProgressRunnable(this, entity));

    }

    @Override
    public void onFinish() {

    }

}
