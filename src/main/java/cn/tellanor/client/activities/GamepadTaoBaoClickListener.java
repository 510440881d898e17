/*
 * Closes the gamepad dialog and shows mOpenTaoBaoUrlDialog in its place, but only when that dialog
 * is not already visible and the activity is not finishing.
 */
package cn.tellanor.client.activities;

import android.view.View;

class GamepadTaoBaoClickListener implements View.OnClickListener {
    final GameActivity activity;
    GamepadTaoBaoClickListener(GameActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onClick(View v) {
        activity.mShowGamdPadDialog.dismiss();
        if (activity.mOpenTaoBaoUrlDialog.isShowing()==false&& activity.isFinishing()==false){
            activity.mOpenTaoBaoUrlDialog.show();
        }
    }

}
