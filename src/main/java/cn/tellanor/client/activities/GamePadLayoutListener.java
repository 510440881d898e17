/*
 * Sizes two overlays from the gamepad layout's measured size. The sizing runs once, on the first
 * global layout pass after the activity registers this listener.
 */
package cn.tellanor.client.activities;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.tellanor.shafa42.R;

@SuppressWarnings("deprecation")
class GamePadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GameActivity activity;

	GamePadLayoutListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onGlobalLayout() {
    	// Unregisters itself first so later layout passes don't repeat the sizing. Width and
    	// height are only nonzero once layout has run.
    	activity.mGamePadLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    	int width = activity.mGamePadLayout.getWidth();
    	int height = activity.mGamePadLayout.getHeight();

    	RelativeLayout.LayoutParams bottomlp =
					(RelativeLayout.LayoutParams)activity.mBottomMessageLayout.getLayoutParams();
        bottomlp.width = width;
        activity.mBottomMessageLayout.setLayoutParams(bottomlp);

        RelativeLayout.LayoutParams anyLp =
					(RelativeLayout.LayoutParams)activity.mAnyKeyEnter.getLayoutParams();
        // Puts the prompt near the layout's bottom right. With width 1920, height 1080 and a
        // game_load_marg value of 300, the left and top margins are 1620 and 1040.
        anyLp.setMargins(width - activity.getResources().getInteger(R.integer.game_load_marg), height - 40, 0, 0);
        activity.mAnyKeyEnter.setLayoutParams(anyLp);

    }
}
