/*
 * Runs when the user accepts the mobile-network warning in the start flow. It then calls
 * confirmStartGame with the owner's autoStart flag.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConfirmListener;

/**
 * Confirm callback for game start flow.
 */
class StartConfirmCallback implements ConfirmListener {

    /**
     * Parent callback holder.
     */
    final RunningGamesStartListener owner;

    StartConfirmCallback(RunningGamesStartListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm() {
        // Setting the shared flag first means later start and server checks skip the warning while
        // the flag stays set.
        AppUtils2.dialogsSuppressed = true;
        owner.activity.confirmStartGame(owner.autoStart);
    }
}
