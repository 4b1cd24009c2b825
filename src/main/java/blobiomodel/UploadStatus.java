package blobiomodel;

import java.io.Serializable;

/**
 * Model read and written by UploadStatusAdapter.
 */
public class UploadStatus implements Serializable {
    public String uploadStatus;
    public String location;
    public String uploadedRanges;
}
