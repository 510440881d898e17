/*
 * Holds one sign-in day's record: the day number, coin and experience rewards, an extra coin
 * reward and a click flag, each read and set on its own. toString prints all five fields.
 */
package cn.tellanor.client.entity;

/**
 * +1签到记录
 */
public class SignEntity {
	private int sign_day;
	private int gift_coin;
	/**
	 * The ismCanClick and setmCanClick accessor names keep the m prefix of this field.
	 */
	private boolean mCanClick = false;// 是否可点击
	private int gift_exp;
	/**
	 * extra_gift_coin is kept apart from gift_coin; nothing here adds the two together.
	 */
	private int extra_gift_coin;

	public int getExtra_gift_coin() {
		return extra_gift_coin;
	}

	public int getGift_coin() {
		return gift_coin;
	}

	public int getGift_exp() {
		return gift_exp;
	}

	public int getSign_day() {
		return sign_day;
	}

	public boolean ismCanClick() {
		return mCanClick;
	}

	public void setExtra_gift_coin(int extra_gift_coin) {
		this.extra_gift_coin = extra_gift_coin;
	}

	public void setGift_coin(int gift_coin) {
		this.gift_coin = gift_coin;
	}

	public void setGift_exp(int gift_exp) {
		this.gift_exp = gift_exp;
	}

	public void setSign_day(int sign_day) {
		this.sign_day = sign_day;
	}

	public void setmCanClick(boolean mCanClick) {
		this.mCanClick = mCanClick;
	}

	@Override
	public String toString() {
		return "SignEntity [sign_day=" + sign_day + ", gift_coin=" + gift_coin
				+ ", gift_exp=" + gift_exp + ", extra_gift_coin="
				+ extra_gift_coin + ", mCanClick=" + mCanClick + "]";
	}

}
