package cn.tellanor.client.activities;

import cn.tellanor.client.charge.ActionCallback;

class ChargeOrderCallback implements ActionCallback {

    final cn.tellanor.client.activities.RechargeableActivity activity;

    ChargeOrderCallback(cn.tellanor.client.activities.RechargeableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.showPage(1);
    }
}
