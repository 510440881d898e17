package cn.tellanor.client.activities;

import android.view.View;

/**
 * Click listener for the game description in the detail page.
 */
class DetailActionClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DetailActionClickListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.descDialog.show();
    }
}
