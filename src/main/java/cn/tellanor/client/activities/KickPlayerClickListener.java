/*
 * Owner's kick button from the seat dialog built in SecondMenuItemClickListener. It dismisses that
 * dialog, then asks the activity to remove the chosen player.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

import com.tellanor.clientcore.GsNotify;

class KickPlayerClickListener implements View.OnClickListener {

    final SecondMenuItemClickListener parent;
    final AppDialog dialog;
    final GsNotify.PlayerInfo.OnePlayerInfo info;

	KickPlayerClickListener(SecondMenuItemClickListener secondMenuItemClickListener, AppDialog dialog, GsNotify.PlayerInfo.OnePlayerInfo info) {
		parent = secondMenuItemClickListener;
		this.dialog = dialog;
		this.info = info;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.KickPlayer(info);
    }
}
