/*
 * Confirm click handler that passes the adapter's currently selected VipInfoEntity to the
 * callback.
 */
package cn.tellanor.client.utils;

import android.view.View;

import cn.tellanor.client.adapters.VipInfoAdapter;

class VipInfoConfirmListener implements View.OnClickListener {
    final AppDialog dialog;
    final VipInfoAdapter adapter;
    final VipInfoSelectCallback callback;

    VipInfoConfirmListener(AppDialog dialog, VipInfoAdapter adapter, VipInfoSelectCallback callback) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With no adapter nothing happens; callback must be non-null.
        if (this.adapter != null) {
            this.callback.onVipInfoSelected(this.adapter.getSelectEntity());
        }
    }
}
