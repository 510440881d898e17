/*
 * Shows the result of a room speed test once the report has called back. The result is a
 * one-button dialog with the server's bandwidth, delay and a quality label, and its OK joins the
 * room through ApplySpeedResultListener.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ActionListener;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

class TestResultDialogCallback implements ActionListener {

    TestResultDialogCallback(TestSuccessRunnable testSuccessRunnable) {
        parent = testSuccessRunnable;
    }

    @Override
    public void onAction() {
        // The quality level indexes speed_result_str_array, so it must stay within that array's
        // length.
        int index = AppUtils2.getServerQualityLevel(parent.parent.parent.handler.joinClick.activity, parent.server);
        String[] strings = parent.parent.parent.handler.joinClick.activity.getResources().getStringArray(R.array.speed_result_str_array);
        final AppDialog dialog = new AppDialog(parent.parent.parent.handler.joinClick.activity);
        // The bandwidth and delay are turned into strings first, so the format string receives
        // them as text.
        String tips = String.format(parent.parent.parent.handler.joinClick.activity.getString(R.string.room_test_result_dialog_content), "" + parent.server.getBandwidth(),
                parent.server.getDelay() + "", strings[index]);
        dialog.showOneButtonDialog(parent.parent.parent.handler.joinClick.activity.getString(R.string.test_result_lab), tips, new ApplySpeedResultListener(this, dialog),
                parent.parent.parent.handler.joinClick.activity.getString(R.string.ok), true);
        dialog.show();
    }

    final TestSuccessRunnable parent;
}
