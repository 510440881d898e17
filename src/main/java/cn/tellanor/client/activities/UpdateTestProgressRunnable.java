/*
 * Posted by ServerTestCallback.onServerAccepted ahead of the result runnable; it sets the dialog's
 * progressBar to the entity's final test progress.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

class UpdateTestProgressRunnable implements Runnable {
    final ServerTestCallback handler;
    final ServerEntity entity;


    UpdateTestProgressRunnable(ServerTestCallback handler, ServerEntity entity) {
        this.handler = handler;
        this.entity = entity;

    }

    @Override
    public void run() {
        handler.dialog.progressBar.setProgress(entity.getTestProgress());
    }
}
