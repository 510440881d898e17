/*
 * Key listener that, when the remapped key's flag is 4096, does what TvHelperClickListener does on
 * a click: open TvHelperActivity, notify the callback with true, and dismiss.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.activities.TvHelperActivity;

class TvHelperKeyListener implements View.OnKeyListener {
    final AppDialog dialog;
    final BooleanCallback listener;

    TvHelperKeyListener(AppDialog dialog, BooleanCallback callback) {
        this.dialog = dialog;
        this.listener = callback;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys set this to false and pass on; since there is no action check, both the down
        // and the up of 4096 run the branch.
        boolean isConsumed = true;
        int newkey = KeyMapper.mapKey(event, this.dialog.context);
        if (KeyMapper.keyMap.get(newkey) == 4096) {
            Intent itent = new Intent(this.dialog.context, TvHelperActivity.class);
            this.dialog.context.startActivity(itent);
            if (this.listener != null) {
                this.listener.onDismissRequested(true);
            }
            this.dialog.dismiss();
        } else {
            isConsumed = false;
        }
        return isConsumed;
    }
}
