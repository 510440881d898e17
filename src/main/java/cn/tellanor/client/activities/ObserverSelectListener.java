/*
 * Keeps the observer grid's selection off entries whose GSID is -1 and remembers the last accepted
 * position in activity.selectedIndex.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import com.tellanor.clientcore.GlsNotify;

class ObserverSelectListener implements AdapterView.OnItemSelectedListener {
    final OnLookerListActivity activity;

    ObserverSelectListener(OnLookerListActivity activity) {
        super();
        this.activity = activity;
    }

    // Rows whose GSID is -1 are not selectable; selection jumps past them
    public void onItemSelected(AdapterView parent, View view, int mode, long id) {
        // Positions beyond the end of the adapter's game list are ignored.
        if(activity.gameAdapter.getmGameList().size() > mode) {
            if(((GlsNotify.GlsObservableGameList.ObservableGame) activity.gameAdapter.getmGameList().get(mode)).s_GSID == -1) {
                // This branch handles moving back onto a blocked row. From selectedIndex 5,
                // landing on 3 (two back) selects 2, and landing on 4 selects 3.
                if(activity.selectedIndex > mode && activity.selectedIndex - 2 >= 0) {
                    if(activity.selectedIndex - mode == 2) {
                        if(activity.selectedIndex - 3 >= 0) {
                            activity.observerGrid.setSelection(activity.selectedIndex - 3);
                        }
                    }
                    else if(activity.selectedIndex - 2 >= 0) {
                        activity.observerGrid.setSelection(activity.selectedIndex - 2);
                    }
                    else {
                        activity.observerGrid.setSelection(activity.selectedIndex);
                    }
                }
                else if(mode > activity.selectedIndex) {
                    if(mode - activity.selectedIndex == 2) {
                        if(activity.selectedIndex + 1 < activity.gameAdapter.getCount()) {
                            activity.observerGrid.setSelection(activity.selectedIndex + 1);
                        }
                    }
                    else if(activity.selectedIndex + 2 < activity.gameAdapter.getCount()) {
                        activity.observerGrid.setSelection(activity.selectedIndex + 2);
                    }
                    else {
                        activity.observerGrid.setSelection(activity.selectedIndex);
                    }
                }
                else {
                    // A blocked row reached at or around selectedIndex itself leaves the selection
                    // on selectedIndex.
                    activity.observerGrid.setSelection(activity.selectedIndex);
                }
            }
            else {
                // Only rows with a real GSID update selectedIndex, so the comparisons above
                // measure from the last row accepted here.
                activity.selectedIndex = mode;
            }
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
