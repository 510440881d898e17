package com.sdk.commplatform.entry;

/**
 * The PayResult class handle prices result infomation about the purchase
 */
public class PayResult {
    private String tradeStatus; ///< The transaction status
    private String uin;  ///< The user's uin
    private String consumeStreamId; ///< The consumption flow id
    private double chargeAmount; ///< The Amount of money which is the amount the user has paid
    private double chargeAmountIncVAT; ///< The Amount of money which is including the VAT
    private double chargeAmountExclVAT; ///< The Amount of money which is excluding the VAT
    private String currency; ///< The currency in which the user has paid
    private String country; ///< The country in which the user has paid
    private double share; ///< The platform rake
    private String payChannel; ///< payment channel
    private String note; ///< The note which is passed into the transaction
    private String isTest; ///< If it is the simulated payment
    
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
    public String getTradeStatus() {
        return tradeStatus;
    }
    public String getUin() {
        return uin;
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
    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
    public void setUin(String uin) {
        this.uin = uin;
    }
    @Override
    public String toString() {
        return "PayResult [ tradeStatus=" + tradeStatus + ", uin=" + uin
                + ", consumeStreamId=" + consumeStreamId + ", chargeAmount="
                + chargeAmount + ", chargeAmountIncVAT=" + chargeAmountIncVAT
                + ", chargeAmountExclVAT=" + chargeAmountExclVAT
                + ", currency=" + currency + ", country=" + country
                + ", share=" + share + ", payChannel=" + payChannel
                + ", note=" + note + ", isTest=" + isTest + " ]";
    }
    
   
}
