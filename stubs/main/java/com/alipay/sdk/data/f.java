// Stand-in for the Alipay SDK's reply data type (com.alipay.sdk.data.f): com.alipay.sdk.protocol.c_2
// only holds it. Not the vendor's code; it carries nothing.
package com.alipay.sdk.data;

public class f {
}
