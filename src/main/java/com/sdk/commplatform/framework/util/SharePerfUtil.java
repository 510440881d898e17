/*
 * Persists four string settings in the private SharedPreferences file "epay". Each setter writes
 * one key and commits synchronously. Each getter returns "" when the context is null or the key is
 * absent. SdkUtils keeps its hex-encoded encrypted static version and download hash here.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：   记录SharePerfrence参数的
 */

public class SharePerfUtil {
    /**
     * Reassigned on every call from the context, so no separate initialization is needed before
     * any getter or setter.
     */
    private static SharedPreferences sharePreferences;
    private static final String SESSION = "epay";
    private static final String STATICVERSION = "staticVersion";
    private static final String SDKFILEHASH = "sdkfilehash";
    private static final String SDKDOWNFILEPATH = "sdkdownfilepath";
	private static final String SDKCACHEFILEPATH = "sdkcachefilepath";

    /**
     * A null context is silently ignored, and nothing is written.
     */
    public static void setSdkCacheFilePath(Context context, String sdkCacheFilePath){
    	 if (context == null) {
    	    return ;
    	 }
    	 sharePreferences = context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	 SharedPreferences.Editor editor =sharePreferences.edit();
    	 editor.putString(SDKCACHEFILEPATH, sdkCacheFilePath);
    	 // commit writes synchronously and returns a success flag, which is ignored here.
    	 editor.commit();
    }
    
    public static  String getSdkCacheFilePath(Context context){
    	if (context == null) {
    	    return "";
		}
    		sharePreferences=context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	return sharePreferences.getString(SDKCACHEFILEPATH, "");
    }    
    
    public static void setSdkDownFilePath(Context context, String sdkDownFilePath){
   	 if (context == null) {
   	    return ;
   	 }
   	 sharePreferences = context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
   	 SharedPreferences.Editor editor =sharePreferences.edit();
   	 editor.putString(SDKDOWNFILEPATH, sdkDownFilePath);
   	 editor.commit();
   }
    
    public static  String getSdkDownFilePath(Context context){
    	if (context == null) {
    	    return "";
		}
    	sharePreferences=context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	return sharePreferences.getString(SDKDOWNFILEPATH, "");
    }    
    

    /**
     * SdkUtils decrypts this value from hex with key3 and compares it with the downloaded file's
     * SHA-256.
     */
    public static void setSdkFileHash(Context context, String sdkHash){
    	 if (context == null) {
    	    return ;
    	 }
    	 sharePreferences = context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	 SharedPreferences.Editor editor =sharePreferences.edit();
    	 editor.putString(SDKFILEHASH, sdkHash);
    	 editor.commit();
    }
    
    public static  String getSdkFileHash(Context context){
    	if (context == null) {
    	    return "";
		}
    	sharePreferences=context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	return sharePreferences.getString(SDKFILEHASH, "");
    }    
    
    
    /**
     * SdkUtils.init writes the current static version here as hex-encoded AES ciphertext whenever
     * the version changes.
     */
    public static void setStaticVersion(Context context, String staticVersion){
    	 if (context == null) {
    	    return ;
    	 }
    	 sharePreferences = context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	 SharedPreferences.Editor editor =sharePreferences.edit();
    	 editor.putString(STATICVERSION, staticVersion);
    	 editor.commit();
    }
    
    public static  String getStaticVersion(Context context){
    	if (context == null) {
    	    return "";
		}
    	sharePreferences=context.getSharedPreferences(SESSION,Context.MODE_PRIVATE);
    	return sharePreferences.getString(STATICVERSION, "");
    }
}
