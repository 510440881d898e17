/*
 * Touch listener that hides the help mask on any touch and returns false, so the touch is not
 * consumed and the view still handles it.
 */
package cn.tellanor.client.activities;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener
{
    final SingleGameDetailActivity activity;
    HideOnTouchListener(SingleGameDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.helpMask.setVisibility(View.GONE);
        return false;
    }
}
