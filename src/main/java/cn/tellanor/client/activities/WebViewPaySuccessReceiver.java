package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WebViewPaySuccessReceiver extends BroadcastReceiver {

    final WebViewActivity activity;

    WebViewPaySuccessReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 支付成功后刷新活动页面，显示最新状态
        this.activity.webView.reload();
    }
}
