/*
 * Broadcast receiver that redraws the server activity's list each time a broadcast it is
 * registered for arrives.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdapterRefreshReceiver extends BroadcastReceiver
{
    final SelectServerActivity activity;
    AdapterRefreshReceiver(SelectServerActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The adapter may not exist yet when a broadcast comes in, so the refresh is skipped then.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
