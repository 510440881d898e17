/*
 * Handles the dialog's cancel button, labelled "next update" or, for a forced update, "quit": it
 * dismisses the dialog and finishes the current Activity when the update is forced.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.view.View;

class LaterClickListener implements android.view.View.OnClickListener {
    final UpdateCheckCallback owner;

    LaterClickListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.manager.downloadInBackground = true;
        owner.manager.updateDialog.dismiss();
        // 2 = 强制升级
        if (owner.manager.forceUpdate == owner.manager.forceUpdateCode) {
            ((Activity) owner.manager.context).finish();
        }

    }
}
