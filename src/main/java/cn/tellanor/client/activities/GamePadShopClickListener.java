/*
 * Opens a fixed gamepad shop web address in a browser through AppUtils2 when its view is clicked;
 * the address is hard-coded in the method.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class GamePadShopClickListener implements View.OnClickListener {

    private final GamePadActivity activity;

    GamePadShopClickListener(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String shopUrl = "http://gamepad-shop.example";
        AppUtils2.openBrowser((Context) activity, shopUrl);
    }

}
