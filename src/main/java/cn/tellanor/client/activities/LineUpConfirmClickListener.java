/*
 * Confirms leaving the line-up queue. It closes the dialog, stops the line-up service and asks
 * LineUpManager to leave the queue for a single region. It then enters the game with no extra
 * arguments.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.service.LineUpTipsServer;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.LineUpManager;

/**
 * Confirm leave line up button click listener.
 */
class LineUpConfirmClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    /**
     * Parent dialog.
     */
    final AppDialog dialog;

    LineUpConfirmClickListener(SingleGameDetailActivity act, AppDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        int serverId = activity.userInfo.getSelectServer();
        AppUtils2.stopLineUpService(activity);
        int[] arrayOfInt = new int[1];
        // A regionId of -1 makes the user's selected server the region. For example, regionId 5
        // gives {5}, while regionId -1 with server 3 gives {3}.
        arrayOfInt[0] = (-1 != LineUpTipsServer.regionId) ? LineUpTipsServer.regionId : serverId;
        LineUpManager.getInstance().leaveQueue(arrayOfInt);
        activity.enterGame(false, null, null);
    }
}
