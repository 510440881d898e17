/*
 * On a category click, focuses area 0 and shows that category's game list.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivityN activity;

    GameItemClickListener(MainActivityN activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int mode, long id) {
        // Clicks that arrive before the category data has loaded are ignored, so showGameList is
        // reached from here only when data exists.
        if(activity.gameTypeAdapter.getmData() != null) {
            MainActivityN.focusArea = 0;
            activity.updateFocusState();
            activity.showGameList(mode);
        }
    }
}
