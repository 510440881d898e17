/*
 * Click handler that sets LineUpManager.pendingJoin and then finishes the activity reached through
 * the owner's parent chain.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.LineUpManager;

class ExitOnClickListener implements View.OnClickListener
{
    final JoinTimeoutRunnable owner;
    ExitOnClickListener(JoinTimeoutRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LineUpManager.pendingJoin = true;
        owner.parent.activity.activity.finish();
    }
}
