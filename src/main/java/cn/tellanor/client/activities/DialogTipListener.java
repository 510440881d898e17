package cn.tellanor.client.activities;

import cn.tellanor.client.utils.BooleanCallback;

class DialogTipListener implements BooleanCallback {
    final GameDetailActivity activity;

    DialogTipListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissRequested(boolean isUserInput) {
        this.activity.canShowDialog = !isUserInput;
    }
}
