package cn.tellanor.client.account;

import cn.tellanor.shafa42.R;

/**
 * Runs on the UI thread once per countdown tick, decrementing the fragment's counter and showing
 * the remaining seconds, or re-enabling the resend and submit buttons once it reaches zero.
 */
class CountdownUpdater implements Runnable {
    private final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.countdown != 0) {
            task.fragment.countdown--;
            // The decrement happens before this check, so the count keeps falling while the
            // fragment is detached; only the view updates are skipped.
            if (!task.fragment.isAdded())
                return;
            task.fragment.verifyTipsText.setText(String.format(task.fragment.getString(R.string.verify_tips), task.fragment.countdown));
            task.fragment.resendBtn.setEnabled(false);
            task.fragment.resendBtn.setText(String
                    .format(task.fragment.getString(R.string.re_send), task.fragment.countdown + ""));
            task.fragment.resendBtn.setOnFocusChangeListener(task.fragment);
        } else {
            task.fragment.resendBtn.setEnabled(true);
            task.fragment.resendBtn.setText(R.string.re_verify);
            task.fragment.submitBtn.setEnabled(true);
        }
    }
}
