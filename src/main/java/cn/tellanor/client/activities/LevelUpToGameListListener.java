/*
 * Opens the game list and then finishes the level-up screen, so pressing back from the game list
 * does not return to it.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

class LevelUpToGameListListener implements View.OnClickListener {

    private final LevelUpActivity activity;

    LevelUpToGameListListener(LevelUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(activity, GameListActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
