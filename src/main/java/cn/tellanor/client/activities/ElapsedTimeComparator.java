/*
 * Sorts observable games by s_ElapsedTime in descending order for the on-looker list; compare
 * casts both objects and delegates to the typed method.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.GlsNotify;

import java.util.Comparator;

class ElapsedTimeComparator implements Comparator {

    final cn.tellanor.client.activities.OnLookerListActivity activity;

    ElapsedTimeComparator(cn.tellanor.client.activities.OnLookerListActivity activity) {
        this.activity = activity;
    }

    // Longest-running games first.
    public int compareElapsedTime(GlsNotify.GlsObservableGameList.ObservableGame first, GlsNotify.GlsObservableGameList.ObservableGame second) {
        // Example: elapsed times 30 and 90 give 90 - 30 = 60, which is positive, so the 90 game
        // sorts ahead.
        return second.s_ElapsedTime-first.s_ElapsedTime;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareElapsedTime((GlsNotify.GlsObservableGameList.ObservableGame)first, (GlsNotify.GlsObservableGameList.ObservableGame)second);
    }
}
