package cn.tellanor.client.activities;

import cn.tellanor.shafa42.R;

class GuideKeyRunnable implements Runnable {
    final GameActivity activity;

    GuideKeyRunnable(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void run() {
        activity.SwitchDisplay();
        if (activity.mSharedPreferences == null)
            activity.mSharedPreferences = activity.getSharedPreferences("set_xml_20150730", 0);
        activity.mDiaplayPostion = activity.mSharedPreferences.getInt("VideoBitrate", 0);
        String showtext = activity.mDisplayArray[activity.mDiaplayPostion];
        activity.handleUIRequest(GameActivity.mContext.getString(R.string.change) + activity.getString(R.string.defintion) + showtext, 9);
    }
}
