/*
 * Closes GameActivity's mLongTimeDialog when the attached view is clicked, and does nothing else.
 */
package cn.tellanor.client.activities;

import android.view.View;

class LongTimeDialogDismissListener implements  View.OnClickListener  {
    final  GameActivity activity;
    LongTimeDialogDismissListener(GameActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onClick(View v) {
        activity.mLongTimeDialog.dismiss();
    }
}
