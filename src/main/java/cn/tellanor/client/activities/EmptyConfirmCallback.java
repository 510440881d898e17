/*
 * Confirm listener that does nothing when confirmed, for dialogs whose confirm button needs no
 * follow-up.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ConfirmListener;

class EmptyConfirmCallback implements ConfirmListener {
    final SingleGameDetailActivity activity;
    EmptyConfirmCallback(SingleGameDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}
