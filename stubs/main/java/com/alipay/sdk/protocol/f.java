// Stand-in for the Alipay SDK's reply-kind enum (com.alipay.sdk.protocol.f): only the constants
// that com.alipay.sdk.protocol.i switches on. Not the vendor's code.
package com.alipay.sdk.protocol;

public enum f {
    SUCCESS, NOT_POP_TYPE, POP_TYPE, TID_REFRESH
}
