/*
 * Owner's switch button from the seat dialog. It dismisses that dialog and moves to the chosen
 * seat, converting the list row back to a seat index.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class SwitchPositionClickListener implements View.OnClickListener {

    final SecondMenuItemClickListener parent;
    final AppDialog dialog;
	final int position;

	SwitchPositionClickListener(SecondMenuItemClickListener secondMenuItemClickListener, AppDialog dialog, int position) {
		parent = secondMenuItemClickListener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
        // Row n is seat n-1 because row 0 is the room-info row. The flag true matches the owner
        // path in SecondMenuItemClickListener.
        parent.activity.switchPlyerPostion(position -1, true);
    }
}
