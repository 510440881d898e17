// Replacement for the Unicom commplatform SDK's string helper (com.sdk.commplatform.framework.util.StringUtil),
// written from its caller SdkUtils.
package com.sdk.commplatform.framework.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
