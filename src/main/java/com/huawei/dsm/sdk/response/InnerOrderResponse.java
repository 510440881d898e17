/*
 * Parses the JSON text returned for an order into string fields plus an int result code.
 * MonthlyOrderResponse and PpvOrderResponse are built from it through its getters. Fee and the
 * begin and end times are kept as raw strings with no numeric or date conversion. The code is -1
 * when the input is null, is not valid JSON, or has a missing or non-integer code. Signature,
 * package name and class name are parsed but have no getters, so only toString shows them.
 */
package com.huawei.dsm.sdk.response;

import java.io.Serializable;

import org.json.JSONObject;

/****************************************************************************
 * Parsed JSON result of an order, used to build MonthlyOrderResponse and
 * PpvOrderResponse.</br>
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
 * &nbsp&nbsp&nbsp 10.code, -1 if the result is missing or cannot be parsed.</br>
 * &nbsp&nbsp&nbsp 11.resultDescription.</br>
 ****************************************************************************/
public class InnerOrderResponse implements Serializable{

    private String externalTransactionId;
    
    private String transactionId;
    
    private String applicationId;
    
    /**
     * Kept as text exactly as received, so any arithmetic or currency handling is left to the
     * caller.
     */
    private String fee;
    
    private String currencyType;
    
    private String orderMode;
    
    /**begin time.*/
    private String beginTime;
    
    /**end time.*/
    private String endTime;
    
    /**
     * Parsed but not exposed by any getter, so neither order response class copies it.
     */
    private String signature ;//签名信息
    
    /**result code.*/
    private int code = -1 ;
    
    /**result description.*/
    private String resultDescription;
    
    private String packageName;
    private String className;
    
    private String extendInfo ;//扩展字段
    
    public InnerOrderResponse(){
        // Matches the field initializer, so an object built without JSON reports the failure code.
        this.code = -1;
    }
    
    /**Initial response.*/
    public InnerOrderResponse(String json){

        try {
            if(json != null) {
                // Invalid JSON throws here and goes to the catch with every string field left
                // null.
                JSONObject jsonObj = new JSONObject(json);

                // Parsed first, so a missing or non-numeric code makes parseInt throw before any
                // other field is set. For example, {"code":"x","fee":"100"} yields code -1 and a
                // null fee.
                this.code = Integer.parseInt(jsonObj.optString("code"));
                this.resultDescription = jsonObj.optString("resultDescription");
                this.signature = jsonObj.optString("signature");

                // optString does not throw on missing keys, so after the code parses, these
                // assignments all complete.
                this.extendInfo = jsonObj.optString("extendInfo");
                this.externalTransactionId = jsonObj.optString("externalTransactionId");
                this.transactionId = jsonObj.optString("transactionId");
                this.fee = jsonObj.optString("fee");
                this.currencyType = jsonObj.optString("currencyType");
                this.orderMode = jsonObj.optString("orderMode");
                this.beginTime =jsonObj.optString("beginTime");
                this.endTime = jsonObj.optString("endTime");
                this.applicationId = jsonObj.optString("applicationId");
                this.packageName =  jsonObj.optString("packageName");
                this.className =  jsonObj.optString("className");
            }else{
                // A null input is handled the same way as unparsable text.
                this.code = -1;
            }
        } catch (Exception e) {
            // Every exception is absorbed here, so the only failure signal to callers is getCode
            // returning -1.
            this.code = -1;
        }
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getFee() {
        return fee;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getOrderMode() {
        return orderMode;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public int getCode() {
        return code;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    @Override
    public final String toString()
    {
        return "InnerOrderResponse [externalTransactionId="
                + externalTransactionId + ", transactionId=" + transactionId
                + ", applicationId=" + applicationId + ", fee=" + fee
                + ", currencyType=" + currencyType + ", orderMode=" + orderMode
                + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", extendInfo=" + extendInfo + ", signature=" + signature
                + ", code=" + code + ", resultDescription=" + resultDescription
                + ", packageName=" + packageName + ", className=" + className
                + "]";
    }

}
