/*
 * Holds one payment channel's id, name and rate together with its list of recharge amounts; values
 * are stored and returned unchanged.
 */
package cn.tellanor.client.entity;

import java.util.List;

//话费充值点金额、比例等
public class PhoneCardEntity {
    private int pay_channel_id;//支付渠道ID
    private String pay_channel_name;//渠道名字
    /**
     * A float keeps only about seven significant digits, so a rate such as 0.95 is stored as the
     * nearest float, and toString still prints it as 0.95.
     */
    private float pay_channel_rate;//渠道折扣
    private List<RechargeEntity> rmb_list;//充值金额列表

    public int getPay_channel_id() {
        return pay_channel_id;
    }

    public String getPay_channel_name() {
        return pay_channel_name;
    }

    public float getPay_channel_rate() {
        return pay_channel_rate;
    }

    public List<RechargeEntity> getRmb_list() {
        return rmb_list;
    }

    public void setPay_channel_id(int pay_channel_id) {
        this.pay_channel_id = pay_channel_id;
    }

    public void setPay_channel_name(String pay_channel_name) {
        this.pay_channel_name = pay_channel_name;
    }

    public void setPay_channel_rate(float pay_channel_rate) {
        this.pay_channel_rate = pay_channel_rate;
    }

    /**
     * Keeps the caller's list reference without copying; null is accepted and is what getRmb_list
     * then returns.
     */
    public void setRmb_list(List<RechargeEntity> rmb_list) {
        this.rmb_list = rmb_list;
    }

    @Override
    public String toString() {
        return "PhoneCardEntity{" +
                "pay_channel_id=" + pay_channel_id +
                ", pay_channel_name='" + pay_channel_name + '\'' +
                ", pay_channel_rate=" + pay_channel_rate +
                ", rmb_list=" + rmb_list +
                '}';
    }
}
