/*
 * Image-load callback for WelcomeBaseActivity that posts message 1 to the activity's handler 2000
 * ms after loading ends, whether it failed or completed.
 */
package cn.tellanor.client.activities;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

class BitmapLoadListener implements BitmapDisplayConfig.LoadImageComplete {
    final WelcomeBaseActivity activity;

    BitmapLoadListener(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    /**
     * Progress updates are ignored; only the final outcome schedules the message.
     */
    @Override
    public void Loading() {
    }

    @Override
    public void LoadBitmapFail(String url) {
        this.activity.handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void Complete() {
        this.activity.handler.sendEmptyMessageDelayed(1, 2000);
    }
}
