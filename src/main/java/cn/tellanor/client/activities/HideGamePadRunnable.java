/*
 * Hides the on-screen gamepad controls of GameActivity only when AppUtils2.hasGamePad() returns
 * true; otherwise the layout is left as it is.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class HideGamePadRunnable implements Runnable {
    final GameActivity activity;

    HideGamePadRunnable(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void run() {
        if (AppUtils2.hasGamePad())
            activity.mGamePadControlLayout.setVisibility(View.GONE);
    }
}
