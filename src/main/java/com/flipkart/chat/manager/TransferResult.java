package com.flipkart.chat.manager;

/**
 * Class used to store the result of a transfer (Upload or Download).
 *
 */
public class TransferResult {
    /**
     * Holds 0 and null until the setters are called.
     */
    private long contentLength;
    private String path;

    public long getContentLength() {
        return contentLength;
    }

    /**
     * Gets the path for the transfer. If the transfer was successful, then this
     * is the path to the downloaded file, or the URL to access the newly
     * uploaded file.
     *
     * @return The path of the transfer
     */
    public String getPath() {
        return path;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
