package com.flipkart.mapi.model.discovery;

import java.io.Serializable;

/**
 * Model read and written by ProductSummaryAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ProductSummary implements Serializable {
}
