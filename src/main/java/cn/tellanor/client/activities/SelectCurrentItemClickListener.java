/*
 * Acts on the currently selected server as if the user had clicked it, by calling the activity's
 * onItemClick with the adapter's selected position.
 */
package cn.tellanor.client.activities;

import android.view.View;

class SelectCurrentItemClickListener implements View.OnClickListener {

    SelectCurrentItemClickListener(SelectServerActivity selectserveractivity) {
        activity = selectserveractivity;
    }

    @Override
    public void onClick(View v) {
        // The row view is rebuilt by the adapter with a null convert view and parent, and
        // onItemClick gets a null parent and id 0.
        activity.onItemClick(null, activity.adapter.getView(activity.adapter.getmSelectPostion(), null, null), activity.adapter.getmSelectPostion(), 0);

    }

    final SelectServerActivity activity;
}
