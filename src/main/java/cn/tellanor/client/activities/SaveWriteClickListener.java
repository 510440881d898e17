/*
 * Passes index, slot and mode 1 to SaveActivity.returnSelectedSave, then dismisses saveModeDialog;
 * SaveLoadClickListener differs only by passing mode 2.
 */
package cn.tellanor.client.activities;

import android.view.View;

class SaveWriteClickListener implements View.OnClickListener {
    final SaveActivity activity;
    final int index, slot;

    SaveWriteClickListener(SaveActivity activity, int index, int slot) {
        this.activity = activity;
        this.index = index;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedSave(index, slot, 1);
        activity.saveModeDialog.dismiss();
    }
}
