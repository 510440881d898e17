package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ConfirmListener;

class MobileNoticeCallback implements ConfirmListener {
    final GameDetailActivity activity;
    MobileNoticeCallback(GameDetailActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onConfirm() {

    }
}
