/*
 * Gives callers the result of a monthly order, built by copying eleven values from an
 * InnerOrderResponse. It holds the same fields as PpvOrderResponse and fills them the same way.
 * Signature, package name and class name from the parsed form are not included.
 */
package com.huawei.dsm.sdk.response;

import java.io.Serializable;

/****************************************************************************
 * Response of a monthly order. </br>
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
public class MonthlyOrderResponse implements Serializable{

    private String externalTransactionId;
    
    private String transactionId;
    
    private String applicationId;
    
    /**
     * Copied as text from the parsed response, with no conversion.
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
    
    public MonthlyOrderResponse(){
        // Repeats the field default, so a response built this way reports the failure code.
        this.code = -1;
    }

    /**Inital response.*/
    public MonthlyOrderResponse(InnerOrderResponse inner){
        // With a null argument no field is set, leaving code -1 and every string null.
        if(inner != null){
            // Copies the code first; when the parse failed it is already -1, and the strings
            // copied after it are null.
            code = inner.getCode();
            this.resultDescription = inner.getResultDescription();
            this.extendInfo = inner.getExtendInfo();
            this.externalTransactionId = inner.getExternalTransactionId();
            this.transactionId = inner.getTransactionId();
            this.fee = inner.getFee();
            this.currencyType = inner.getCurrencyType();
            this.orderMode = inner.getOrderMode();
            this.beginTime = inner.getBeginTime();
            this.endTime = inner.getEndTime();
            // Assigned last, but order does not matter here because each field is copied on its
            // own.
            this.applicationId = inner.getApplicationId();
        }
    }

    @Override
    public final String toString()
    {
        // Lists every stored field; the parsed form's signature never reaches this object, so it
        // cannot appear here.
        return "MonthlyOrderResponse [externalTransactionId="
                + externalTransactionId + ", transactionId=" + transactionId
                + ", applicationId=" + applicationId + ", fee=" + fee
                + ", currencyType=" + currencyType + ", orderMode=" + orderMode
                + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", extendInfo=" + extendInfo + ", code=" + code
                + ", resultDescription=" + resultDescription + "]";
    }
    
}
