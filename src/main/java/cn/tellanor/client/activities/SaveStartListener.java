package cn.tellanor.client.activities;

import android.view.View;

class SaveStartListener implements android.view.View.OnClickListener {
    final GameDetailActivity activity;

    SaveStartListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.gameDetail.getSave_enabled() == 1) {
            this.activity.requestLastSave(true, false, null, null, this.activity.isHost);
        } else {
            this.activity.startGame(2, true, false, null, null, this.activity.isHost);
        }
        this.activity.freeDialog.dismiss();
    }
}
