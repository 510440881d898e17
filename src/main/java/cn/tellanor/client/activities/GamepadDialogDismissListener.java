/*
 * Closes GameActivity's mShowGamdPadDialog when the attached view is clicked, and does nothing
 * else.
 */
package cn.tellanor.client.activities;

import android.view.View;

class GamepadDialogDismissListener implements  View.OnClickListener  {
    final GameActivity activity;
    GamepadDialogDismissListener(GameActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.mShowGamdPadDialog.dismiss();
    }
}
