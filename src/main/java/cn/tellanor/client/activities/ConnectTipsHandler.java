/*
 * Shows the animated tips panel in GameActivity for a message whose what value is a 1-based tip
 * index into the activity's tip arrays. It picks a connection icon by network type and counts how
 * often each tip has been shown. It then starts the fade animation and asks ClearrightTipsHandler
 * to act 4500 ms later.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.tellanor.shafa42.R;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetworkType;

class ConnectTipsHandler extends Handler {
    final GameActivity activity;

    ConnectTipsHandler(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void handleMessage(Message msg) {
        Logger2.log("显示提示............");
        try {
            // A what of 0, or one past the arrays' length, throws an index error after the text
            // view has been made visible; the catch below prints it.
            int i = msg.what;
            int j = R.drawable.wifi_autosetrate_icon;
            String txt = "";
            // Ethernet uses icon slot 0, Wi-Fi slot 1 and mobile slot 2; any other type keeps the
            // default drawable.
            if (activity.mNetStatus == NetworkType.ETHERNET)
                j = activity.mConnectIconArray[0];
            else if (activity.mNetStatus == NetworkType.MOBILE)
                j = activity.mConnectIconArray[2];
            else if (activity.mNetStatus == NetworkType.WIFI)
                j = activity.mConnectIconArray[1];
            activity.mAnimTipsTv.setVisibility(View.VISIBLE);
            // Reads the per-tip show count and then increments it. The text is hidden from the
            // fourth showing on: counts 0, 1 and 2 keep it visible, and 3 hides it.
            int k = activity.mTipsArray[(i - 1)];
            int l = k;
            activity.mTipsArray[(i - 1)] = (k + 1);
            if (l >= 3) {
                activity.mAnimTipsTv.setVisibility(View.INVISIBLE);
            }
            activity.mAnimTipsImg.setBackgroundResource(activity.mAnimTipsIcon[(i - 1)]);
            activity.mAnimCoonectTipsImg.setBackgroundResource(j);
            activity.mAnimTipsLayout.setVisibility(View.VISIBLE);
            // Text is set only when this tip differs from mPreWhatFlag; otherwise the text view is
            // cleared to an empty string.
            if (activity.mPreWhatFlag != i)
                txt = activity.getString(activity.mAutoRateTipsArray[(i - 1)]);
            activity.mAnimTipsTv.setText(txt);
            activity.mAnimTipsLayout.startAnimation(activity.mTipsAlphaAnim);
            activity.ClearrightTipsHandler.sendEmptyMessageDelayed(1, 4500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
