package cn.tellanor.client.activities;

import cn.tellanor.client.callback.ActionCallback;

class RechargeCallback implements ActionCallback {

    final cn.tellanor.client.activities.RechargeableActivity activity;

    RechargeCallback(cn.tellanor.client.activities.RechargeableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.showPage(1);
    }
}
