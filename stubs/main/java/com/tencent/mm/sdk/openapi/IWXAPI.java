// Stand-in for the WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI), written from its callers: the calls
// the app makes to the WeChat app. WXAPIFactory makes the one implementation.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
