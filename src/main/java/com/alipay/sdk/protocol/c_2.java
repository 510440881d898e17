/*
 * Holds an e and an f given to the constructor, plus a JSONObject that stays null until
 * a(JSONObject) sets it; the private methods just return each field.
 */
package com.alipay.sdk.protocol;

import org.json.JSONObject;

public class c_2 {

    public com.alipay.sdk.data.e a;

    public com.alipay.sdk.data.f b;

    public JSONObject c;

    public c_2(com.alipay.sdk.data.e a, com.alipay.sdk.data.f b) {
        this.a = a;
        this.b = b;
    }

    private com.alipay.sdk.data.e a() {
        return this.a;
    }

    private com.alipay.sdk.data.f b() {
        return this.b;
    }

    private JSONObject c() {
        return this.c;
    }

    public void a(JSONObject c) {
        this.c = c;
    }

}
