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
        if(activity.gameListAdapter.getmGameList().size() > mode) {
            if(((GlsNotify.GlsObservableGameList.ObservableGame) activity.gameListAdapter.getmGameList().get(mode)).s_GSID == -1) {
                if(activity.selectedPosition > mode && activity.selectedPosition - 2 >= 0) {
                    if(activity.selectedPosition - mode == 2) {
                        if(activity.selectedPosition - 3 >= 0) {
                            activity.gameListView.setSelection(activity.selectedPosition - 3);
                        }
                    }
                    else if(activity.selectedPosition - 2 >= 0) {
                        activity.gameListView.setSelection(activity.selectedPosition - 2);
                    }
                    else {
                        activity.gameListView.setSelection(activity.selectedPosition);
                    }
                }
                else if(mode > activity.selectedPosition) {
                    if(mode - activity.selectedPosition == 2) {
                        if(activity.selectedPosition + 1 < activity.gameListAdapter.getCount()) {
                            activity.gameListView.setSelection(activity.selectedPosition + 1);
                        }
                    }
                    else if(activity.selectedPosition + 2 < activity.gameListAdapter.getCount()) {
                        activity.gameListView.setSelection(activity.selectedPosition + 2);
                    }
                    else {
                        activity.gameListView.setSelection(activity.selectedPosition);
                    }
                }
                else {
                    activity.gameListView.setSelection(activity.selectedPosition);
                }
            }
            else {
                activity.selectedPosition = mode;
            }
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
