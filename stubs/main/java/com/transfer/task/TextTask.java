// Replacement for the transfer SDK's text task (com.transfer.task.TextTask), written from its caller
// ResponseFactory.parsePayResponse: title holds the purchase id, description the callback url.
package com.transfer.task;

public class TextTask extends Task {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
