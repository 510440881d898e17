package cn.tellanor.client.activities;

import android.view.View;

/**
 * Exit button click listener for line up page.
 */
class LineUpExitClickListener implements View.OnClickListener {

    /**
     * Parent holder.
     */
    final JoinTimeoutRunnable holder;

    LineUpExitClickListener(JoinTimeoutRunnable run) {
        holder = run;
    }

    @Override
    public void onClick(View v) {
        LineUpActivity.isTransitionDisabled = true;
        holder.parent.activity.activity.finish();
    }
}
