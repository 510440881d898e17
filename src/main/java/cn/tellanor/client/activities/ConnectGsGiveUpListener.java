/*
 * Turns the activity's dialog into a confirmation of giving up the game by rewriting its texts and
 * rewiring two buttons.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

/**
 * 点击【放弃游戏】按钮的监听器
 */
class ConnectGsGiveUpListener implements View.OnClickListener {

    private final ConnectGsActivity activity;

    ConnectGsGiveUpListener(ConnectGsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger2.logTag("ZQ", "放弃游戏");
        activity.cancelButton.setText(activity.getString(R.string.cancel));
        activity.okButton.setText(activity.getString(R.string.ok));
        activity.titleView.setText(activity.getString(R.string.forgo_startgame_dialog_title));
        activity.messageView.setText(activity.getString(R.string.forgo_startgame_dialog_content));
        // After this, a second click on the same view runs lineUpListener instead of this
        // listener, and the OK button runs tipListener.
        v.setOnClickListener(activity.lineUpListener);
        activity.okButton.setOnClickListener(activity.tipListener);
    }

}
