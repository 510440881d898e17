/*
 * Run on the UI thread by ServerTestCallback.onServerRejected; it copies the entity's current test
 * progress into the dialog's progressBar.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

class SetTestProgressRunnable implements Runnable {
    final ServerTestCallback handler;
    final ServerEntity entity;

    SetTestProgressRunnable(ServerTestCallback handler, ServerEntity entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void run() {
        handler.dialog.progressBar.setProgress(entity.getTestProgress());
    }
}
