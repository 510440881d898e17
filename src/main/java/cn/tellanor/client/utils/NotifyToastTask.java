/*
 * Runnable that parses a notification's s_Notify text as JSON and shows the value of its "toast"
 * key as a long toast in the LineUpManager's context.
 */
package cn.tellanor.client.utils;

import android.widget.Toast;

import com.tellanor.clientcore.GlsNotify;

import org.json.JSONException;
import org.json.JSONObject;

class NotifyToastTask implements Runnable {
	NotifyToastTask(LineUpManager controller
					, GlsNotify.Gls_Notify notify) {
		this.controller = controller;
		this.notify = notify;
	}

	@Override
	public void run() {
		JSONObject json;
		String info;
        // If the text is not valid JSON or has no "toast" key, the JSONException is printed and no
        // toast is shown.
        try {
            json = new JSONObject(notify.s_Notify);
            info = json.getString("toast");
            GlToast.makeText(controller.context, info, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	final LineUpManager controller;
	final GlsNotify.Gls_Notify notify;
}
