// Replacement for the transfer SDK's task result (com.transfer.task.Task), written from its callers
// ResponseFactory/ResponseParser: a parsed reply's error code and message.
package com.transfer.task;

public class Task {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
