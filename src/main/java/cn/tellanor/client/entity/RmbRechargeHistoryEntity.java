/*
 * Holds one past recharge record: order id, amount, payment time, item name, gold granted and pay
 * channel. Each field is set and read on its own, with no checks, and toString prints all six in
 * declaration order.
 */
package cn.tellanor.client.entity;

/**
 * 人民币充值项历史记录
 */
public class RmbRechargeHistoryEntity {
	private String order_id;
	/**
	 * rmb and payment_time are longs while gold is an int, so the amount here has a wider range
	 * than the gold count and than the int rmb in RechargeEntity.
	 */
	private long rmb;
	private long payment_time;
	private String good_name;
	private int gold;
	private String pay_channel;

	public int getGold() {
		return gold;
	}

	public String getGood_name() {
		return good_name;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPay_channel() {
		return pay_channel;
	}

	public long getPayment_time() {
		return payment_time;
	}

	public long getRmb() {
		return rmb;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPay_channel(String pay_channel) {
		this.pay_channel = pay_channel;
	}

	public void setPayment_time(long payment_time) {
		this.payment_time = payment_time;
	}

	public void setRmb(long rmb) {
		this.rmb = rmb;
	}

	@Override
	public String toString() {
		return "RmbRechargeHistoryEntity [order_id=" + order_id + ", rmb="
				+ rmb + ", payment_time=" + payment_time + ", good_name="
				+ good_name + ", gold=" + gold + ", pay_channel=" + pay_channel
				+ "]";
	}

}
