/*
 * Closes the tips dialog stored on the activity when clicked; the clicked view is not used.
 */
package cn.tellanor.client.activities;

import android.view.View;

class XiaomiTipsDismissListener implements View.OnClickListener {
    final GameActivity activity;

    XiaomiTipsDismissListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void onClick(View paramView) {
        activity.mXiaomiBuyGameTipsDialog.dismiss();
    }
}
