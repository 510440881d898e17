/*
 * Holds one order's details as a plain mutable bean: a caller fills it field by field through the
 * setters, and other code reads the values back through the getters. No field is checked or
 * derived, so each getter returns exactly what its setter last stored. A field that was never set
 * returns its default, which is null for text and 0.0 for the amount. toString lists all eleven
 * fields in one line for logging.
 */
package com.sdk.commplatform.entry;

/**
 * the class used to describe the  orderInfo 
 * 
 */
public class Payment {
    private String tradeNo;    ///< The merchant's serial number of the order
    private String productId;  ///< Commodity Identity
    private String subject;    ///< Product Name 
    private String desc;       ///< product Description
    private double amount;     ///< product price
    private String currency;   ///< price currency
    private String note;       ///< Note passed through with the transaction
    private String thirdAppId; ///< Third-party partner id
    private String thirdAppName; ///< Third-party partner name
    private String thirdAppPkgname; ///< Third-party partner package name
    private String notifyURL; ///< Billing notification service page address

    public double getAmount() {
        return amount;
    }
    public String getCurrency() {
        return currency;
    }
    public String getDesc() {
        return desc;
    }
    public String getNote() {
        return note;
    }
    public String getNotifyURL() {
        return notifyURL;
    }
    public String getProductId() {
        return productId;
    }
    public String getSubject() {
        return subject;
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
    /**
     * Stores the value exactly as given, with no range check, so negative, zero or NaN amounts are
     * all accepted.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setNote(String note) {
        this.note = note;
    }
    /**
     * Any string, including null, is kept unchanged; no URL format is checked here.
     */
    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public void setSubject(String subject) {
        this.subject = subject;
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
        // Unset text fields appear as the word null. The amount is rendered by Double.toString, so
        // an amount set to 10 prints as 10.0 and one set to 9.9 prints as 9.9.
        return "Payment [ tradeNo=" + tradeNo + ", productId=" + productId
                + ", subject=" + subject + ", desc=" + desc + ", amount="
                + amount + ", currency=" + currency + ", note=" + note
                + ", thirdAppId=" + thirdAppId + ", thirdAppName="
                + thirdAppName + ", thirdAppPkgname=" + thirdAppPkgname
                + ", notifyURL=" + notifyURL + " ]";
    }
  
   
}
