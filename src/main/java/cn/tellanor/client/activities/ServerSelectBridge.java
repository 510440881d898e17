/*
 * Receives a server switch result and posts it, with the chosen server entity, to the UI thread as
 * a ServerSelectRunnable, since that runnable updates an adapter.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.IntChangeListener;

class ServerSelectBridge implements IntChangeListener {
    final SecondDialogItemClickListener activity;
    final ServerEntity serverEntity;

    ServerSelectBridge(SecondDialogItemClickListener activity, ServerEntity serverEntity) {
        this.activity = activity;
        this.serverEntity = serverEntity;
    }

    @Override
    public void onChanged(int code, boolean failed) {
        activity.activity.runOnUiThread(new ServerSelectRunnable(this, code, failed));
    }
}
