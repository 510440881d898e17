/*
 * Receives a pair of strings and starts the game with save disabled, then closes the host confirm
 * dialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.TwoStringCallback;

/**
 * String listener for detail page.
 */
class LoginInfoCallback implements TwoStringCallback {

    /**
     * Flag passed on when entering the game.
     */
    final boolean showDialog;

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    LoginInfoCallback(SingleGameDetailActivity act, boolean flag) {
        activity = act;
        showDialog = flag;
    }

    @Override
    public void onStringPair(String errMsg, String stringResult) {
        // The first string is passed only when isVipExpire is false, and the second only when
        // isVipExpired is false; otherwise each becomes null. The stored showDialog flag is
        // forwarded unchanged.
        activity.startGameWithSave(false,
                activity.userInfo.isVipExpire() ? null : errMsg,
                activity.userInfo.isVipExpired() ? null : stringResult,
                showDialog);

        activity.hostConfirmDialog.dismiss();
    }
}
