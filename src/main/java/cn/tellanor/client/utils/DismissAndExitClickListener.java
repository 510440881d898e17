/*
 * On click, dismisses the dialog, broadcasts a cn.tellanor.to_conversion intent from the source
 * activity and then finishes that activity, in that order.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DismissAndExitClickListener implements View.OnClickListener {
    final AppDialog dialog;
    final Activity from_activity;

    DismissAndExitClickListener(AppDialog dialog, Activity from_activity) {
        this.dialog = dialog;
        this.from_activity = from_activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The intent carries no extras, so receivers can match it only by its action string.
        Intent data = new Intent("cn.tellanor.to_conversion");
        from_activity.sendBroadcast(data);
        from_activity.finish();
    }
}
