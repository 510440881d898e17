/*
 * Passes index, slot and mode 2 to SaveActivity.returnSelectedSave, then dismisses saveModeDialog;
 * SaveWriteClickListener differs only by passing mode 1.
 */
package cn.tellanor.client.activities;

import android.view.View;

class SaveLoadClickListener implements View.OnClickListener {
    final SaveActivity activity;
    final int index, slot;

    SaveLoadClickListener(SaveActivity activity, int index, int slot) {
        this.activity = activity;
        this.index = index;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedSave(index, slot, 2);
        activity.saveModeDialog.dismiss();
    }
}
