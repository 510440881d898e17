/*
 * Runnable that NetErrorToaster posts to the UI thread. It shows a long toast made by formatting
 * the error_tips string resource with the URL first and then the error code.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

class ErrorTipTask implements Runnable {
	ErrorTipTask(NetErrorToaster toaster, Context context, String url, int error) {
		this.toaster = toaster;
		this.context = context;
		this.url = url;
		this.error = error;
	}

	@Override
	public void run() {
		GlToast.makeText(
				context,
				String.format(context.getString(R.string.error_tips),
						url, error), Toast.LENGTH_LONG).show();
	}

	final NetErrorToaster toaster;
	final Context context;
	final String url;
	final int error;
}
