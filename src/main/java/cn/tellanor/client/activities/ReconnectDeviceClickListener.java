/*
 * Click handler nested under a ReconnectClickListener; it starts the game activity with the
 * parent's flag, firstInt, secondInt and info, read at click time.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ReconnectDeviceClickListener implements View.OnClickListener {

    final ReconnectClickListener parent;

    ReconnectDeviceClickListener(ReconnectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.startGameActivity(this.parent.flag, this.parent.firstInt, this.parent.secondInt, this.parent.info);
    }
}
