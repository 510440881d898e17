/*
 * Click handler that closes the server selection activity through its finishWithResult.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ServerRefreshClickListener  implements View.OnClickListener
{
    final SelectServerActivity activity;
    ServerRefreshClickListener(SelectServerActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
