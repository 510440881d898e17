/*
 * Forwards every click to GetPhotoActivity.handleGetPhotoClick, ignoring which view was clicked.
 */
package cn.tellanor.client.activities;

import android.view.View;

class GetPhotoClickListener implements View.OnClickListener {

    private final GetPhotoActivity activity;

    GetPhotoClickListener(GetPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.handleGetPhotoClick();
    }

}
