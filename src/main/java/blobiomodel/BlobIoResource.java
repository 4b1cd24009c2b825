package blobiomodel;

import java.io.Serializable;

/**
 * Model read and written by BlobIoResourceAdapter.
 */
public class BlobIoResource implements Serializable {
    public String location;
    public String blobIoResourceId;
}
