/*
 * Holds the arguments for a pending game start. On click it closes its dialog and passes the
 * arguments unchanged to startGameFlow, so the start proceeds only after the user presses the
 * button.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

/**
 * Click listener that dismisses the dialog and continues the game start flow.
 */
class SaveResumeClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    /**
     * Dialog closed before the start flow runs.
     */
    final AppDialog dialog;

    /**
     * Parameter list.
     */
    final int mode;
    final boolean useSave;
    final String tagOne;
    final String tagTwo;
    final boolean forceFlag;

    SaveResumeClickListener(SingleGameDetailActivity act, AppDialog dlg, int gameMode, boolean save, String tag1, String tag2, boolean force) {
        activity = act;
        dialog = dlg;
        mode = gameMode;
        useSave = save;
        tagOne = tag1;
        tagTwo = tag2;
        forceFlag = force;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        activity.startGameFlow(mode, useSave, tagOne, tagTwo, forceFlag);
    }
}
