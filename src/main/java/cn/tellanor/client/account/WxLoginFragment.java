/*
 * Login screen that gets a WeChat union id in one of two ways: a QR-code page loaded in a WebView,
 * or a request to the installed WeChat app. For the QR page, the fragment is the listener of the
 * WebView's JavaScript bridge and receives results through handleResult; the app's answer arrives
 * as a broadcast handled by WxLoginReceiver. Both paths store the id and its type in package
 * fields and post message 1 or 2 to WxLoginHandler. Message 1 calls loginWithUnionId, whose reply
 * LoginResultCallback completes, and message 2 swaps the QR layout for the tips layout. The login
 * and register buttons pass the same id on to LoginActivity or RegisterActivity.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.ResultCallback;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.wxapi.WXEntryActivity;
import cn.tellanor.shafa42.R;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class WxLoginFragment extends Fragment implements  View.OnClickListener,ResultCallback {


    private IWXAPI wxApi;

    private TextView phoneWxLoginTv;



    private WebView webView;

    private WebJsBridge jsBridge;

    /**
     * 获取用户信息
     */
    UserPreferences userInfo;
    /**
     * unionId and unionIdType are written by handleResult (type "website") and by WxLoginReceiver
     * (type "app"). They are read by loginWithUnionId and the two buttons, and stay null until one
     * of those writers runs.
     */
    String unionId = null;
    private String loginName = null;
    String unionIdType = null;
    /**
     * stateCode is set only by handleResult; the app path leaves it unchanged.
     */
    private String stateCode = null;
    /**
     * The receiver is created and registered in onViewCreated and unregistered in onDestroy. The
     * null check stops a recreated view from registering a second one.
     */
    private WxLoginReceiver loginReceiver = null;

    /**
     * bitmap加载器
     */
    private FinalBitmap bitmapLoader;

    private HttpRequestTask requestTask = null;
    /**
     * The Handler is bound to the looper of the thread that builds the fragment. handleResult and
     * the receiver post to it, so the login request and the layout changes run on that looper.
     */
    Handler handler = new WxLoginHandler(this);
    private Button loginBtn;

    private Button registerBtn;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userInfo must be assigned here before any login reply arrives, because
        // LoginResultCallback writes into it.
        userInfo = UserPreferences.getInstance(getActivity());
        bitmapLoader = FinalBitmap.create(getActivity());
        phoneWxLoginTv = (TextView) view.findViewById(R.id.phone_wx_login_tv);
        qrcodeLayout = (LinearLayout) view.findViewById(R.id.qrcode_layout);
        tipsLayout = (LinearLayout) view.findViewById(R.id.tips_layout);
        phoneWxLoginTv.setOnClickListener(this);
        // The entry for logging in through the WeChat app is hidden once
        // WelcomeBaseActivity.isStartupDone is true.
        phoneWxLoginTv.setVisibility(WelcomeBaseActivity.isStartupDone?View.GONE:View.VISIBLE);
        loginBtn = (Button) view.findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        registerBtn = (Button) view.findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);
        webView = (WebView) view.findViewById(R.id.webview);
        progressTv = (TextView) view.findViewById(R.id.progress_tv);
        progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        WebSettings settings = webView.getSettings();
        // JavaScript has to be on for the page to reach the bridge object exposed under the name
        // "android" below.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        jsBridge = new WebJsBridge(getActivity(), webView);
        jsBridge.setListener(this);
        webView.addJavascriptInterface(jsBridge, "android");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // clearCache(true) also removes cached disk files, so the QR page is fetched anew on each
        // visit.
        webView.clearCache(true);
        webView.setBackgroundColor(0);
        // The URL is the host plus /WechatInfo/get_wx_website_login_qrcode/deviceid/ followed by
        // the device uuid.
        String url = ConStantUrl.getInstance(getActivity()).getHostUrl()
            + "/WechatInfo/get_wx_website_login_qrcode/deviceid/" + UserPreferences.getInstance(getActivity()).getUuid();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WxLoginChromeClient(this));
        webView.setWebViewClient(new WxLoginWebViewClient(this));
        // The WebView is made non-focusable and disabled so that it only displays the page and the
        // buttons keep input focus.
        webView.setFocusable(false);
        webView.setEnabled(false);
        if (loginReceiver == null) {
            loginReceiver = new WxLoginReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.tellanor.client.wxapp.login");
            getActivity().registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if(loginReceiver!=null){
            getActivity().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_wx_login, null);
    }

    /**
     * APP方式微信登录.
     */
    private void startWxLogin() {
        WXEntryActivity.loginHandled = false;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        }
        // When the WeChat app is not installed, a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            GlToast.makeText(getActivity(), R.string.wx_uninstall_tips, Toast.LENGTH_LONG).show();
            return;
        }
        wxApi.registerApp("YOUR_WX_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "TellanorWxLogin";
        wxApi.sendReq(req);
    }


    /**
     * 使用UnionId登录.
     */
    final void loginWithUnionId() {
        // Sends the stored unionId, unionIdType and stateCode with the device uuid to the host URL
        // as module WechatInfo, action wechat_qrcode_login; LoginResultCallback handles the reply.
        AjaxParams p = new AjaxParams();
        p.put("m", "WechatInfo");
        p.put("a", "wechat_qrcode_login");
        p.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
        p.put("unionid", unionId);
        p.put("unionid_type", unionIdType);
        p.put("state_code", stateCode);
        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), p, true, new LoginResultCallback(this)).execute();
    }

    @Override
    public void handleResult(String unionid, String loginname, String code, int ret) {
        Logger2.log("回调了。。。。"+ret);
        // The values are recorded and typed "website" even when ret is non-zero, so the login and
        // register buttons can still use them.
        unionId = unionid;
        loginName = loginname;
        stateCode = code;
        unionIdType = "website";
        if (ret == 0) {
            handler.sendEmptyMessage(1);
        }else{
            // On failure, isInBackground is set to true before message 2 shows the tips layout.
            TellanorApplication.isInBackground =true;
            handler.sendEmptyMessage(2);
        }
    }



    /**
     * Package-visible so that WxLoginHandler can swap tipsLayout and qrcodeLayout.
     */
    LinearLayout tipsLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone_wx_login_tv:
                startWxLogin();
                break;
            // The host must be a LoginActivity, otherwise the cast on the next line throws
            // ClassCastException.
            case R.id.login_btn://登录
                ((LoginActivity)getActivity()).fillAccount(unionId,unionIdType);
                break;
            case R.id.register_btn:
                // RegisterActivity receives the same id and type as the extras "unionid" and
                // "unionid_type".
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("unionid", unionId);
                intent.putExtra("unionid_type", unionIdType);
                startActivity(intent);
                break;
        }
    }

    LinearLayout qrcodeLayout;

    /**
     * Package-visible so that WxLoginChromeClient can update the progress text and hide its
     * layout.
     */
    TextView progressTv;
    LinearLayout progressLayout;
}
