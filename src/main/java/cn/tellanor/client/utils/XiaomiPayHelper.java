package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.tellanor.shafa42.R;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import net.tsz.afinal.http.AjaxParams;

/**
 * 小米支付处理
 */
public class XiaomiPayHelper implements com.xiaomi.gamecenter.sdk.g, com.xiaomi.gamecenter.sdk.h {
    Activity activity;
    private String chargePointId;
    private String sessionTag;
    String price;
    private String priceText;
    private UserPreferences userSession;
    static MiAppInfo appInfo = null;
    String outTradeNo;
    AppDialog dialog;
    static boolean sdkInitialized = false;
    private Handler paymentHandler = new PaymentMessageHandler(this);
    private Handler accountHandler = new LoginMessageHandler(this);

    public XiaomiPayHelper(Activity activity, String chargePointId, String sessionTag, String price, String priceText) {
        this.activity = activity;
        this.chargePointId = chargePointId;
        this.sessionTag = sessionTag;
        this.price = price;
        this.priceText = priceText;
        this.userSession = UserPreferences.getInstance(activity);
        if (dialog == null) {
            dialog = new AppDialog(this.activity);
            dialog.showConfirmDialog(this.activity.getString(R.string.not_login_xiaomi_title), this.activity.getString(R.string.not_login_xiaomi_lab),
                    new DismissAndRetryListener(this)
                    , this.activity.getString(R.string.login_str1),
                    new DismissListener(this),
                    this.activity.getString(R.string.cancel)
            );
        }
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("chargepoint_id", chargePointId);
        ajaxParams.put("logintoken", userSession.getLoginToken());
        ajaxParams.put("deviceid", userSession.getUuid());
        ajaxParams.put("a", "get_order_data");
        ajaxParams.put("m", "XiaomiPay");
        ajaxParams.put("account_id", userSession.getUserId());
        ajaxParams.put("price", (Integer.parseInt(this.price)) / 100.0f + "");
        new HttpRequestTask(this.activity, ConStantUrl.getInstance(this.activity).getHostUrl(), ajaxParams, true, new OrderResponseCallback(this)).execute();
    }

    /**
     * 构建订单信息
     *
     * @param productDetail 商品描述
     * @param price         金额
     * @param productCode   订单号
     * @return 订单信息
     */
    private MiBuyInfo buildBuyInfo(String productDetail, int price, String productCode) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.a(productCode);
        miBuyInfo.c(productDetail);
        miBuyInfo.b(price);
        return miBuyInfo;
    }

    /**
     * 获取小米APP信息，已有时直接支付
     */
    final void requestAppInfo() {
        if (appInfo == null && !sdkInitialized) {
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("a", "get_xmapp_info");
            ajaxParams.put("m", "XiaomiPay");
            ajaxParams.put("logintoken", userSession.readLoginToken());
            ajaxParams.put("deviceid", userSession.getUuid());
            ajaxParams.put("pid", AppUtils2.getChannel((Context) activity));
            new HttpRequestTask(activity, ConStantUrl.getInstance(activity).getHostUrl(), ajaxParams, true, new AppInfoResponseCallback(this)).execute();
        } else {
            launchPayment();
        }
    }

    /**
     * 支付操作
     */
    final void launchPayment() {
        try {
            MiBuyInfo buyInfo = buildBuyInfo(priceText.replaceAll(" ", "").replaceAll("\\+", ""), (int) Float.parseFloat(price), outTradeNo);
            paymentHandler.sendMessage(paymentHandler.obtainMessage(10000, buyInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int RetCode) {
        paymentHandler.sendEmptyMessage(RetCode);
    }

    @Override
    public void a(int retcode, MiAccountInfo miAccountInfo) {
        accountHandler.sendEmptyMessage(retcode);
    }
}
