/*
 * Applies WxLoginFragment's login outcome on the handler's looper: message 1 starts the server
 * login with the stored union id, message 2 shows the tips layout and hides the QR code, and other
 * codes are ignored.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WxLoginHandler extends Handler {
    final WxLoginFragment fragment;

    WxLoginHandler(WxLoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                fragment.loginWithUnionId();
                break;
            case 2:
                fragment.tipsLayout.setVisibility(View.VISIBLE);
                fragment. qrcodeLayout.setVisibility(View.GONE);
                break;
        }
    }
}
