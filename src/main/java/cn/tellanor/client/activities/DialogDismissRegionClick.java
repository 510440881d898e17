/*
 * Click listener that closes its AppDialog and then calls AppUtils2.reportDeviceInfo with the
 * activity in both argument positions, the same call RegionInfoCallback makes after a region
 * lookup.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;

class DialogDismissRegionClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;
    final AppDialog dialog;

    DialogDismissRegionClick(WelcomeBaseActivity welcomeBaseActivity, AppDialog appDialog) {
        this.activity = welcomeBaseActivity;
        this.dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        AppUtils2.reportDeviceInfo(this.activity, this.activity);
    }
}
