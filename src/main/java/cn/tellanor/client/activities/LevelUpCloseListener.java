/*
 * Closes the level-up screen on any click, without opening another screen.
 */
package cn.tellanor.client.activities;

import android.view.View;

class LevelUpCloseListener implements View.OnClickListener {

    private final LevelUpActivity activity;

    LevelUpCloseListener(LevelUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.finish();
    }

}
