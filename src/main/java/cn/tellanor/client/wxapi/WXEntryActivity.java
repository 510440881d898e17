package cn.tellanor.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调界面：微信授权的结果（code 作为 app 方式的 unionid）广播给登录/绑定界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/** 本次授权的结果是否已处理 */
	public static boolean loginHandled = false;
	/** 本次授权是否为绑定微信 */
	public static boolean isBindRequest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp && (!loginHandled || isBindRequest)) {
			loginHandled = true;
			isBindRequest = false;
			Intent intent = new Intent("cn.tellanor.client.wxapp.login");
			intent.putExtra("unionid", ((SendAuth.Resp) resp).code);
			intent.putExtra("ret", resp.errCode);
			sendBroadcast(intent);
		}
	}
}
