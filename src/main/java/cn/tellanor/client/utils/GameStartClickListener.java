/*
 * Dismisses the dialog and launches a purchase screen from its context. After startup it opens the
 * recharge screen with is_Single and the game id. Before startup it opens BuyVipActivity.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;

class GameStartClickListener implements View.OnClickListener {
    final AppDialog dialog;

    GameStartClickListener(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View arg0) {
        this.dialog.dismiss();
        // This branch passes gameid from StartGameActivity.getGameId. The other recharge launchers
        // shown here add only is_Single or no extra.
        if (WelcomeBaseActivity.isStartupDone) {
            final Intent nointent = new Intent(this.dialog.getContext(), RechargeableActivity.class);
            nointent.putExtra("is_Single", true);
            nointent.putExtra("gameid", StartGameActivity.getGameId(this.dialog.getContext()));
            this.dialog.getContext().startActivity(nointent);
        } else if (!WelcomeBaseActivity.isStartupDone) {
            final Intent nointent = new Intent(this.dialog.context, BuyVipActivity.class);
            this.dialog.context.startActivity(nointent);
        } else {
            final Intent nointent = new Intent(this.dialog.context, RechargeableActivity.class);
            nointent.putExtra("is_Single", true);
            this.dialog.context.startActivity(nointent);
        }
    }
}
