package blobiomodel;

import java.io.Serializable;

/**
 * Model read and written by ClientDocumentAdapter.
 */
public class ClientDocument implements Serializable {
    public String clientDocumentIdentifier;
    public String checksum;
}
