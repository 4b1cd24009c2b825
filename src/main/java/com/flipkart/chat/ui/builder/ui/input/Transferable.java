/*
 * Describes transferable content: a local path and a server path, a content length, whether upload
 * or download is needed, and a save-to-gallery flag.
 */
package com.flipkart.chat.ui.builder.ui.input;

public interface Transferable {

    String getImageLocalPath();

    long getContentLength();

    boolean needsDownload();

    boolean needsUpload();

    void setImageLocalPath(String imageLocalPath);

    void setImageServerPath(String imageServerPath);

    String getImageServerPath();

    void setContentLength(long contentLength);

    boolean isSaveToGallery();
}
