// Replacement for the transfer SDK's upload task (com.transfer.task.UploadTask), written from its
// caller ResponseFactory.parseLoginResponse: file name/url/size hold the user token, id and state.
package com.transfer.task;

public class UploadTask extends Task {
    private String fileName;
    private String fileUrl;
    private int fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
