/*
 * Focus listener for the package screen; its handler is empty, so focus changes pass without
 * effect.
 */
package cn.tellanor.client.activities;

import android.view.View;

class PackageFocusListener implements View.OnFocusChangeListener {

    final cn.tellanor.client.activities.PackageActivity activity;

    PackageFocusListener(cn.tellanor.client.activities.PackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
