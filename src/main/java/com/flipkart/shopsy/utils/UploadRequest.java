/*
 * Mutable, serializable description of one file upload: the file and its IDs, the target
 * endpoints, headers, checksum and uploaded byte ranges, plus chunked, parallel and encryption
 * flags. Callers set the fields directly, deleteUrl and basicUploadUrl start out with fixed
 * endpoints, and UploadRequestAdapter maps every field to JSON.
 */
package com.flipkart.shopsy.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UploadRequest implements Serializable {
    public String uploadId;
    public String filePath;
    public String errorMessage;
    public String resId;
    public String chunkUploadUrl;
    public String deleteUrl = "https://blobio.marketplace.example/v1/blobio?key=";
    public String basicUploadUrl = "https://blobio.marketplace.example/v3/blobio/upload";
    public String uploadStatusUrl;
    public String flipkartClient;
    public HashMap<String, String> headers;
    public String checksum;
    public String uploadRanges;
    public List<LongRange> rangeList;
    public String contentType;
    public String clientId;
    public boolean isChunkUpload;
    public boolean encryptionRequired;
    public boolean isParallel;

}
