/*
 * Adds the current game's price to the static GameActivity.mInsertCoin once per message: a total
 * of 0 with price 5 becomes 5, then 10.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class InsertCoinHandler extends Handler {
    final GameActivity activity;

    InsertCoinHandler(GameActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        try {
            // An exception here, such as missing game info, is printed and the total stays
            // unchanged.
            GameActivity.mInsertCoin = (GameActivity.mInsertCoin + GameActivity.m_GameInfo.price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
