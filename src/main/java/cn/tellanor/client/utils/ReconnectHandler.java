/*
 * On each message, retries by refreshing the region status and re-initialising the LineUpManager
 * while retryCount is below 10; after that it only shows a reconnect toast.
 */
package cn.tellanor.client.utils;

import android.os.Handler;
import android.os.Message;

import cn.tellanor.shafa42.R;

class ReconnectHandler extends Handler {

	final LineUpManager lum;

	ReconnectHandler(LineUpManager lum) {

		this.lum = lum;

	}

	@Override
	public void handleMessage(Message msg) {

		if (lum.retryCount < 10) {

			// Counted before the attempt, so attempts that throw still use up one of the 10
			// retries.
			lum.retryCount++;

			try {

				lum.refreshRegionStatus();

				lum.init(lum.context);

			} catch (Exception e) {

				e.printStackTrace();

			}

		} else {

			GlToast.makeText(lum.context, R.string.reconnect_gls_tips, 1).show();

		}

	}

}
