package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.shafa42.R;

class TestFailRetryListener implements View.OnClickListener {
    final SelectServerActivity activity;
    final AppDialog dialog;

    TestFailRetryListener(final SelectServerActivity _this_, AppDialog appdialog) {
        activity = _this_;
        dialog = appdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.testing = true;
        activity.startQuickTest(R.string.server_test_delay_tip);
    }

}
