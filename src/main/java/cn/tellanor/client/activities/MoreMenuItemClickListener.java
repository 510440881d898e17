/*
 * Routes a tap in the 'more' menu popup to the matching screen. It hides the popup, reads the
 * tapped label from the menu adapter and compares it in turn with the label array given at
 * construction. Matching is by text rather than position, so the adapter may list any subset or
 * order of labels, as long as they equal entries of the array.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.utils.HelpDialog;

/**
 * Item click listener for short menu on 'more' button.
 */
class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Holder instance for this view.
     */
    final SingleGameDetailActivity activity;

    /**
     * Parameter strings.
     */
    final String[] items;

    MoreMenuItemClickListener(SingleGameDetailActivity outer, String[] strs) {
        activity = outer;
        items = strs;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.menuPopup.hideWithAnimation();
        // A label that matches no entry is compared against all seven array entries and does
        // nothing. An array shorter than the comparisons reached throws
        // ArrayIndexOutOfBoundsException.
        String text = activity.menuAdapter.getObjects()[position];
        if (text.equals(items[0])) {
            Intent intent = new Intent(activity, SelectServerActivity.class);
            // RunningGamesServerCheckListener sets this same extra when it sends the user to
            // server selection.
            intent.putExtra("select_server_after_back", true);
            activity.startActivity(intent);
            return;
        }
        if (text.equals(items[1])) {
            if (activity.helpDialog == null || activity.helpDialog.isShowing()) {
                return;
            }
            activity.helpDialog = new HelpDialog(activity);
            activity.helpDialog.show();
            return;
        }
        if (text.equals(items[2])) {
            // The save screen opens only when save_enabled is 1; otherwise this label is consumed
            // with no action. It is started for a result with request code 9527, which the
            // activity's result handling has to match.
            if (SingleGameDetailActivity.gameDetail.getSave_enabled() == 1) {
                Intent intent2 = new Intent(activity, SaveActivity.class);
                intent2.putExtra("game_info", SingleGameDetailActivity.gameDetail.getGame_name());
                // Concatenating with an empty string sends the game id as a String extra rather
                // than a number.
                intent2.putExtra("gameid", SingleGameDetailActivity.gameDetail.getGame_id() + "");
                intent2.putExtra("sale_save_count", SingleGameDetailActivity.gameDetail.getOnsale_save_count());
                activity.startActivityForResult(intent2, 9527);
                return;
            }
            return;
        }
        if (text.equals(items[3])) {
            Intent intent3 = new Intent(activity, SecurityCenterActivity.class);
            activity.startActivity(intent3);
            return;
        }
        if (text.equals(items[4])) {
            Intent intent4 = new Intent(activity, AdvSetActivity.class);
            activity.startActivity(intent4);
            return;
        }
        // The last two labels use else-if, so as with the earlier returns, at most one screen
        // opens per tap.
        if (text.equals(items[5])) {
            activity.startActivity(new Intent(activity, TvHelperActivity.class));
        } else if (text.equals(items[6])) {
            activity.startActivity(new Intent(activity, MoreGameActivity.class));
        }
    }
}
