/*
 * Runs when the message-13 dialog closes, by its button or any other way. A GameActivity gets
 * ExitGame(true) first, and the activity is finished in every case, so closing that dialog always
 * leaves the screen.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class ExitGameOnDismissListener implements DialogInterface.OnDismissListener {
    final GameMessageHandler mGameMessageHandler;

    ExitGameOnDismissListener(GameMessageHandler handler) {
        this.mGameMessageHandler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mGameMessageHandler.activity instanceof GameActivity) {
            ((GameActivity) mGameMessageHandler.activity).ExitGame(true);
        }

        mGameMessageHandler.activity.finish();
    }
}
