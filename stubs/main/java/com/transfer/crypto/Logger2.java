// Replacement for the transfer SDK's logger (com.transfer.crypto.Logger2), written from its caller
// RequestBuilder: a named logger writing to android.util.Log.
package com.transfer.crypto;

import android.util.Log;

public class Logger2 {
    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 getLogger(String name) {
        return new Logger2(name);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }
}
