/*
 * Handles the "Yes" button of the exit-confirmation dialog. It dismisses the dialog first. For a
 * GameActivity it then restores full screen if needed and calls ExitGame(true). In every case it
 * finishes the activity.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ExitGameClickListener implements View.OnClickListener {

    final GameMessageHandler mGameMessageHandler;

    ExitGameClickListener(GameMessageHandler handler) {
        this.mGameMessageHandler = handler;
    }

    @Override
    public void onClick(View view) {
        GameMessageHandler.exitDialog.dismiss();
        if (mGameMessageHandler.activity instanceof GameActivity) {

            if (!((GameActivity) mGameMessageHandler.activity).ismIsFullScreen()) {
                ((GameActivity) mGameMessageHandler.activity).setFullScreen(true);
            }
            ((GameActivity) mGameMessageHandler.activity).ExitGame(true);
        }
        mGameMessageHandler.activity.finish();
    }
}
