package blobiomodel;

import java.io.Serializable;

/**
 * Model read and written by ChecksumAdapter.
 */
public class Checksum implements Serializable {
    public String checksum;

    public Checksum() {
    }

    public Checksum(String checksum) {
        this.checksum = checksum;
    }
}
