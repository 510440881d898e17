/*
 * Runs when game details arrive during the observe flow. It builds and shows a confirmation dialog
 * naming the game. The start button is wired to ObserveConfirmListener and the cancel button to
 * ObserveCancelListener. Both listeners reach the controller and connection info through this
 * callback's task field.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.shafa42.R;

class ObserveConfirmCallback implements GameDetailListener {
	ObserveConfirmCallback(ObserveGameTask task) {
		this.task = task;
	}

	@Override
	public void onGameDetail(GameDetailEntity entry) {
		AppDialog dialog = new AppDialog(task.controller.context);
		dialog.showConfirmDialog(task.controller.context.getString(R.string.startgame),
				String.format(task.controller.context.getString(R.string.connect_gs_in_observer_tips), entry.getGame_name()),
				new ObserveConfirmListener(this, dialog, entry), task.controller.context.getString(R.string.startgame),
				new ObserveCancelListener(this, dialog), task.controller.context.getString(R.string.cancel_line_lab));

		dialog.show();
	}

	final ObserveGameTask task;
}
