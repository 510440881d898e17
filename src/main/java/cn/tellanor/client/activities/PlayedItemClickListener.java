/*
 * Handles a click on a recently played game on the home screen. It moves focus to area 2, then
 * either opens the game's detail screen with its play mode and id, or, for category 2 games, goes
 * through server selection with the game id.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tellanor.client.entity.PlayedEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import java.util.List;

class PlayedItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivityN activity;

    PlayedItemClickListener(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while the adapter is missing or empty, and focus is left unchanged.
        if (activity.playedAdapter == null || activity.playedAdapter.getCount() < 1) {
            return;
        }
        MainActivityN.focusArea = 2;
        activity.updateFocusState();
        List<PlayedEntity> playedEntityList = activity.playedAdapter.getmData();
        if (playedEntityList == null || playedEntityList.size() == 0) {
            return;
        }
        // Taking position modulo the list size keeps the index in range when the adapter reports
        // more positions than entries; for example, 5 entries and position 12 give index 2.
        PlayedEntity data = playedEntityList.get(position % playedEntityList.size());
        // An entry with game_id -1 only shows the no_play_tips toast and opens nothing.
        if (-1 == data.getGame_id()) {
            GlToast.makeText(activity, R.string.no_play_tips, Toast.LENGTH_LONG).show();
            return;
        }

        if (2 != data.getCategory()) {
            Intent intent = new Intent(activity, GameDetailActivity.class);
            intent.putExtra("mode", data.getPlay_mode());
            intent.putExtra("gameid", "" + data.getGame_id());
            activity.startActivity(intent);
        } else {
            activity.currentText = data.getGame_name();
            // The game id is passed as text, so 42 becomes "42".
            AppUtils2.ensureServerSelected(activity, "" + data.getGame_id());
        }
    }

}
