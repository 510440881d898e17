/*
 * Whichever way focus moves on its view, marks the main observe adapter as focused and the second
 * dialog adapter as not, skipping either that is null; SecondDialogFocusListener does the reverse.
 */
package cn.tellanor.client.activities;

import android.view.View;

class GameFocusListener implements View.OnFocusChangeListener {
    final GameActivity activity;

    GameFocusListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (activity.mObServeadapter!=null)
                        activity.mObServeadapter.setIsFocuse(true);
                        if (activity.mObServerdSecondDialogAdapter!=null)
                        activity.mObServerdSecondDialogAdapter.setIsFocuse(false);

                    }
}
