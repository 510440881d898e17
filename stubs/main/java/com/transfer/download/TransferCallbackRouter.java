// Replacement for the transfer SDK's request router (com.transfer.download.TransferCallbackRouter),
// written from its caller GameSdk: submitted requests run one after another on a background thread.
package com.transfer.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferCallbackRouter {
    private static TransferCallbackRouter instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TransferCallbackRouter getInstance() {
        if (instance == null) {
            instance = new TransferCallbackRouter();
        }
        return instance;
    }

    public void submitRequest(Runnable request) {
        if (request != null) {
            executor.execute(request);
        }
    }
}
