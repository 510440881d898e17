package cn.tellanor.client.entity;

/**
 * VIP充值点 - vip_info___vip_chargepoint_arr, update_vip_chargepoint_arr, svip_chargepoint_arr
 */
public class VipInfoEntity {
	private int chargepoint_id;// 充值点ID
	private String name;// 名称
	private int month_num;// 月数
	private int gold;// 金币价格
	private int rmb;// 人民币价格(分)
	private long deadline_time_increase;// 增加的时长(秒)

	public int getChargepoint_id() {
		return chargepoint_id;
	}

	public String getName() {
		return name;
	}

	public int getMonth_num() {
		return month_num;
	}

	public int getGold() {
		return gold;
	}

	public int getRmb() {
		return rmb;
	}

	public long getDeadline_time_increase() {
		return deadline_time_increase;
	}

	public void setChargepoint_id(int chargepoint_id) {
		this.chargepoint_id = chargepoint_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMonth_num(int month_num) {
		this.month_num = month_num;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setRmb(int rmb) {
		this.rmb = rmb;
	}

	public void setDeadline_time_increase(long deadline_time_increase) {
		this.deadline_time_increase = deadline_time_increase;
	}
}
