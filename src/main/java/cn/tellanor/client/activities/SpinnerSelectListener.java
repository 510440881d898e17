/*
 * Whenever the history gallery selects an item, moves home-screen focus to area 2 through the
 * handler's activity; losing the selection changes nothing.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    private final MainHandler handler;

    SpinnerSelectListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MainActivityN.focusArea = 2;
        handler.activity.updateFocusState();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
