/*
 * On confirming the mobile-network warning, it sets the global flag that suppresses later warnings
 * and opens freeDialog on the owning check's activity.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConfirmListener;

class ServerPromptConfirm implements ConfirmListener {
    final RunningGamesServerCheck owner;

    ServerPromptConfirm(RunningGamesServerCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AppUtils2.dialogsSuppressed = true;
        this.owner.activity.freeDialog.show();
    }
}
