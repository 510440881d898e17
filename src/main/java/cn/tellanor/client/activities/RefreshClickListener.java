/*
 * On click, restarts the game by calling startGame on the activity held by the given
 * GamepadSelectClickListener.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final GamepadSelectClickListener holder;
    RefreshClickListener(GamepadSelectClickListener listener) {
        this.holder=listener;
    }
    @Override
    public void onClick(View v) {
        holder.activity.startGame();
    }
}
