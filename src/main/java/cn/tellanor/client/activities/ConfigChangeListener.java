package cn.tellanor.client.activities;

import cn.tellanor.client.utils.BooleanCallback;

class ConfigChangeListener implements BooleanCallback {
    final GameDetailActivity activity;

    ConfigChangeListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissRequested(boolean isUserInput) {
        this.activity.dismissEnabled = !isUserInput;
    }
}
