// Stand-in for the Unicom commplatform SDK's key holder (com.sdk.commplatform.framework.aes.AESKEY). The
// vendor's keys are not known here: these are this build's own AES-128 keys, so files the vendor encrypted
// (its channel and config files) do not decrypt, and what SdkUtils stores itself round-trips.
package com.sdk.commplatform.framework.aes;

public class AESKEY {

	public static String getKey2() {
		return "tellanor-sdkcfg2";
	}

	public static String getKey3() {
		return "tellanor-sdkcfg3";
	}
}
