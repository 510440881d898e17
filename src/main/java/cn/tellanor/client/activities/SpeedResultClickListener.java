/*
 * Button of the result dialog. A quality index below 3 joins, with no password, the room held by
 * the JoinRoomResponseHandler at the chain's end; any index closes the dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class SpeedResultClickListener implements View.OnClickListener {
    final SpeedResultCallback handler;
    final int position;
    final AppDialog dialog;

    SpeedResultClickListener(SpeedResultCallback handler, int position, AppDialog dialog) {
        this.handler = handler;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (position < 3) {
            this.handler.handler.handler.handler.handler.activity.joinRoomWithPassword(this.handler.handler.handler.handler.handler.room, null);
        }
        this.dialog.dismiss();
    }
}
