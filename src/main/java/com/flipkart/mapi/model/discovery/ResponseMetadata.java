package com.flipkart.mapi.model.discovery;

import java.io.Serializable;

/**
 * Model read and written by ResponseMetadataAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ResponseMetadata implements Serializable {
}
