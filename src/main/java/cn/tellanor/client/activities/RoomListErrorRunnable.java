/*
 * Handles a failed room-list request: it clears the refresh indicator and the loading dialog,
 * swaps the room grid for the empty layout, and shows a toast with the error.
 */
package cn.tellanor.client.activities;

import android.view.View;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class RoomListErrorRunnable implements Runnable {

    final RoomActivity activity;
    final int code;

    RoomListErrorRunnable(RoomActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.loadingDialog.hideLoading();
        // Skipped when the empty layout is already VISIBLE (0).
        if(this.activity.emptyLayout.getVisibility() != 0) {
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.roomGridView.setVisibility(View.GONE);
        }

        // Only code 100089 gets the fixed net_error text. Any other code is formatted into
        // request_room_list_error, so a code of 5 fills its format argument with 5.
        if(this.code == 100089) {
            GlToast.makeText(this.activity, R.string.net_error, 1).show();
        } else {
            GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.request_room_list_error), Integer.valueOf(this.code)), 1).show();
        }
    }
}
