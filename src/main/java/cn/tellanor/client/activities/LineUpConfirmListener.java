/*
 * Confirms leaving the queue: closes the cancel dialog, leaves the queue of the chosen server, and
 * finishes the line-up screen.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.UserPreferences;

class LineUpConfirmListener implements View.OnClickListener {

    private final LineUpActivity activity;

    LineUpConfirmListener(LineUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelDialog.dismiss();
        int selectServer = UserPreferences.getInstance(activity).getSelectServer();
        int[] server = new int[1];
        // A serverId of -1 falls back to the server saved in preferences; for example, serverId -1
        // with saved server 3 leaves queue 3.
        server[0] = -1 != LineUpActivity.serverId ? LineUpActivity.serverId : selectServer;
        LineUpManager.getInstance().leaveQueue(server);
        activity.finish();
    }

}
