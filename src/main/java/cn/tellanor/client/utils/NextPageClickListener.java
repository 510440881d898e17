/*
 * Advances the help dialog's pager by one page; ViewPager clamps indexes past the last page.
 */
package cn.tellanor.client.utils;

import android.view.View;

class NextPageClickListener implements android.view.View.OnClickListener {

	HelpDialog outer;

	NextPageClickListener(HelpDialog ctx) {
		outer = ctx;
	}

	@Override
	public void onClick(View v) {
		outer.viewPager.setCurrentItem(outer.viewPager.getCurrentItem() + 1);
	}

}
