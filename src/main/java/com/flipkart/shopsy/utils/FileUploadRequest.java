/*
 * Tracks one resumable file upload and hands out the next byte range to send. State lives in
 * fields inherited from BlobUploadConfig, with values stored under unrelated names, for example
 * the client id in imageUrl and the upload id in thumbnailUrl. The server's acknowledged range
 * string arrives through saveChunkUploadRange and is parsed into entries. getNextChunkToUpload
 * then asks nextRange for the first gap or the next chunk, and wraps it in a ChunkUpload with the
 * headers, resource id and cached file bytes. Listener callbacks are passed on to progressListener
 * when one is set.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadListener;
import com.flipkart.shopsy.services.UploadTask;
import com.flipkart.shopsy.upload.ChunkUpload;
import com.flipkart.shopsy.upload.ChunkUploadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Adler32;

import model.InitiateUploadResponse;
import app.serialization.provider.JsonUtils2;

public class FileUploadRequest extends BlobUploadConfig implements UploadTask,UploadListener {

    /**
     * Receives every forwarded UploadListener callback; while it is null, those callbacks are
     * dropped.
     */
    public UploadListener progressListener;
    /**
     * Holds the whole file contents, filled lazily by getBytes and shared with each ChunkUpload
     * built here.
     */
    protected byte[] fileBytes;

    /**
     * Defaults to false until setSynchronousUpload changes it.
     */
    private boolean syncUpload=false;

    /**
     * The three arguments are stored as imageUrl, fileName and uploadKey, which the getters below
     * read back as client id, file path and content type.
     */
    public FileUploadRequest(String clientId, String filePath, String contentType){
        this.imageUrl = clientId;
        this.fileName = filePath;
        this.uploadKey = contentType;
    }


    @Override
    public Boolean isSyncUpload() {
        return syncUpload;
    }

    public void setSynchronousUpload(Boolean syncUpload) {
        this.syncUpload = syncUpload;
    }

    private UploadListener currentListener() {
        return progressListener;
    }

    // First gap in the uploaded ranges, else the chunk after the last range, clamped to the file size.
    private LongRange nextRange() throws IOException {
        List<LongRange> ranges = getMissingRanges(this.entries);
        if (!ranges.isEmpty()) {
            return ranges.get(0);
        } else {
            long offset = nextOffset();
            // The end is inclusive, so a 256-byte chunk starting at offset 512 ends at 767.
            long end = offset + getChunkSize() - 1;
            int fileSize = getBytes().length;
            // Clamping keeps both bounds inside the file: for a 1000-byte file whose last range
            // ended at 999, offset 1000 becomes 999 and the range returned is 999-999.
            if (offset >= fileSize) offset = fileSize - 1;
            if (end >= fileSize) end = fileSize - 1;
            return new LongRange(offset, end);
        }

    }

    /**
     * The resume point is zero when no ranges are recorded, else one past the end of the last
     * range in list order; that is the highest end only if the list is sorted ascending.
     */
    private long nextOffset() {
        if(StringUtils.isEmpty(this.entries)) {
            return 0;
        } else {
            return this.entries.get(this.entries.size() - 1).end + 1;
        }
    }

    /**
     * The chunk size comes from the config manager, keyed on the request queue's average network
     * quality, so it can change between calls.
     */
    private long getChunkSize() {
        return FlipkartApplication.getConfigManager().getChunkSize(FlipkartApplication.getRequestQueueHelper().getAverageNetworkQuality());
    }

    @Override
    public String getUploadUrl() {
        return this.blobUploadUrl;
    }

    @Override
    public void setUploadId(String uploadId) {
        this.thumbnailUrl = uploadId;
    }

    /**
     * Reads the whole file into memory on the first call and caches it; the array is sized by the
     * file length cast to int.
     */
    public byte[] getBytes() throws IOException {
        if (this.fileBytes == null) {
            File file = new File(this.fileName);
            this.fileBytes = new byte[(int) file.length()];
            BufferedInputStream e = new BufferedInputStream(new FileInputStream(file));
            e.read(this.fileBytes, 0, this.fileBytes.length);
            e.close();
        }

        return this.fileBytes;
    }

    @Override
    public String getCheckSum() throws IOException {
        // Computes Adler-32 over the full file once, then keeps it in description as a decimal
        // string.
        if (this.description == null) {
            Adler32 adler = new Adler32();
            adler.update(this.getBytes());
            this.description = String.valueOf(adler.getValue());
        }

        return this.description;
    }

    @Override
    public String getClientId() {
        return this.imageUrl;
    }

    @Override
    public String getUploadId() {
        return this.thumbnailUrl;
    }

    @Override
    public String getFilePath() {
        return this.fileName;
    }

    @Override
    public String getFlipkartClient() {
        return this.mimeType;
    }

    @Override
    public String getContentType() {
        return this.uploadKey;
    }

    @Override
    public boolean isEncryptionRequired() {
        return this.enabled;
    }

    @Override
    public String getResourceId() {
        return this.label;
    }

    /**
     * source is also set by uploadErrorReceived.
     */
    public String getErrorMessage() {
        return this.source;
    }

    @Override
    public boolean isChunkUpload() {
        return this.required;
    }

    @Override
    public void saveChunkUploadUrl(String url) {
        this.title = url;
    }


    @Override
    public void saveChunkUploadDetails(Context context, String details) {
        // A null parse result leaves the chunk upload URL and resource id unchanged.
        InitiateUploadResponse initResponse = JsonUtils2.getSerializer(context).deserializeInitiateUploadResponse(details);
        if (initResponse != null) {
            this.title = initResponse.uploadUrl;
            this.label = initResponse.resourceId;
        }
    }

    @Override
    public void saveChunkUploadRange(String rangeString) throws Exception {
        // The raw string is stored before parsing, so a string that fails to parse still replaces
        // category while entries keeps its old list.
        this.category = rangeString;
        this.updateRangeList(rangeString);
    }

    /**
     * Expects "start-end" pairs separated by commas; for example, "0-99,200-299" gives two ranges.
     * Each bound goes through Integer.parseInt, so an empty string, a pair without a dash or a
     * value outside int range throws.
     */
    public List<LongRange> getRangeList(String rangeString) throws Exception {
        List<LongRange> rangeList = new ArrayList<>();

        String[] ranges = rangeString.split(",");
        for (String range:ranges){
            String[] rangeArr=range.split("-");
            int start =Integer.parseInt(rangeArr[0]);
            int end =Integer.parseInt(rangeArr[1]);
            LongRange longRange= new LongRange(start, end);
            rangeList.add(longRange);
        }
        return rangeList;
    }
    public void updateRangeList(String rangeList) throws Exception {
        this.entries = getRangeList(rangeList);
    }

    /**
     * Walks the ranges in list order, keeping prevValue as the first byte not yet covered. For
     * 0-99 and 200-299, the first range moves prevValue to 100; the second adds the gap 100-199
     * and moves it to 300. A range with both bounds at or below prevValue is skipped, and null
     * input gives an empty list. Space after the last range is not reported here; nextOffset
     * covers it.
     */
    public List<LongRange> getMissingRanges(List<LongRange> allRanges) {
        List<LongRange> missingRanges = new ArrayList<>();
        if (allRanges == null) return missingRanges;

        long prevValue = 0;

        for (LongRange rng: allRanges) {
            if (rng.start > prevValue || rng.end > prevValue) {
                if (rng.start > prevValue) missingRanges.add(new LongRange(prevValue, rng.start - 1));
                prevValue = rng.end + 1;
            }
        }

        return missingRanges;
    }

    /**
     * Like the other listener methods below, this only forwards when progressListener is set.
     */
    @Override
    public void onChunkUploadSuccess(Context context, String status, String resourceId, String fileUrl) {
        if (progressListener != null) {
            progressListener.onChunkUploadSuccess(context, status, resourceId, fileUrl);
        }
    }

    @Override
    public ChunkUploadCallback getNextChunkToUpload() throws IOException {
        // The chunk carries the upload id, client id, file path, content type, listener, the
        // inclusive range bounds and the saved chunk upload URL.
        LongRange nextRange = this.nextRange();
        ChunkUpload result = new ChunkUpload(thumbnailUrl, imageUrl, fileName, uploadKey, currentListener(), nextRange.start, nextRange.end, title);
        // Reads the headers field directly rather than through getHeaders, so headers must already
        // be non-null here.
        result.getHeaders().putAll(headers);
        result.label = label;
        // Shares the cached array rather than re-reading the file; the array holds data only once
        // getBytes has run.
        result.fileBytes = this.fileBytes;
        return result;
    }

    @Override
    public UploadListener getProgressListener() {
        return progressListener;
    }

    @Override
    public void setProgressListener(UploadListener uploadListener) {
        this.progressListener = uploadListener;
    }

    public void setFlipkartClient(String flipkartClient) {
        this.mimeType = flipkartClient;
    }

    public void setErrorMessage(String errorMessage) {
        this.source = errorMessage;
    }

    //UploadListener

    @Override
    public void progressCompleted(String uploadId, String clientId, String uploadedPath, String metadata) {
        if (progressListener != null) {
            progressListener.progressCompleted(uploadId, clientId, uploadedPath, metadata);
        }
    }

    @Override
    public void progressStatusUpdate(String uploadId, String clientId, long bytesUploaded, long totalBytesToUpload) {
        if (progressListener != null) {
            progressListener.progressStatusUpdate(uploadId, clientId, bytesUploaded, totalBytesToUpload);
        }
    }

    @Override
    public void uploadQueued(String uploadId, String clientId) {
        if (progressListener != null) {
            progressListener.uploadQueued(uploadId, clientId);
        }
    }

    @Override
    public void uploadErrorReceived(String uploadId, String clientId, int errorCode, String errorMessage, Exception e) {
        // The message is recorded before forwarding, so getErrorMessage returns it even when no
        // listener is set.
        this.source = errorMessage;
        if (progressListener != null) {
            progressListener.uploadErrorReceived(uploadId, clientId, errorCode, errorMessage, e);
        }
    }

    @Override
    public void onUploadInitiateSuccessFull(String status, String resourceId, String fileUrl) {
        if (progressListener != null) {
            progressListener.onUploadInitiateSuccessFull(status, resourceId, fileUrl);
        }
    }


    @Override
    public Map<String, String> getHeaders() {
        // Built once; later calls return the same map, including any entries callers have added to
        // it.
        if (this.headers == null) {
            this.headers = new HashMap<>();
            this.headers.put("User-Agent", FlipkartApplication.getSessionManager().getUserAgent());
            this.headers.put("Content-Type", "application/json");
            // The content length is the on-disk file size at the moment the map is first built.
            this.headers.put("X-Upload-Content-Length", "" + new File(this.fileName).length());
            this.headers.put("X-Upload-Content-Type", this.uploadKey);
        }

        return this.headers;
    }




}
