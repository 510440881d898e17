/*
 * Whichever way focus moves on its view, marks the second dialog adapter as focused and the main
 * observe adapter as not, skipping nulls; GameFocusListener does the opposite.
 */
package cn.tellanor.client.activities;

import android.view.View;

class SecondDialogFocusListener implements View.OnFocusChangeListener {
    final GameActivity activity;

    SecondDialogFocusListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (activity.mObServeadapter!=null)
                        activity.mObServeadapter.setIsFocuse(false);
                        if (activity.mObServerdSecondDialogAdapter!=null)

                        activity.mObServerdSecondDialogAdapter.setIsFocuse(true);

                    }
}
