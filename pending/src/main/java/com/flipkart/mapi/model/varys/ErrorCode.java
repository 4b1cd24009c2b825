package com.flipkart.mapi.model.varys;

import annotations.FieldAlias;

/**
 * The alias strings must match the two maps in ErrorCodeAdapter, which do the actual translation.
 */
public enum ErrorCode {
    @FieldAlias("Error_1000")
    UPLOAD_LIMIT_EXCEEDED,
    @FieldAlias("Error_1001")
    BACKOFF,
    @FieldAlias("Error_1002")
    ACCESS_TOKEN_EXPIRED,
    @FieldAlias("Error_2001")
    CLIENT_ERROR
}
