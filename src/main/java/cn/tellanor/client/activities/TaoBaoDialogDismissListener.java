/*
 * Click listener that closes the activity's URL dialog; the field must already hold a dialog when
 * it is clicked.
 */
package cn.tellanor.client.activities;

import android.view.View;

class TaoBaoDialogDismissListener implements View.OnClickListener {
    final GameActivity activity;

    TaoBaoDialogDismissListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        this.activity.mOpenTaoBaoUrlDialog.dismiss();
    }
}
