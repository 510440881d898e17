package cn.tellanor.client.entity;

import java.io.Serializable;

/**
 * 充值点 - game___chargepoints, single_info___chargepoints
 */
public class ChargePointsEntity implements Serializable {
	private int id;// ID
	private int chargepoint_id;// 充值点ID
	private String name;// 名称
	private int type;// 类型
	private String type_name;// 类型名称
	private int cp_type;// 充值点类型
	private int cp_status;// 充值点状态
	private int coin;// G币价格,-1为不可用
	private int gold;// 金币价格,-1为不可用
	private int raw_coin;// 原G币价格
	private int raw_gold;// 原金币价格
	private int rmb;// 人民币价格(分)
	private float discount;// 折扣
	private long deadline_time_increase;// 增加的道具时间(秒)
	private String xiaomi_code;// 小米计费代码

	public int getId() {
		return id;
	}

	public int getChargepoint_id() {
		return chargepoint_id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getType_name() {
		return type_name;
	}

	public int getCp_type() {
		return cp_type;
	}

	public int getCp_status() {
		return cp_status;
	}

	public int getCoin() {
		return coin;
	}

	public int getGold() {
		return gold;
	}

	public int getRaw_coin() {
		return raw_coin;
	}

	public int getRaw_gold() {
		return raw_gold;
	}

	public int getRmb() {
		return rmb;
	}

	public float getDiscount() {
		return discount;
	}

	public long getDeadline_time_increase() {
		return deadline_time_increase;
	}

	public String getXiaomi_code() {
		return xiaomi_code;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setChargepoint_id(int chargepoint_id) {
		this.chargepoint_id = chargepoint_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setCp_type(int cp_type) {
		this.cp_type = cp_type;
	}

	public void setCp_status(int cp_status) {
		this.cp_status = cp_status;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setRaw_coin(int raw_coin) {
		this.raw_coin = raw_coin;
	}

	public void setRaw_gold(int raw_gold) {
		this.raw_gold = raw_gold;
	}

	public void setRmb(int rmb) {
		this.rmb = rmb;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public void setDeadline_time_increase(long deadline_time_increase) {
		this.deadline_time_increase = deadline_time_increase;
	}

	public void setXiaomi_code(String xiaomi_code) {
		this.xiaomi_code = xiaomi_code;
	}
}
