/*
 * Cancel button of the no-speed-test prompt that JoinRoomResponseHandler shows; it dismisses
 * joinDialog and the join goes no further.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DismissJoinErrorClickListener implements View.OnClickListener {
    final JoinRoomResponseHandler handler;

    DismissJoinErrorClickListener(JoinRoomResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.joinDialog.dismiss();
    }
}
