/*
 * Click handler for the test button; it only asks the activity to show the quick-test confirmation
 * rather than starting a test itself.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ServerTestClickListener implements View.OnClickListener{
    final SelectServerActivity activity;
    ServerTestClickListener(SelectServerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQuickTestConfirm();
    }
}
