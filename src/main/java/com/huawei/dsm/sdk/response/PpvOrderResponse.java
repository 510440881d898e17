/*
 * Gives callers the result of a pay-per-view order, built by copying eleven values from an
 * InnerOrderResponse. Its fields and copying steps match MonthlyOrderResponse one for one; only
 * the class and its printed name differ.
 */
package com.huawei.dsm.sdk.response;

import java.io.Serializable;

/****************************************************************************
 * Response of a ppv order. </br>
 * There are the items below. </br>
 * &nbsp&nbsp&nbsp 1.externalTransactionId.</br>
 * &nbsp&nbsp&nbsp 2.transactionId.</br>
 * &nbsp&nbsp&nbsp 3.applicationId.</br>
 * &nbsp&nbsp&nbsp 4.fee.</br>
 * &nbsp&nbsp&nbsp 5.currencyType.</br>
 * &nbsp&nbsp&nbsp 6.orderMode.</br>
 * &nbsp&nbsp&nbsp 7.beginTime.</br>
 * &nbsp&nbsp&nbsp 8.endTime.</br>
 * &nbsp&nbsp&nbsp 9.extendInfo.</br>
 * &nbsp&nbsp&nbsp 10.code.</br>
 * &nbsp&nbsp&nbsp 11.resultDescription.</br>
 ****************************************************************************/
public class PpvOrderResponse implements Serializable{

    private String externalTransactionId;
    
    private String transactionId;
    
    private String applicationId;
    
    /**
     * Copied from the parsed response as the original text, not as a number.
     */
    private String fee;
    
    private String currencyType;
    
    private String orderMode;
    
    /**begin time.*/
    private String beginTime;
    
    /**end time.*/
    private String endTime;
    
    private String extendInfo ;//扩展字段
    
    /**result code.*/
    private int code = -1 ;
    
    /**result description.*/
    private String resultDescription;
    
    public PpvOrderResponse(){
        // Same value as the field initializer, so an object built without a parsed response reads
        // as failed.
        this.code = -1;
    }
    
    /**Initial response.*/
    public PpvOrderResponse(InnerOrderResponse response){
        // A null argument skips all copying, leaving code -1 and every string null.
        if(response != null){
            // When the JSON did not parse, this copies -1 and the string getters return null, so
            // the object stays in the failed state.
            this.code = response.getCode();
            this.resultDescription = response.getResultDescription();
            this.extendInfo = response.getExtendInfo();
            this.externalTransactionId = response.getExternalTransactionId();
            this.transactionId = response.getTransactionId();
            this.fee = response.getFee();
            this.currencyType = response.getCurrencyType();
            this.orderMode = response.getOrderMode();
            this.beginTime = response.getBeginTime();
            this.endTime = response.getEndTime();
            // Each value is copied independently, so the order of these assignments has no effect.
            this.applicationId = response.getApplicationId();
        }
    }

    @Override
    public final String toString()
    {
        // Prints each stored field. Package name, class name and signature from the parsed form
        // are not kept, so they are absent.
        return "PpvOrderResponse [externalTransactionId="
                + externalTransactionId + ", transactionId=" + transactionId
                + ", applicationId=" + applicationId + ", fee=" + fee
                + ", currencyType=" + currencyType + ", orderMode=" + orderMode
                + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", extendInfo=" + extendInfo + ", code=" + code
                + ", resultDescription=" + resultDescription + "]";
    }
    
}
