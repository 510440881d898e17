package cn.tellanor.client.entity;

/**
 * 消费记录 - coin_payment_list___result___payments
 */
public class CoinHistoryEntity extends PayHistoryBaseEntity {
	private String order_id;// 订单号
	private int coin;// G币
	private int gold;// 金币
	private int bean;// 豆
	private String chargepoint_name;// 充值点名称
	private String chargepoint_type;// 充值点类型
	private long create_time;// 创建时间

	public String getOrder_id() {
		return order_id;
	}

	public int getCoin() {
		return coin;
	}

	public int getGold() {
		return gold;
	}

	public int getBean() {
		return bean;
	}

	public String getChargepoint_name() {
		return chargepoint_name;
	}

	public String getChargepoint_type() {
		return chargepoint_type;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setBean(int bean) {
		this.bean = bean;
	}

	public void setChargepoint_name(String chargepoint_name) {
		this.chargepoint_name = chargepoint_name;
	}

	public void setChargepoint_type(String chargepoint_type) {
		this.chargepoint_type = chargepoint_type;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
}
