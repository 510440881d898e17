/*
 * Handles a tap on a list row by asking LineUpManager's shared instance to show the running-game
 * dialog, with a callback holding this listener and the tapped row position.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.utils.LineUpManager;

class ObserverItemClickListener2 implements AdapterView.OnItemClickListener {
    final OnLookerListActivity activity;

    ObserverItemClickListener2(OnLookerListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int mode, long id) {
        LineUpManager.getInstance().showRunningGameDialog(new ObserverGameInfoCallback(this, mode));
    }

}
