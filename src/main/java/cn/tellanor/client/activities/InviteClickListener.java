/*
 * Closes its dialog, then passes the chosen player's account id to kick() on the activity's
 * mStartGameUtils1 when clicked.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

import com.tellanor.clientcore.GsNotify;

class InviteClickListener implements View.OnClickListener {

    final GameActivity activity;
    final AppDialog dialog;
    final GsNotify.PlayerInfo.OnePlayerInfo info;

	InviteClickListener(GameActivity activity, AppDialog dialog, GsNotify.PlayerInfo.OnePlayerInfo info) {
		this.activity = activity;
		this.dialog = dialog;
		this.info = info;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.mStartGameUtils1.kick(info.s_AccountID);
    }
}
