/*
 * A test screen whose only content is a button; clicking it sends a WeChat authorization request
 * through the WeChat SDK, but only when the WeChat app is installed. Two IWXAPI instances are
 * used: appApi, made by the field initializer and registered in onCreate, and wxApi, made on the
 * first click.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayActivity extends BaseActivity implements View.OnClickListener {
    private IWXAPI wxApi;
    final IWXAPI appApi = WXAPIFactory.createWXAPI(this, null);

    PayReq payRequest;

    private StringBuffer logBuffer;

    /**
     * 已安装微信客户端时发起授权登录
     */
    private void sendLoginRequest() {
        // Created on the first click and reused afterwards; when WeChat is not installed, the
        // click does nothing further.
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (wxApi.isWXAppInstalled()) {
            wxApi.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for user-info authorization, and the state value
            // comes back with the response so the reply can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "AppWxLogin";
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onClick(View v) {
        sendLoginRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payRequest = new PayReq();
        logBuffer = new StringBuffer();
        appApi.registerApp("YOUR_WX_APP_ID");

        Button btn = new Button(this);
        btn.setText("BUY....");
        btn.setOnClickListener(this);

        setContentView(btn);
    }
}
