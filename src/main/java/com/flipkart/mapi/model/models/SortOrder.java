package com.flipkart.mapi.model.models;

/**
 * Read and written through SortOrderTypeAdapter, which StagFactory picks for this class.
 */
public enum SortOrder {
    ASC, DESC
}
