/*
 * Button of the no-money dialog from RechargeTipsListener. It closes that dialog and opens
 * RechargeableActivity from the parent's context with no extras.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.RechargeableActivity;

class RechargeJumpListener implements View.OnClickListener {
    final RechargeTipsListener parent;

    RechargeJumpListener(final RechargeTipsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        this.parent.thisDialog.dismiss();
        final Intent nointent = new Intent(this.parent.dialog.context, RechargeableActivity.class);
        this.parent.dialog.context.startActivity(nointent);
    }
}
