package cn.tellanor.client.entity;

/**
 * 充值赠送金币 - get_bonus_gold_with_bg___result___bonus, get_smspay_info___data
 */
public class BonusGoldEntity {
	private int rmb;// 充值金额(分)
	private int gold;// 金币数
	private int bonus_gold;// 赠送金币
	private float discount;// 折扣
	private String background_url;// 背景图URL
	private String code;// 充值点代码

	public int getRmb() {
		return rmb;
	}

	public int getGold() {
		return gold;
	}

	public int getBonus_gold() {
		return bonus_gold;
	}

	public float getDiscount() {
		return discount;
	}

	public String getBackground_url() {
		return background_url;
	}

	public String getCode() {
		return code;
	}

	public void setRmb(int rmb) {
		this.rmb = rmb;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setBonus_gold(int bonus_gold) {
		this.bonus_gold = bonus_gold;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public void setBackground_url(String background_url) {
		this.background_url = background_url;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
