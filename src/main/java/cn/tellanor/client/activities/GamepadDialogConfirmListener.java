/*
 * Confirms the gamepad prompt. It closes the prompt, stores control type 2 on the shared user,
 * hides the on-screen gamepad layout if it is visible, and records that the virtual pad is no
 * longer shown.
 */
package cn.tellanor.client.activities;

import android.view.View;

class GamepadDialogConfirmListener implements View.OnClickListener {
    final GameActivity activity;

    GamepadDialogConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                    public void onClick(View v) {
                        activity.mShowGamdPadDialog.dismiss();
                        GameActivity.mMyUser.setControlType(2);

                        if (activity.mGamePadControlLayout.getVisibility() == View.VISIBLE) {
                            activity.mGamePadControlLayout.setVisibility(View.GONE);
                        }
                        GameActivity.mMyUser.setVirtualPadShown(false);
                    }
}
