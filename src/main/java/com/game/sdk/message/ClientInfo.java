/*
 * Lazily creates one ClientInfo, which builds a single RequestBuilder, so every
 * obtainRequestBuilder call returns that same builder.
 */
package com.game.sdk.message;

public class ClientInfo {
    private static ClientInfo instance = null;
    private RequestBuilder requestBuilder = null;

    private ClientInfo() {
        // RequestBuilder reads GameSdk's app context as it is built, so GameSdk.init should run
        // before the first obtainRequestBuilder call.
        this.requestBuilder = new RequestBuilder();
    }

    public static RequestBuilder obtainRequestBuilder() {
        return getInstance().getRequestBuilder();
    }

    private synchronized static ClientInfo getInstance() {
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    private RequestBuilder getRequestBuilder() {
        return this.requestBuilder;
    }

}
