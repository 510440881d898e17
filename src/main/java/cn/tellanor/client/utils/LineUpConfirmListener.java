/*
 * Confirm handler for RunningGameCheck's change-game dialog: it leaves the queue the user is
 * currently in and starts queuing for the newly requested game.
 */
package cn.tellanor.client.utils;

import android.view.View;

import cn.tellanor.client.activities.LineUpActivity;
import cn.tellanor.client.service.LineUpTipsServer;

class LineUpConfirmListener implements View.OnClickListener {
	final RunningGameCheck parent;
	final AppDialog dialog;

	LineUpConfirmListener(RunningGameCheck parent, AppDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		int selId = UserPreferences.getInstance(parent.activity).getSelectServer();
		int id;
		// The lineup service is stopped and any open LineUpActivity is finished, with transitions
		// disabled first, before the old queue is left.
		AppUtils2.stopLineUpService(parent.activity);
		LineUpActivity.isTransitionDisabled = true;
		if (LineUpActivity.instance != null)
			LineUpActivity.instance.finish();
		// The queue to leave is the service's regionId when it is not -1, otherwise the selected
		// server. For example, regionId -1 with selection 3 leaves region 3.
		if (-1 != LineUpTipsServer.regionId)
			id = LineUpTipsServer.regionId;
		else
			id = selId;
		int ids[] = { id };
		LineUpManager.getInstance().leaveQueue(ids);
		AppUtils2.startGameLineUp(parent.activity, parent.gameId);
	}
}
