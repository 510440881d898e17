/*
 * Shows the speed-test result once reportNetTest calls back. getServerQualityLevel gives an index
 * into speed_result_str_array. That index picks the verdict text and the button: below 3 the
 * button reads OK, otherwise Cancel. SpeedResultClickListener receives the index to act on.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ActionListener;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

class SpeedResultCallback implements ActionListener {
    final ShowSpeedResultRunnable handler;


    SpeedResultCallback(ShowSpeedResultRunnable handler) {
        this.handler = handler;

    }

    @Override
    public void onAction() {
        int index = AppUtils2.getServerQualityLevel(handler.handler.handler.handler.activity, handler.entity);
        String[] resultTips = handler.handler.handler.handler.activity.getResources().getStringArray(R.array.speed_result_str_array);
        AppDialog resultDialog = new AppDialog(handler.handler.handler.handler.activity);
        // Bandwidth and delay are made into strings before formatting; index 1 picks the second
        // verdict with an OK button, and index 3 picks the fourth with Cancel.
        resultDialog.showOneButtonDialog(handler.handler.handler.handler.activity.getString(R.string.test_result_lab), String.format(handler.handler.handler.handler.activity.getString(R.string.room_test_result_dialog_content), handler.entity.getBandwidth() + "", handler.entity.getDelay() + "", resultTips[index]),
                new SpeedResultClickListener(this, index, resultDialog), (index < 3) ? handler.handler.handler.handler.activity.getString(R.string.ok) : handler.handler.handler.handler.activity.getString(R.string.cancel), true);
        resultDialog.show();
    }
}
