package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ConfirmListener;

class EmptyCallback implements ConfirmListener {
    final GameDetailActivity activity;
    EmptyCallback(GameDetailActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onConfirm() {

    }
}
