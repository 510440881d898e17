/*
 * Lets the help dialog's pager be turned with mapped directional keys, acting only on key release;
 * presses and other keys pass through unhandled.
 */
package cn.tellanor.client.utils;

import android.view.KeyEvent;
import android.view.View;

import cn.tellanor.client.activities.KeyMapper;

class PagerKeyListener implements View.OnKeyListener {
	 final HelpDialog dialog;

	    PagerKeyListener(HelpDialog sadDialog) {
	        this.dialog = sadDialog;
	    }
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_UP)
		{
			keyCode = KeyMapper.mapKey(event, dialog.context);
			int type = KeyMapper.keyMap.get(keyCode);

			// left or up: previous page
			if(type == 256 || type == 4)
			{
				dialog.viewPager.setCurrentItem(Math.max(0, dialog.viewPager.getCurrentItem()-1));
				return true;
			}
			// right or down: next page
			else if(type == 512 || type == 8)
			{
				// The page index is clamped to 0–1, so right on page 1 stays on 1: min(1, 2) = 1.
				dialog.viewPager.setCurrentItem(Math.min(1, dialog.viewPager.getCurrentItem()+1));
				return true;
			}
		}
		return false;
	}

}
