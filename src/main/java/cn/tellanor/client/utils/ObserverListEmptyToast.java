/*
 * Runnable that ObserveListCallback posts to the UI thread when no observable game can be picked;
 * it shows a long toast through that callback's context.
 */
package cn.tellanor.client.utils;

import android.widget.Toast;

import cn.tellanor.shafa42.R;

class ObserverListEmptyToast implements Runnable
{
	final ObserveListCallback outer;
	ObserverListEmptyToast(ObserveListCallback outer)
	{
		this.outer = outer;
	}
	@Override
	public void run()
	{
		GlToast.makeText(outer.context, R.string.observer_list_isnull,Toast.LENGTH_LONG).show();
	}
}
