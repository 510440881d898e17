package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.shafa42.R;

class QuickTestConfirmListener implements View.OnClickListener{
    final AppDialog dialog;
    final SelectServerActivity activity;
    QuickTestConfirmListener(SelectServerActivity activity,AppDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.testing = true;
        activity.startQuickTest(R.string.server_test_delay_tip);
    }
}
