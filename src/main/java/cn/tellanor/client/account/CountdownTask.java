/*
 * Timer task for the resend countdown; each run posts a CountdownUpdater to the UI thread and asks
 * the fragment to schedule the next tick.
 */
package cn.tellanor.client.account;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final VerifyCodeFragment fragment;

    CountdownTask(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.getActivity().runOnUiThread(new CountdownUpdater(this));// 更新view
            // Reads countdown on the timer thread before the posted updater has decremented it.
            if (fragment.countdown >= 0) {
                fragment.startCountdown();
            }
        } catch (Exception e) {
        }
    }
}
