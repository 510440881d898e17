// Replacement for the Obbetia sky SDK's JSON helper (com.obbetia.framework.skysdk.util.SkyJSONUtil), written from its
// caller SkyAppService: parses JSON text into the given class with fastjson.
package com.obbetia.framework.skysdk.util;

import com.alibaba.fastjson.JSON;

public class SkyJSONUtil {
    private static final SkyJSONUtil instance = new SkyJSONUtil();

    public static SkyJSONUtil getInstance() {
        return instance;
    }

    public <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
