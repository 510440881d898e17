/*
 * Closes the activity's buy-game tips dialog and opens RechargeableActivity. It passes is_Single
 * as true and the current game id as extras.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

class RechargeClickListener implements View.OnClickListener {

    final GameActivity activity;

	RechargeClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        activity.mXiaomiBuyGameTipsDialog.dismiss();
        Intent tellanorTable = new Intent(activity, RechargeableActivity.class);
        tellanorTable.putExtra("is_Single", true);
        tellanorTable.putExtra("gameid", StartGameActivity.getGameId(activity));
        activity.startActivity(tellanorTable);
    }
}
