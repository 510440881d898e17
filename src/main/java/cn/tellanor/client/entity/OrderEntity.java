/*
 * Carries one order: its id, good name, account and charge point ids, target and original amounts,
 * creation time, payment code, revenue share and notify URL. Every accessor passes the value
 * straight through, and toString prints all ten fields.
 */
package cn.tellanor.client.entity;

//订单信息
public class OrderEntity {
    private String order_id;//订单号
    private String good_name;//商品名
    private int account_id;//用户ID
    private int chargepoint_id;//充值点ID
    /**
     * Kept separately from origin_rmb; the two setters are independent, so rmb 800 with origin_rmb
     * 1000 is stored exactly as given.
     */
    private int rmb;//本次充值目标额度
    private int origin_rmb;//本次申请充值点原始额度
    /**
     * create_time is an int here, unlike the long create_time in MessageEntity, so it holds at
     * most 2147483647.
     */
    private int create_time;//订单创建时间
    /**
     * Explicitly null, which is also the default; getCode returns null for an order that has no
     * payment code set.
     */
    private String code = null;//支付码
    private int revenue_share;//分成比例
    private String notify_url;//支付结果通知链接

    public int getAccount_id() {
        return account_id;
    }

    public int getChargepoint_id() {
        return chargepoint_id;
    }

    public String getCode() {
        return code;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getOrigin_rmb() {
        return origin_rmb;
    }

    public int getRevenue_share() {
        return revenue_share;
    }

    public int getRmb() {
        return rmb;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setChargepoint_id(int chargepoint_id) {
        this.chargepoint_id = chargepoint_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrigin_rmb(int origin_rmb) {
        this.origin_rmb = origin_rmb;
    }

    public void setRevenue_share(int revenue_share) {
        this.revenue_share = revenue_share;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    /**
     * Prints the strings in single quotes, so an unset code shows as code='null'.
     */
    @Override
    public String toString() {
        return "OrderEntity{" +
                "order_id='" + order_id + '\'' +
                ", good_name='" + good_name + '\'' +
                ", account_id=" + account_id +
                ", chargepoint_id=" + chargepoint_id +
                ", rmb=" + rmb +
                ", origin_rmb=" + origin_rmb +
                ", create_time=" + create_time +
                ", code='" + code + '\'' +
                ", revenue_share=" + revenue_share +
                ", notify_url='" + notify_url + '\'' +
                '}';
    }
}
