/*
 * Passes the inverse of the view's focus to the adapter: gaining focus sets it false, and losing
 * focus sets it true.
 */
package cn.tellanor.client.utils;

import android.view.View;

import cn.tellanor.client.adapters.VipInfoAdapter;

class VipInfoFocusListener implements View.OnFocusChangeListener {
    final AppDialog dialog;
    final VipInfoAdapter adapter;

    VipInfoFocusListener(AppDialog dialog, VipInfoAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.adapter.setFocuse(!hasFocus);
    }
}
