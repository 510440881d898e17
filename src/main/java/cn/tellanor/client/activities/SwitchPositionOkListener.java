package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class SwitchPositionOkListener implements View.OnClickListener {

    final GameActivity activity;
    final AppDialog dialog;
	final int position;

	SwitchPositionOkListener(GameActivity activity, AppDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.mStartGameUtils1 != null) {
            activity.mStartGameUtils1.changePos(position);
        }
    }
}
