/*
 * Holds download progress on top of BaseEntity's fields: bytes done against the total, a status
 * string, and positive and negative actions, each wrapped.
 */
package app.response;

import wrapper.ValueWrapper;
import app.model4.BaseModel;
import java.io.Serializable;

/**
 * Model read and written by DownloadStatusAdapter.
 */
public class DownloadStatus extends app.model8.BaseEntity implements Serializable {
    public ValueWrapper<BaseModel> negativeActionRC;
    public long totalBytesToDownload;
    public String updateStatus;
    public ValueWrapper<BaseModel> positiveActionRC;
    public long bytesDownloaded;
}
