/*
 * Toggles the activity's observe dialog: a click shows it with animation when it is not showing,
 * and hides it with animation when it is.
 */
package cn.tellanor.client.activities;

import android.view.View;

class OnlookerToggleClickListener implements View.OnClickListener {
    final GameActivity activity;

    OnlookerToggleClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(View v) {

                if (!activity.mObserveDialog.isShowing()) {
                    activity.mObserveDialog.showWithAnimation();
                } else {
                    activity.mObserveDialog.hideWithAnimation();
                }

            }
}
