/*
 * Click handler that opens TvHelperActivity, tells the optional callback true, then dismisses the
 * dialog.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.TvHelperActivity;

class TvHelperClickListener implements View.OnClickListener {
    final AppDialog dialog;
    final BooleanCallback listener;

    TvHelperClickListener(AppDialog dialog, BooleanCallback callback) {
        this.dialog = dialog;
        this.listener = callback;
    }

    @Override
    public void onClick(View v) {
        // The launch comes first and uses dialog.context before dismiss; a null callback is
        // skipped.
        Intent itent = new Intent(this.dialog.context, TvHelperActivity.class);
        this.dialog.context.startActivity(itent);
        if (this.listener != null) {
            this.listener.onDismissRequested(true);
        }
        this.dialog.dismiss();
    }
}
