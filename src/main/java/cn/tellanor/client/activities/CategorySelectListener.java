/*
 * Moving the selection in the category grid gives focus area 0 control and records the selected
 * position in gameTypeAdapter.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    final MainActivityN activity;

    CategorySelectListener(MainActivityN activity) {
        super();
        this.activity = activity;
    }

    public void onItemSelected(AdapterView parent, View view, int mode, long id) {
        // focusArea is set before updateFocusState so that the refresh sees the new area.
        MainActivityN.focusArea = 0;
        activity.updateFocusState();
        activity.gameTypeAdapter.setmSelectPostion(mode);
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
