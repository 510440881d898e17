package cn.tellanor.client.activities;

import android.view.View;

class SaveStartClick implements android.view.View.OnClickListener {
    final GameDetailActivity activity;

    SaveStartClick(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.gameDetail.getSave_enabled() == 1) {
            this.activity.querySaveAndStart(true, false, null, null, this.activity.hostMode);
        } else {
            this.activity.startGameWithMode(2, true, false, null, null, this.activity.hostMode);
        }
        this.activity.startConfirmDialog.dismiss();
    }
}
