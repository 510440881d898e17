/*
 * Button handler that only closes the room screen's maxUsersDialog; the room list and selection
 * stay unchanged.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RoomDialogDismissListener implements View.OnClickListener {

    final RoomActivity activity;

    RoomDialogDismissListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.maxUsersDialog.dismiss();
    }
}
