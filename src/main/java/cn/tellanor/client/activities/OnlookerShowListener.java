/*
 * Gives the onlooker icon its selector background when the observe dialog is shown;
 * OnlookerDismissListener restores the default on close.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

import cn.tellanor.shafa42.R;

class OnlookerShowListener implements DialogInterface.OnShowListener {
    final GameActivity activity;

    OnlookerShowListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onShow(DialogInterface mdialog) {
                activity.mOnLookerIcon.setBackgroundResource(R.drawable.onlooker_icon_selector);

            }
}
