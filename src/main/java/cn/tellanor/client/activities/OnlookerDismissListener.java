/*
 * Resets the onlooker icon to its default background when the observe dialog closes, undoing what
 * OnlookerShowListener set on show.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

import cn.tellanor.shafa42.R;

class OnlookerDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    OnlookerDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onDismiss(DialogInterface mdialog1) {
                activity.mOnLookerIcon.setBackgroundResource(R.drawable.onlooker_icon_default);

            }
}
