/*
 * Parses the JSON text from a user token request into fields. The result code is kept as an int,
 * and -1 marks input that is null, malformed or has no numeric code. Getters expose six of the
 * values so GetUserTokenResponse can copy them. Signature, package name and class name are stored
 * but are reachable only through toString.
 */
package com.huawei.dsm.sdk.response;

import java.io.Serializable;

import org.json.JSONObject;

/****************************************************************************
 * Parsed JSON result of a user token request. </br></br>
 * There are the items below. </br>
 * &nbsp&nbsp&nbsp 1.applicationId.</br>
 * &nbsp&nbsp&nbsp 2.userId.</br>
 * &nbsp&nbsp&nbsp 3.userToken.</br>
 * &nbsp&nbsp&nbsp 4.extendInfo.</br>
 * &nbsp&nbsp&nbsp 5.code, -1 if the result is missing or cannot be parsed.</br>
 * &nbsp&nbsp&nbsp 6.resultDescription.</br>
 ****************************************************************************/
public class InnerGetUserTokenResponse implements Serializable{

	private String userToken;
    private String userId;
    private String extendInfo;
    private String applicationId;
    private String signature;//签名信息
    private int code = -1;//-1：初始值
    private String resultDescription;//结果描述
    
    private String packageName;//包名
    private String className;//类名

    public InnerGetUserTokenResponse(){
        // Same value as the field initializer, so an empty response reads as the failure code.
        this.code = -1;
    }

    /**Initial response.*/
    public InnerGetUserTokenResponse(String json){

        try {
            if(json != null) {
                // Malformed JSON throws here and lands in the catch below with every string field
                // still null.
                JSONObject jsonObj = new JSONObject(json);

                // Runs before any string is read, so a missing or non-integer code makes parseInt
                // throw and skips the rest. For example, a code of "abc" gives code -1 and leaves
                // userToken, userId and every other field null, even if they are present in the
                // JSON.
                this.code = Integer.parseInt(jsonObj.optString("code"));
                this.resultDescription = jsonObj.optString("resultDescription");
                this.signature = jsonObj.optString("signature");

                // optString does not throw for missing keys, so once the code has parsed, the
                // remaining assignments cannot fail.
                this.extendInfo = jsonObj.optString("extendInfo");
                this.userToken = jsonObj.optString("userToken");
                this.userId = jsonObj.optString("userId");
                this.className =jsonObj.optString("className");
                this.packageName = jsonObj.optString("packageName");
                this.applicationId = jsonObj.optString("applicationId");
            }else{
                // A null string is treated the same as unparsable input.
                this.code = -1;
            }
        } catch (Exception e) {
            // Catches every exception, so this constructor never throws; callers must test getCode
            // against -1 to detect a failed parse.
            this.code = -1;
        }
    }
    
    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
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
        return "InnerGetUserTokenResponse [applicationId=" + applicationId
                + ", packageName=" + packageName + ", className=" + className
                + ", userId=" + userId + ", userToken=" + userToken
                + ", extendInfo=" + extendInfo + ", signature=" + signature
                + ", code=" + code + ", resultDescription=" + resultDescription
                + "]";
    }
    
}
