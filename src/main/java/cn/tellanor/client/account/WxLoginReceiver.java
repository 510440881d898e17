/*
 * Receives the app-login broadcast that WxLoginFragment registers. It copies the unionid extra,
 * marks its type as "app", and posts message 1 when ret is 0 and message 2 otherwise.
 */
package cn.tellanor.client.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxLoginReceiver extends BroadcastReceiver {
    final WxLoginFragment fragment;
    WxLoginReceiver(WxLoginFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        fragment. unionId = intent.getStringExtra("unionid");
        // A missing ret extra defaults to -1 and is therefore treated as a failure.
        int ret = intent.getIntExtra("ret", -1);
        fragment.unionIdType = "app";
        if (ret == 0) {
            fragment.handler.sendEmptyMessage(1);
        }else{
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
