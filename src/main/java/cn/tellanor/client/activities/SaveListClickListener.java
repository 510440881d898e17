/*
 * Confirm button of SaveActivity's delete prompt. It closes deleteDialog first, then asks the
 * activity to delete the entry at the stored index of the stored list.
 */
package cn.tellanor.client.activities;

import android.view.View;

import java.util.List;

class SaveListClickListener implements View.OnClickListener {
    final SaveActivity activity;
    final List list;
    final int index;

    SaveListClickListener(SaveActivity activity, List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteSave(list, index);
    }
}
