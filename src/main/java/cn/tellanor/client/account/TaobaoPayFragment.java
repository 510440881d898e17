package cn.tellanor.client.account;

/**
 * 淘宝店支付页：扫码进淘宝店购买充值码，兑换或查看记录（与淘宝充值页相同）
 */
public class TaobaoPayFragment extends TaotaoRechargeFragment {
}
