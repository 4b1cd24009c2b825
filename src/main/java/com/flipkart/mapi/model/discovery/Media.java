package com.flipkart.mapi.model.discovery;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by MediaTypeAdapter.
 */
public class Media implements Serializable {
    public List<MediaData> mediaDataList;
}
