/*
 * When the data behind a TvHelperActivity changes, it notifies the gamePadAdapter so the list
 * redraws with the new data.
 */
package cn.tellanor.client.activities;

class TvHelperDataChangedListener implements DataRefreshCallback {
    final TvHelperActivity activity;

    TvHelperDataChangedListener(TvHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        activity.gamePadAdapter.notifyDataSetChanged();
    }
}
