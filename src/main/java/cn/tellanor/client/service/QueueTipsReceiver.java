package cn.tellanor.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tellanor.client.activities.LineUpActivity;

/**
 * 排队状态变化时更新桌面提示
 */
class QueueTipsReceiver extends BroadcastReceiver {
    final LineUpTipsServer server;

    QueueTipsReceiver(LineUpTipsServer server) {
        this.server = server;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        server.tipView.setContent(intent.getStringExtra("region_name"), intent.getIntExtra("current_postion", -1),
                intent.getIntExtra("vipcount", -1));
        if (LineUpActivity.instance == null) {
            server.tipView.showContent();
        }
    }
}
