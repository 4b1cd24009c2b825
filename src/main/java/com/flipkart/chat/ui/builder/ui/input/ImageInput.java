/*
 * Image message input that tracks a local file path, a server path and a content length, and is
 * rendered as type 2 by ImageInputViewGenerator. The transfer direction comes from which paths are
 * set: a local-only image needs upload and a server-only image needs download. serializeForSend
 * clears the local path before it delegates, so the sent form carries no device path.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;

@SerializableInput("image")
@RenderedInput(generator = ImageInputViewGenerator.class, type = 2)
public class ImageInput extends Input implements Transferable {
    private String localPath;
    private String serverPath;

    private long contentLength;

    public ImageInput(String localPath, String serverPath){
        this.localPath = localPath;
        this.serverPath = serverPath;
    }

    @Override
    public String getContents() {
        return localPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // Valid when at least one of the two paths is set; both null makes it invalid.
        return localPath != null || serverPath != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public String toString() {
        return "Image";
    }

    @Override
    public String toStringWithContactName(String displayName) {
        // For example, the display name "Sam" gives "Sam shared an Image".
        return displayName + " shared an " + this.toString();
    }

    @Override
    public boolean needsUpload() {
        // Upload is needed when a local path exists and the server path is null or empty; for
        // example, local "/a.jpg" with server "" gives true here and false in needsDownload. When
        // both paths are non-empty, neither transfer is needed.
        return getImageLocalPath() != null && (getImageServerPath() == null || getImageServerPath().isEmpty());
    }

    @Override
    public boolean needsDownload() {
        // This mirrors needsUpload: download is needed when a server path exists and the local
        // path is null or empty.
        return getImageServerPath() != null && (getImageLocalPath() == null || getImageLocalPath().isEmpty());
    }

    @Override
    public String getImageLocalPath() {
        return localPath;
    }

    @Override
    public String getImageServerPath() {
        return serverPath;
    }

    @Override
    public boolean isSaveToGallery() {
        return true;
    }

    @Override
    public void setImageLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void setImageServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    @Override
    public boolean needsProcessing() {
        return true;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public String serializeForSend(CommManager commManager) {
        // The local path is cleared on this same instance, so afterwards getImageLocalPath returns
        // null and needsUpload returns false for it.
        setImageLocalPath(null);
        return super.serializeForSend(commManager);
    }

    @Override
    public void onQueuedForSend(CommManager commManager) {
        super.onQueuedForSend(commManager);
    }
}
