/*
 * Touch listener that sets the adapter's focus flag to true on every touch event and returns
 * false, so the touch still reaches the view's own handling.
 */
package cn.tellanor.client.utils;

import android.view.MotionEvent;
import android.view.View;

import cn.tellanor.client.adapters.VipInfoAdapter;

class VipInfoTouchListener implements View.OnTouchListener {
    final AppDialog dialog;
    final VipInfoAdapter adapter;

    VipInfoTouchListener(AppDialog dialog, VipInfoAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.adapter.setFocuse(true);
        return false;
    }
}
