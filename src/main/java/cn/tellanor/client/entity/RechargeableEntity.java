/*
 * Carries the fields of a recharge prepayment as strings. An instance is either built empty and
 * filled through setters, or set in one step through the six-argument constructor. wx_order is the
 * one field that only its setter can fill.
 */
package cn.tellanor.client.entity;

/**
 * 微信充值预支付
 */
public class RechargeableEntity {
	private String out_trade_no;// 商户订单号
	private String notify_url;
	private String subject;
	/**
	 * total_fee is a String, not a number, so the class does no amount checks or formatting; the
	 * value is stored exactly as handed in.
	 */
	private String total_fee;
	private String body;
	private String code_url;
	private String wx_order;

	public RechargeableEntity() {
	}

	/**
	 * Sets every field except wx_order, which stays null until setWx_order is called.
	 */
	public RechargeableEntity(String out_trade_no, String notify_url,
			String subject, String total_fee, String body, String code_url) {
		super();
		this.out_trade_no = out_trade_no;
		this.notify_url = notify_url;
		this.subject = subject;
		this.total_fee = total_fee;
		this.body = body;
		this.code_url = code_url;
	}

	public String getBody() {
		return body;
	}

	public String getCode_url() {
		return code_url;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getWx_order() {
		return wx_order;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCode_url(String code_url) {
		this.code_url = code_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public void setWx_order(String wx_order) {
		this.wx_order = wx_order;
	}

	@Override
	public String toString() {
		// Prints the six constructor fields but not wx_order, so logs built from this string never
		// show it.
		return "RechargeableEntity [out_trade_no=" + out_trade_no
				+ ", notify_url=" + notify_url + ", subject=" + subject
				+ ", total_fee=" + total_fee + ", body=" + body
				+ ", code_url=" + code_url + "]";
	}

}
