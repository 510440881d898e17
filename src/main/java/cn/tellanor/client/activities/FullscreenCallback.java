package cn.tellanor.client.activities;

import cn.tellanor.client.utils.BooleanCallback;

/**
 * Callback that updates whether the popup may be shown.
 */
class FullscreenCallback implements BooleanCallback {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    FullscreenCallback(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onDismissRequested(boolean dismissFlag) {
        activity.canShowPopup = !dismissFlag;
    }
}
