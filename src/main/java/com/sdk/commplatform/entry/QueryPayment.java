package com.sdk.commplatform.entry;

/**
 * the class used to query an order
 * 
 */
public class QueryPayment {
    private String tradeNo;    ///< The merchant's serial number of the order
    private String thirdAppId; ///< Third-party partner id
    public String getThirdAppId() {
        return thirdAppId;
    }
    public String getTradeNo() {
        return tradeNo;
    }
    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    @Override
    public String toString() {
        return "QueryPayment [ tradeNo=" + tradeNo
                + ", thirdAppId=" + thirdAppId +   " ]";
    }
  
}
