/*
 * Describes one purchase as a mutable bean: a serial, a product id and name, current and original
 * prices, a count and a payment description. Getters and setters only store and return values, and
 * nothing is checked or computed between fields.
 */
package com.sdk.commplatform.entry;

public class BuyInfo {
	private String serial;
	private String productId;
	private String productName;
	/**
	 * Prices are doubles, so amounts such as 0.1 are held in binary floating point, not as exact
	 * decimals.
	 */
	private double productPrice;
	private double productOrginalPrice;
	private int count;
	/**
	 * Two accessor pairs share this field: getDescription/setDescription and
	 * getPayDescription/setPayDescription, so a write through either pair is seen by both.
	 */
	private String payDescription;

	public int getCount() {
		return count;
	}
	
	public String getDescription() {
		return payDescription;
	}

	public String getPayDescription() {
		return payDescription;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public double getProductOrginalPrice() {
		return productOrginalPrice;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public String getSerial() {
		return serial;
	}

	public void setCount(int count) {
		this.count = count;
	}


	public void setDescription(String payDescription) {
		this.payDescription = payDescription;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductOrginalPrice(double productOrginalPrice) {
		this.productOrginalPrice = productOrginalPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	@Override
	public String toString() {
		return "BuyInfo [ serial="+ serial+", productId=" + productId 
				+", productName=" + productName +", productPrice"+productPrice
				+", productOrginalPrice=" + productOrginalPrice+ ", count=" + count
				+", payDescription=" + payDescription + "]";
	}

}
