/*
 * Closes the shop dialog and then opens the shop page in a browser through AppUtils2; the clicked
 * view is not used.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class OpenShopClickListener implements android.view.View.OnClickListener {
    final GameActivity activity;

    OpenShopClickListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void onClick(View paramView) {
        activity.mOpenTaoBaoUrlDialog.dismiss();
        AppUtils2.openBrowser((Context) activity, "http://shop.example");
    }
}
