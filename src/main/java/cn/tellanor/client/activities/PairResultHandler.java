/*
 * Receives a play-way and server IP pair and launches the game with them. Each value becomes null
 * when its VIP check in userConfig returns true, and the back dialog is closed afterwards.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.TwoStringCallback;

class PairResultHandler implements TwoStringCallback {
    final GameDetailActivity activity;
    final boolean withHost;

    PairResultHandler(GameDetailActivity activity, boolean z) {
        this.activity = activity;
        this.withHost = z;
    }

    @Override
    public void onStringPair(String playWay, String serverIpStr) {
        this.activity.launchGame(false, this.activity.userConfig.isVipExpire() ? null : playWay, this.activity.userConfig.isVipExpired() ? null : serverIpStr, this.withHost);
        this.activity.backDialog.dismiss();
    }
}
