package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConfirmListener;

class StartGameConfirm implements ConfirmListener {
    final RunningGamesStartGame owner;

    StartGameConfirm(RunningGamesStartGame owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AppUtils2.dialogsSuppressed = true;
        this.owner.activity.startGame(this.owner.withHost);
    }
}
