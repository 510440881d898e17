/*
 * Cancels a pending game-server connection: it leaves the queue for one region, reports CGR_ABORT
 * for that region to the line-up manager, then closes the connecting screen.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.UserPreferences;

import com.tellanor.clientcore.GlsConnect.ConnectGSResult;
import com.tellanor.clientcore.GlsConnect;

class ConnectGsCancelClick implements View.OnClickListener {
    final ConnectGsActivity activity;

    ConnectGsCancelClick(ConnectGsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The saved server selection is only a fallback; when the activity holds gsInfo, its
        // s_RegionID is the region that is left and reported.
        int regionId = UserPreferences.getInstance(this.activity).getSelectServer();
        if (this.activity.gsInfo != null) {
            regionId = this.activity.gsInfo.s_RegionID;
        }
        int[] ids = new int[]{regionId};
        LineUpManager.getInstance().leaveQueue(ids);
        LineUpManager.getInstance().tellResult(regionId, GameConnectionManager.userIndex, GlsConnect.ConnectGSResult.CGR_ABORT, -1);
        this.activity.finish();
    }
}
