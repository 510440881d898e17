/*
 * Sorts observable games by game id in ascending order; compare casts both objects and delegates
 * to compareGameId, so an element that is not an ObservableGame raises ClassCastException.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.GlsNotify;

import java.util.Comparator;

class GameIdComparator implements Comparator {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    GameIdComparator(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    public int compareGameId(GlsNotify.GlsObservableGameList.ObservableGame first, GlsNotify.GlsObservableGameList.ObservableGame second) {
        // Example: ids 5 and 3 give 2, which is positive, so game 3 sorts first.
        return first.s_Game.s_GameID-second.s_Game.s_GameID;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareGameId((GlsNotify.GlsObservableGameList.ObservableGame)first, (GlsNotify.GlsObservableGameList.ObservableGame)second);
    }
}
