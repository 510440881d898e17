/*
 * Start-button handler for the observe confirmation dialog. It closes the dialog and exits the
 * running game when the controller's context is a GameActivity. It then stores the game details in
 * the static GameDetailActivity.gameDetail and asks LineUpManager to connect to the game server.
 */
package cn.tellanor.client.utils;

import android.view.View;

import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.entity.GameDetailEntity;

class ObserveConfirmListener implements View.OnClickListener {
	ObserveConfirmListener(ObserveConfirmCallback callback, AppDialog dialog
			, GameDetailEntity entity) {
		this.callback = callback;
		this.dialog = dialog;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback.task.controller.context instanceof GameActivity) {
			((GameActivity) callback.task.controller.context)
					.ExitGame(true);
		}
		// The details are stored before connectGameServer, the same order
		// ObserveGameDetailCallback uses.
		GameDetailActivity.gameDetail = entity;
		callback.task.controller.connectGameServer(callback.task.gsInfo);
	}

	final ObserveConfirmCallback callback;
	final AppDialog dialog;
	final GameDetailEntity entity;
}
