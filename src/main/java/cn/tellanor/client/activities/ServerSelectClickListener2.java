/*
 * Handles a tap on a server entry shown in a dialog by closing the dialog, selecting that server
 * and refreshing the activity's list.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.Logger2;

class ServerSelectClickListener2 implements View.OnClickListener {

    ServerSelectClickListener2(SelectServerActivity selectserveractivity, AppDialog appDialog) {
        activity = selectserveractivity;
        dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Logger2.debug("SelectServerActivity", "v.getId() : " + v.getId());
        // The view id serves as an index into limitServerEntities, so each view's id must equal
        // that server's position in the list.
        activity.selectServer(activity.limitServerEntities.get(v.getId()));
        activity.adapter.notifyDataSetChanged();

    }

    final SelectServerActivity activity;
    final AppDialog dialog;



}
