package com.sdk.commplatform.entry;

/**
 * The  PaymentState class used to describe pay state 
 * 
 * 
 */
public class PaymentState {
    private String tradeNo; ///< The merchant's serial number of the order
    private String tradeStatus; ///< The current status of the transaction
    
    ///Payment details
    private double amount; ///< Passthrough value
    private String subject; ///< Passthrough value
    private String desc; ///< Passthrough value

    private String uin;  ///< The user's uin
    private String consumeStreamId;  ///< The consumption flow id
    private String thirdAppId; ///< Third-party app id
    private double chargeAmount; ///< The Amount of money which is the amount the user has paid
    private String currency; ///< The currency in which the user has paid
    private String country; ///< The country in which the user has paid
    private String payChannel; ///< payment channel
    private String note; ///< The note which is passed into the transaction
    private double share;  ///< Rake
    private String isTest; ///< If it is the simulated payment
    private double chargeAmountIncVAT; ///< The Amount of money which is including the VAT
    private double chargeAmountExclVAT; ///< The Amount of money which is excluding the VAT
    
    public double getAmount() {
        return amount;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }
    public double getChargeAmountExclVAT() {
        return chargeAmountExclVAT;
    }
    public double getChargeAmountIncVAT() {
        return chargeAmountIncVAT;
    }
    public String getConsumeStreamId() {
        return consumeStreamId;
    }
    public String getCountry() {
        return country;
    }
    public String getCurrency() {
        return currency;
    }
    public String getDesc() {
        return desc;
    }
    public String getIsTest() {
        return isTest;
    }
    public String getNote() {
        return note;
    }
    public String getPayChannel() {
        return payChannel;
    }
    public double getShare() {
        return share;
    }
    public String getSubject() {
        return subject;
    }
    public String getThirdAppId() {
        return thirdAppId;
    }
    public String getTradeNo() {
        return tradeNo;
    }
    public String getTradeStatus() {
        return tradeStatus;
    }
    public String getUin() {
        return uin;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
  
    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
    public void setChargeAmountExclVAT(double chargeAmountExclVAT) {
        this.chargeAmountExclVAT = chargeAmountExclVAT;
    }
    public void setChargeAmountIncVAT(double chargeAmountIncVAT) {
        this.chargeAmountIncVAT = chargeAmountIncVAT;
    }
    public void setConsumeStreamId(String consumeStreamId) {
        this.consumeStreamId = consumeStreamId;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
    public void setShare(double share) {
        this.share = share;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }
   
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
    public void setUin(String uin) {
        this.uin = uin;
    }
    @Override
    public String toString() {
        return "PaymentState [ tradeNo=" + tradeNo + ",tradeStatus=" + tradeStatus + ",thirdAppId="+thirdAppId + ",subject="+subject +",desc=" + desc+ ", amount="+ amount + ", uin=" + uin
                + ", consumeStreamId=" + consumeStreamId + ", chargeAmount="
                + chargeAmount + ", chargeAmountIncVAT=" + chargeAmountIncVAT
                + ", chargeAmountExclVAT=" + chargeAmountExclVAT
                + ", currency=" + currency + ", country=" + country
                + ", share=" + share + ", payChannel=" + payChannel
                + ", note=" + note + ", isTest=" + isTest + " ]";
    }
   
   
}
