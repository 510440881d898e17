/*
 * Response handler for the client-info upload sent by ClientInfoUploader; it only writes the raw
 * server reply, which may be null, to the log under a fixed tag.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;

class ClientInfoUploadCallback implements StringCallback2 {
    final ClientInfoUploader owner;

    ClientInfoUploadCallback(ClientInfoUploader clientInfoUploader) {
        this.owner = clientInfoUploader;
    }

    @Override
    public void onResult(String result) {
        Logger2.logWithTag("上传手柄状态", result);
    }
}
