/*
 * On confirm, it sets the global flag that suppresses later warning dialogs, then calls handleBack
 * on the owner's activity with the owner's host flag.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConfirmListener;

class StartGameConfirm implements ConfirmListener {
    final StartGameRunningCheck owner;

    StartGameConfirm(StartGameRunningCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AppUtils2.dialogsSuppressed = true;
        this.owner.activity.handleBack(this.owner.withHost);
    }
}
