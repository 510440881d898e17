/*
 * Opens a fixed shop address in the browser through AppUtils2 on every touch event the view
 * receives, not only on a tap. It returns false so the view still handles the touch itself.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class ShopLinkTouchListener implements View.OnTouchListener {
    final SupportActivity activity;

    ShopLinkTouchListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils2.openBrowser((Context) activity, "http://shop.example");
        return false;
    }
}
