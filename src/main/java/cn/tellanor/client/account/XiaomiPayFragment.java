/*
 * Payment screen for the Xiaomi game-center SDK. onCreateView fills the user labels, prepares a
 * login dialog, asks for the SDK app info through XiaomiAppInfoCallback, and requests an order for
 * the charge point through XiaomiOrderCallback, which fills outTradeNo and price. Tapping the buy
 * button builds a MiBuyInfo from the phone number, the price and outTradeNo, and posts it to
 * payHandler as message 10000. The overrides a(int) and a(int, MiAccountInfo) forward their codes
 * to payHandler and loginHandler. Only the four-argument constructor sets price and mobile, which
 * onCreateView and onClick parse.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
public class XiaomiPayFragment extends Fragment implements View.OnClickListener, com.xiaomi.gamecenter.sdk.g,
        com.xiaomi.gamecenter.sdk.h {

    /**
     * 商品编码：充值面值。
     */
    private String chargepointId;

    private String payExtra;
    /**
     * 商品价格
     */
    String price;
    private String mobile;
    /**
     * appInfo and sdkInitialized are static and shared by every instance. appInfo is filled by
     * XiaomiAppInfoCallback, and once it is non-null no further app info requests are sent.
     */
    static MiAppInfo appInfo = null;
    static boolean sdkInitialized = false;
    private UserPreferences userInfo;
    AppDialog loginDialog;

    private Handler payHandler = new XiaomiBuyHandler(this);
    private Handler loginHandler = new XiaomiLoginHandler(this);

    public XiaomiPayFragment() {

    }

    /**
     * 小米支付的Fragment
     *
     * @param price         实际支付的面额。分
     */
    public XiaomiPayFragment(String chargePointId, String payExtra, String price, String phone) {
        // price is expected as an integer string in hundredths, because onCreateView divides
        // Integer.parseInt(price) by 100; the order reply later replaces it with the decimal form.
        this.chargepointId = chargePointId;
        this.payExtra = payExtra;
        this.price = price;
        mobile = phone;
    }

    /**
     * 构建购买信息.
     */
    private MiBuyInfo buildBuyInfo(String productCode, int totalPrice, String orderId) {

        MiBuyInfo miBuy = new MiBuyInfo();
        miBuy.a(orderId);
        miBuy.c(productCode);
        miBuy.b(totalPrice);
        return miBuy;
    }


    /**
     * 获取小米AppInfo信息.
     */
    final void requestXiaomiAppInfo() {
        // A request is sent only while the static appInfo is null, so after one success neither
        // onCreateView nor the retry listener sends another.
        if (appInfo == null) {
            AjaxParams p = new AjaxParams();
            p.put("a", "get_xmapp_info");
            p.put("m", "XiaomiPay");
            p.put("logintoken", userInfo.readLoginToken());
            p.put("deviceid", userInfo.getUuid());
            // pid carries the channel returned by AppUtils2.getChannel.
            p.put("pid", AppUtils2.getChannel((Context) getActivity()));
            new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), p, true, new XiaomiAppInfoCallback(this)).execute();
        }

    }

    @Override
    public void a(int i) {
        // The SDK's integer code becomes the message's what, so payHandler interprets each code;
        // the same handler also receives message 10000 from onClick.
        payHandler.sendEmptyMessage(i);
    }

    @Override
    public void a(int i, MiAccountInfo miAccountInfo) {
        // Only the code is forwarded and the MiAccountInfo argument is not used.
        loginHandler.sendEmptyMessage(i);
    }

    private TextView usernameTv;
    private TextView useridTv;
    TextView orderIdLabel;
    TextView priceTv;
    String outTradeNo;


    @Override
    public void onClick(View v) {
        try {
            // The product code is the phone number with spaces and plus signs removed, so "+86
            // 138" becomes "86138". price is parsed as a float and truncated: "10.0" from the
            // order reply gives 10, and the constructor's "1000", if the reply has not arrived
            // yet, gives 1000. Any exception, such as a null mobile, is only logged and nothing is
            // posted.
            MiBuyInfo miBuyInfo = buildBuyInfo(mobile.replaceAll(" ", "").replaceAll("\\+", "")
                , (int)Float.parseFloat(price), outTradeNo);
            payHandler.sendMessage(payHandler.obtainMessage(10000, miBuyInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_xiaomipay_fragment, null);

        userInfo = UserPreferences.getInstance(getActivity());
        orderIdLabel = (TextView) view.findViewById(R.id.order_id_lab);
        usernameTv = (TextView) view.findViewById(R.id.username_tv);
        usernameTv.setText(userInfo.getNickname());
        useridTv = (TextView) view.findViewById(R.id.userid_tv);
        useridTv.setText(String.format(getString(R.string.user_id_lable), userInfo.getUserId()));
        priceTv = (TextView) view.findViewById(R.id.price_tv);
        // The dialog is built once through showConfirmDialog. Its retry button requests the app
        // info again and its cancel button only dismisses it.
        if (loginDialog == null) {
            loginDialog = new AppDialog(getActivity());
            loginDialog.showConfirmDialog(getString(R.string.not_login_xiaomi_title),
                getString(R.string.not_login_xiaomi_lab), new XiaomiRetryListener(this),
                getString(R.string.login_str1), new XiaomiCancelListener(this),
                getString(R.string.cancel));
        }
        requestXiaomiAppInfo();
        Button buyBtn = (Button) view.findViewById(R.id.buy_btn);
        buyBtn.setOnClickListener(this);

        AjaxParams params = new AjaxParams();
        params.put("chargepoint_id", chargepointId);
        params.put("logintoken", UserPreferences.getInstance(getActivity()).getLoginToken());
        params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
        params.put("a", "get_order_data");
        params.put("m", "XiaomiPay");
        params.put("account_id", UserPreferences.getInstance(getActivity()).getUserId());
        // The constructor price in hundredths is sent as a decimal, so "1000" goes out as "10.0".
        // A non-integer price throws NumberFormatException here, before the request is made.
        params.put("price", ""+Integer.parseInt(price)/100.0f);

        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(),
            params, true,new XiaomiOrderCallback(this)).execute();
        return view;
    }
}
