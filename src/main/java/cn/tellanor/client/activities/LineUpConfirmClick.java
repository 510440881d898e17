/*
 * Confirms leaving the current line-up from the game detail screen. It closes the dialog, stops
 * the line-up service, leaves the queue for one region, then calls enterLineUp with false and two
 * nulls.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.service.LineUpTipsServer;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.LineUpManager;

class LineUpConfirmClick implements android.view.View.OnClickListener {
    final GameDetailActivity activity;
    final AppDialog dialog;

    LineUpConfirmClick(GameDetailActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        int selectServerId = this.activity.userConfig.getSelectServer();
        AppUtils2.stopLineUpService(this.activity);
        // leaveQueue takes an array of region IDs, so the single region is wrapped in a
        // one-element array.
        int[] regionIds = new int[1];
        // Leave the queue the line-up service is in, falling back to the selected server
        if (-1 != LineUpTipsServer.regionId) {
            selectServerId = LineUpTipsServer.regionId;
        }
        regionIds[0] = selectServerId;
        LineUpManager.getInstance().leaveQueue(regionIds);
        // enterLineUp runs only after the leave request for the old region has been issued.
        this.activity.enterLineUp(false, null, null);
    }
}
