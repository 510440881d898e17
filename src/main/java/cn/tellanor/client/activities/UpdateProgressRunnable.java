/*
 * Copies the server's current test progress to the loading dialog's progress bar. It touches a
 * view, so SpeedTestCallback runs it on the UI thread.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

class UpdateProgressRunnable implements Runnable{

    UpdateProgressRunnable(SpeedTestCallback speedTestCallback, ServerEntity entity) {
        parent = speedTestCallback;
        server = entity;
    }

    @Override
    public void run() {
        parent.dialog.progressBar.setProgress(server.getTestProgress());
    }
    final SpeedTestCallback parent;
    final ServerEntity server;
}
