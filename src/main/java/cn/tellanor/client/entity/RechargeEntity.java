/*
 * Pairs a price in rmb with the gold it buys, both as ints, with no conversion between them;
 * toString prints both for logs.
 */
package cn.tellanor.client.entity;

/**
 * 充值项
 */
public class RechargeEntity {
	private int rmb;
	private int gold;

	public int getGold() {
		return gold;
	}

	public int getRmb() {
		return rmb;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setRmb(int rmb) {
		this.rmb = rmb;
	}

	@Override
	public String toString() {
		return "RechargeEntity{" + "rmb=" + rmb + ", gold=" + gold + '}';
	}

}
