/*
 * Handles the free-play dialog's save button. A game with save_enabled 1 requests its last save
 * first; any other value starts the game directly in mode 2. The dialog is closed in both cases
 * after the start call.
 */
package cn.tellanor.client.activities;

import android.view.View;

/**
 * Click listener for free play dialog 'save' button.
 */
class SaveModeClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    SaveModeClickListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (SingleGameDetailActivity.gameDetail.getSave_enabled() == 1) {
            activity.requestLastSave(true, false, null, null, activity.isHost);
        } else {
            activity.startGame(2, true, false, null, null, activity.isHost);
        }
        activity.freePlayDialog.dismiss();
    }
}
