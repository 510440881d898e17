/*
 * Carries payment request data as a mutable bean of seven string fields, each stored and returned
 * unchanged by its setter and getter, with toString for logging.
 */
package com.sdk.commplatform.entry;

public class CyclePayment {
	private String tradeNo;// 游戏方自定义订单ID
	private String productId;// 计费点
	private String note;// 游戏方自定义透传数据
	/**
	 * The third app's id, name and package name are held as separate fields with no check that
	 * they agree.
	 */
	private String thirdAppId;
	private String thirdAppName;
	private String thirdAppPkgname;
	/**
	 * Kept as a plain String; nothing here parses or validates it.
	 */
	private String notifyURL;
	public String getNote() {
		return note;
	}

	public String getNotifyURL() {
		return notifyURL;
	}

	public String getProductId() {
		return productId;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public String getThirdAppName() {
		return thirdAppName;
	}

	public String getThirdAppPkgname() {
		return thirdAppPkgname;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}
	public void setThirdAppName(String thirdAppName) {
		this.thirdAppName = thirdAppName;
	}
	public void setThirdAppPkgname(String thirdAppPkgname) {
		this.thirdAppPkgname = thirdAppPkgname;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	@Override
	public String toString() {
		return "CyclePayment [tradeNo=" + tradeNo + ",productId=" + productId
				+ ",note=" + note + ",thirdAppId=" + thirdAppId
				+ ",thirdAppName=,thirdAppPkgname=" + thirdAppPkgname + ",notifyURL="
				+ notifyURL + "]";
	}
}
