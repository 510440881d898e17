/*
 * Applies a GlsRoomList result to RoomActivity after clearing the refresh and loading indicators.
 * It shows the sorted rooms in the grid, shows the empty layout when there are none, or toasts the
 * code and reason when s_Code is nonzero.
 */
package cn.tellanor.client.activities;

import android.view.View;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRoomList;

import java.util.Arrays;
import java.util.Collections;

class RoomListUpdateRunnable implements Runnable {

    final RoomActivity activity;
    final GlsRoomList result;

    RoomListUpdateRunnable(RoomActivity activity, GlsRoomList result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.loadingDialog.hideLoading();
        if(this.result.s_Code == 0) {
            if(this.result.s_Rooms != null && this.result.s_Rooms.length > 0) {
                // 8 is View.GONE, so this call only changes a grid that is INVISIBLE.
                if(this.activity.roomGridView.getVisibility() != 8) {
                    this.activity.roomGridView.setVisibility(View.VISIBLE);
                }

                // Arrays.asList is a fixed-size view over s_Rooms, so the sort below also reorders
                // that array.
                this.activity.roomList = Arrays.asList(this.result.s_Rooms);
                Collections.sort(this.activity.roomList, this.activity.comparator);
                this.activity.roomAdapter.setmData(this.activity.roomList);
                // A visible empty layout is hidden and the grid shown, undoing the GONE grid left
                // by an earlier empty result.
                if(this.activity.emptyLayout.getVisibility() != 8) {
                    this.activity.emptyLayout.setVisibility(View.GONE);
                    this.activity.roomGridView.setVisibility(View.VISIBLE);
                }
            } else {
                if(this.activity.emptyLayout.getVisibility() != 0) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                }

                this.activity.roomGridView.setVisibility(View.GONE);
            }
        } else {
            // On failure, the grid, empty layout and roomList keep their previous state.
            GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.request_room_list_error), Integer.valueOf(this.result.s_Code)) + "  " + this.result.s_Reason, 1).show();
        }
    }
}
