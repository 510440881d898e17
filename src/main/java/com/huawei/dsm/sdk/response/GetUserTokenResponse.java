/*
 * Holds the result of a user token request that callers receive, filled by copying six values out
 * of an InnerGetUserTokenResponse. The parsed form's signature, package name and class name are
 * not carried over.
 */
package com.huawei.dsm.sdk.response;

import java.io.Serializable;

/****************************************************************************
 * Response of a user token request. </br>
 * There are the items below. </br>
 * &nbsp&nbsp&nbsp 1.applicationId.</br>
 * &nbsp&nbsp&nbsp 2.userId.</br>
 * &nbsp&nbsp&nbsp 3.userToken.</br>
 * &nbsp&nbsp&nbsp 4.extendInfo.</br>
 * &nbsp&nbsp&nbsp 5.code.</br>
 * &nbsp&nbsp&nbsp 6.resultDescription.</br>
 ****************************************************************************/
public class GetUserTokenResponse implements Serializable{
    private String userToken;
    private String userId;
    private String extendInfo;
    private String applicationId;
    /**
     * Stays -1 when the object is built with no argument or from a null parsed response.
     */
    private int code = -1;//-1：初始值
    private String resultDescription;//结果描述
    
    public GetUserTokenResponse(){
    }

    /**
     * Copies each value through the parsed response's getters. With a null argument nothing is
     * copied, so code keeps -1 and every string stays null.
     */
    public GetUserTokenResponse(InnerGetUserTokenResponse inner){
        if(inner != null){
            code = inner.getCode();
            this.resultDescription = inner.getResultDescription();
            this.extendInfo = inner.getExtendInfo();
            this.userToken = inner.getUserToken();
            this.userId = inner.getUserId();
            this.applicationId = inner.getApplicationId();
        }
    }
    
    @Override
    public final String toString()
    {
        // Prints all six fields, including the token, so any log of this string contains it.
        return "GetUserTokenResponse [applicationId=" + applicationId
                + ", userId=" + userId + ", userToken=" + userToken
                + ", extendInfo=" + extendInfo + ", code=" + code
                + ", resultDescription=" + resultDescription + "]";
    }
}
