/*
 * Shows a long toast for a network error code. The two-argument constructor shows it directly on
 * the calling thread. It uses a dedicated string resource for codes 998, 997 and -100 through
 * -104, and otherwise formats unknow_error with the code. The three-argument constructor instead
 * posts an ErrorTipTask to the Activity's UI thread, which reports both the URL and the code.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

public class NetErrorToaster {

	public NetErrorToaster(Context context, int error) {
		switch (error) {
		case 998:
			GlToast.makeText(context, R.string.net_error,
                    Toast.LENGTH_LONG).show();
			break;
		case 997:
			GlToast.makeText(context, R.string.resolve_fail,
                    Toast.LENGTH_LONG).show();
			break;
		case -100:
			GlToast.makeText(context, R.string.net_error_100,
                    Toast.LENGTH_LONG).show();
			break;
        case -101:
			GlToast.makeText(context, R.string.net_error_101,
                    Toast.LENGTH_LONG).show();
			break;
        case -102:
			GlToast.makeText(context, R.string.net_error_102,
                    Toast.LENGTH_LONG).show();
			break;
        case -103:
			GlToast.makeText(context, R.string.net_error_103,
                    Toast.LENGTH_LONG).show();
			break;
        case -104:
			GlToast.makeText(context, R.string.net_error_104,
                    Toast.LENGTH_LONG).show();
			break;
		// Example: error 500 matches no case, so the toast shows unknow_error formatted with 500.
		default:
			GlToast.makeText(
					context,
					String.format(context.getString(R.string.unknow_error),
							error), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The context must be an Activity, because the cast is needed to reach runOnUiThread; the
	 * toast appears later, on the UI thread.
	 */
	public NetErrorToaster(Context context, int error, String url) {
		((Activity) context).runOnUiThread(new ErrorTipTask(this,
				context, url, error));
	}

}
