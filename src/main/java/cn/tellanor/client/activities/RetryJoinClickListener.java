/*
 * Starts the game from the teleport screen when the input-device dialog's button is clicked, using
 * the join arguments held by its JoinRoomRunnable.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RetryJoinClickListener implements View.OnClickListener {

    RetryJoinClickListener(JoinRoomRunnable joinRoomRunnable) {
        parent = joinRoomRunnable;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startGameFromTeleport(parent.info, parent.description, parent.serverId, parent.roomType);

    }

    final JoinRoomRunnable parent;
}
