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
		int selId = UserConfig.getInstance(parent.activity).getSelectServer();
		int id;
		ViewUtils.stopLineUpService(parent.activity);
		LineUpActivity.isTransitionDisabled = true;
		if (LineUpActivity.instance != null)
			LineUpActivity.instance.finish();
		if (-1 != LineUpTipsServer.lineUpServerId)
			id = LineUpTipsServer.lineUpServerId;
		else
			id = selId;
		int ids[] = { id };
		LineUpManager.getInstance().leaveQueue(ids);
		ViewUtils.startGameLineUp(parent.activity, parent.gameId);
	}
}
