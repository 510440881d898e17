/*
 * Swaps the help dialog's pager and buttons for a single image: on click it hides them and shows
 * vipTips instead.
 */
package cn.tellanor.client.utils;

import android.view.View;

import cn.tellanor.client.activities.GameDetailActivity;

class ControlPicClickListener implements View.OnClickListener {
    final HelpDialog dialog;

    ControlPicClickListener(HelpDialog sadDialog) {
        this.dialog = sadDialog;
    }

	@Override
	public void onClick(View v) {

		dialog.moreButton.setVisibility(View.GONE);
		dialog.startButton.setVisibility(View.GONE);
		dialog.openTipsButton.setVisibility(View.GONE);
		dialog.vipTips.setVisibility(View.VISIBLE);
		// Reads GameDetailActivity's static gameDetail, which must be set before this click fires.
		dialog.bitmapLoader.display(dialog.vipTips, GameDetailActivity.gameDetail.getControl_pic());
		dialog.viewPager.setVisibility(View.GONE);
    }
}
