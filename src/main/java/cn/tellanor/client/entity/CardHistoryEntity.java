package cn.tellanor.client.entity;

/**
 * 充值卡兑换记录 - card_payment_list___result___payments
 */
public class CardHistoryEntity extends PayHistoryBaseEntity {
	private String card_id;// 卡号
	private String chargepoint_name;// 充值点名称
	private String chargepoint_type;// 充值点类型
	private long charge_time;// 兑换时间

	public String getCard_id() {
		return card_id;
	}

	public String getChargepoint_name() {
		return chargepoint_name;
	}

	public String getChargepoint_type() {
		return chargepoint_type;
	}

	public long getCharge_time() {
		return charge_time;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public void setChargepoint_name(String chargepoint_name) {
		this.chargepoint_name = chargepoint_name;
	}

	public void setChargepoint_type(String chargepoint_type) {
		this.chargepoint_type = chargepoint_type;
	}

	public void setCharge_time(long charge_time) {
		this.charge_time = charge_time;
	}
}
