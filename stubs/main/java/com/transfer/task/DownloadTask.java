// Replacement for the transfer SDK's download task (com.transfer.task.DownloadTask), written from its
// caller ResponseFactory.parsePurchaseResponse: save path and block size hold the purchase id and state.
package com.transfer.task;

public class DownloadTask extends Task {
    private String savePath;
    private int blockSize;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }
}
