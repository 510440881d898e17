/*
 * Only closes the detail activity's exitDialog, and only when it is showing and the activity is
 * not finishing, so the user stays on the screen.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ObserveDialogClickListener implements View.OnClickListener {

    final GameDetailActivity activity;
    ObserveDialogClickListener(GameDetailActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onClick(View v) {

        if (activity.exitDialog.isShowing() && !activity.isFinishing()) {
            activity.exitDialog.dismiss();
        }
    }
}
