/*
 * On click, dismisses the dialog and then starts SignActivity when toSign is true, or
 * RechargeableActivity otherwise, both from the stored context.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.SignActivity;

final class OpenRechargeClickListener implements View.OnClickListener {
    final AppDialog dialog;
    /**
     * Chooses which of the two screens opens on click. It is fixed at construction, so a given
     * listener always opens the same screen.
     */
    final boolean toSign;
    final Context context;

    OpenRechargeClickListener(AppDialog dialog, boolean toSign, Context c) {
        this.dialog = dialog;
        this.toSign = toSign;
        this.context = c;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (toSign) {
            Intent intent = new Intent(context, SignActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, RechargeableActivity.class);
            context.startActivity(intent);
        }
    }
}
