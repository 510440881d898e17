// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). Sign-in/billing stand-in: by
// default no WeChat app is installed here, so the API it makes reports WeChat missing, registers nothing and sends
// no request (sendReq returns false). Once a test's own call puts a WeChat user on the device (user), a SendAuth.Req
// is answered as the WeChat app does: it starts the app's WXEntryActivity, whose handleIntent hands that user's code
// to onResp. No other request is sent: nothing is paid through it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	/** The code that the WeChat app on this device signs its user in with; null (no WeChat app) unless a test's own call sets it. */
	public static String user;

	private static final String CODE = "wechat_user_code";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WeChatApi(context);
	}

	private static class WeChatApi implements IWXAPI {
		private final Context context;

		WeChatApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean isWXAppInstalled() {
			return user != null;
		}

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (user == null || !(req instanceof SendAuth.Req)) {
				return false;
			}
			// The WeChat app signs its user in and answers through the app's WXEntryActivity (cn.tellanor.client.wxapi).
			context.startActivity(new Intent().setClassName(context, "cn.tellanor.client.wxapi.WXEntryActivity").putExtra(CODE, user));
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(CODE)) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.code = intent.getStringExtra(CODE); // errCode 0: the user agreed
			handler.onResp(resp);
			return true;
		}
	}
}
