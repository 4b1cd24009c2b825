/*
 * Tracks one resumable, chunked upload of a file. It reads the whole file into memory and derives
 * the checksum, the request headers and the next byte range to send from it. The server's record
 * of uploaded bytes arrives as a string through saveChunkUploadRange and is parsed into rangeList.
 * nextRange first refills any gap between those ranges, then continues past the last one in chunks
 * whose size the config picks for the current network quality. getNextChunkToUpload packs that
 * range, the headers, the resource id and the cached bytes into a ChunkUploadTask, and progress
 * callbacks are relayed to an optional listener.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadProgressListener;
import com.flipkart.shopsy.services.UploadRequestDetails;
import com.flipkart.shopsy.upload.ChunkUpload;
import com.flipkart.shopsy.upload.ChunkUploadTask;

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
import com.flipkart.shopsy.gson.SerializerProvider;

public class ChunkUploadRequest extends UploadRequest implements UploadRequestDetails, UploadProgressListener {

    /**
     * Whole file contents, loaded by the first getBytes call and then shared by the checksum, the
     * range bounds and every chunk task built afterwards.
     */
    protected byte[] fileBytes;
    public UploadProgressListener progressListener;
    private boolean syncUpload = false;

    public ChunkUploadRequest(String clientId, String filePath, String contentType) {
        this.clientId = clientId;
        this.filePath = filePath;
        this.contentType = contentType;
    }

    private UploadProgressListener currentListener() {

        return progressListener;
    }

    /**
     * Gaps come first: with uploaded ranges [0-99, 200-299] this returns 100-199. With no gaps it
     * starts after the last range, so [0-399] with a 500-byte chunk gives 400-899.
     */
    private LongRange nextRange() throws IOException {

        List<LongRange> missingAsRanges = getMissingRanges(rangeList);

        if (!missingAsRanges.isEmpty()) {
            return missingAsRanges.get(0);
        }

        long startByte = nextOffset();
        long endByte = startByte + getChunkSize() - 1;
        int totalBytes = getBytes().length;

        // Both ends are clamped to the last byte index: for a 1000-byte file, start 900 with a
        // 500-byte chunk gives 900-999, and a start at or past 1000 becomes 999.
        if (startByte >= totalBytes) {
            startByte = totalBytes - 1;
        }

        if (endByte >= totalBytes) {
            endByte = totalBytes - 1;
        }

        LongRange r = new LongRange(startByte, endByte);
        return r;
    }

    /**
     * Uses the end of the last entry in list order, not the largest end, and returns 0 while
     * nothing is recorded as uploaded.
     */
    private long nextOffset() {
        if (StringUtils.isEmpty(rangeList)) {
            return 0;
        }
        return rangeList.get(rangeList.size() - 1).end + 1;
    }

    private long getChunkSize() {
        return FlipkartApplication.getConfigManager()
                .getChunkSize(FlipkartApplication.getRequestQueueHelper().getAverageNetworkQuality());
    }


    public byte[] getBytes() throws IOException {

        // The file is read only once; file.length() is cast to int, so the buffer holds at most
        // Integer.MAX_VALUE bytes.
        if (fileBytes == null) {
            File file = new File(filePath);
            fileBytes = new byte[(int) file.length()];

            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            bis.read(fileBytes, 0, fileBytes.length);
            bis.close();
        }

        return fileBytes;
    }

    @Override
    public String getCheckSum() throws IOException {
        // Adler32 over the full contents, computed once and cached as a decimal string.
        if (checksum == null) {
            Adler32 adler32 = new Adler32();
            adler32.update(getBytes());
            checksum = String.valueOf(adler32.getValue());
        }
        return checksum;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getFlipkartClient() {
        return flipkartClient;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built once and reused, so X-Upload-Content-Length reflects the file size at the first
        // call only.
        if (headers == null) {
            headers = new HashMap<String, String>();
            headers.put("User-Agent", FlipkartApplication.getSessionManager().getUserAgent());
            headers.put("Content-Type", "application/json");

            File file = new File(filePath);
            headers.put("X-Upload-Content-Length", "" + file.length());
            headers.put("X-Upload-Content-Type", contentType);
        }

        return headers;
    }

    /*
    In this method pass in the list of LongRanges
      that have been uploaded to the server
     */
    public List<LongRange> getMissingRanges(List<LongRange> listOfUploadedLongRanges) {
        List<LongRange> missingRanges = new ArrayList<LongRange>();

        if (listOfUploadedLongRanges == null) {
            return missingRanges;
        }

        // Cursor holding the first byte not yet known to be covered; ranges are walked in list
        // order.
        long lastEndByte = 0;
        for (LongRange range : listOfUploadedLongRanges) {
            // A range lying entirely before the cursor adds nothing and is skipped.
            if (range.start <= lastEndByte && range.end <= lastEndByte) {
                continue;
            }

            // A range that overlaps or directly follows the covered prefix extends it; for
            // example, after 0-99 the cursor is 100 and a range 100-199 moves it to 200.
            if (range.start <= lastEndByte) {
                lastEndByte = range.end + 1;
                continue;
            }


            // A range starting past the cursor leaves the gap cursor..start-1 missing. The tail
            // after the last range is never reported here; nextOffset covers it.
            missingRanges.add(new LongRange(lastEndByte, range.start - 1));
            lastEndByte = range.end + 1;
        }

        return missingRanges;
    }

    @Override
    public ChunkUpload getNextChunkToUpload() throws IOException {

        // nextRange calls getBytes, so fileBytes is already loaded when it is handed to the task
        // below.
        LongRange nextRange = nextRange();
        UploadProgressListener currentListener = currentListener();

        ChunkUploadTask task = new ChunkUploadTask(uploadId, clientId, filePath, contentType, currentListener, nextRange.start, nextRange.end, chunkUploadUrl);
        // Copies the headers field directly, so getHeaders must already have built it.
        task.getHeaders().putAll(headers);
        task.resId = resId;
        task.fileBytes = this.fileBytes;
        return task;
    }

    @Override
    public UploadProgressListener getProgressListener() {
        return progressListener;
    }

    public List<LongRange> getRangeList(String rangeAsString) throws Exception {
        List<LongRange> alreadyUploadedChunks = new ArrayList<LongRange>();
        // Expects "start-end" pairs joined by commas, such as "0-99,200-299"; a pair without a
        // dash throws ArrayIndexOutOfBoundsException and a non-numeric bound throws
        // NumberFormatException.
        String[] rangeDetails = rangeAsString.split(",");

        for (String range : rangeDetails) {
            String[] rangeItems = range.split("-");

            // Bounds are parsed as int and widened to long in the LongRange.
            int startByte = Integer.parseInt(rangeItems[0]);
            int endByte = Integer.parseInt(rangeItems[1]);

            alreadyUploadedChunks.add(new LongRange(startByte, endByte));
        }


        return alreadyUploadedChunks;
    }

    @Override
    public String getResourceId() {
        return resId;
    }

    @Override
    public String getUploadId() {
        return uploadId;
    }

    @Override
    public String getUploadUrl() {
        return basicUploadUrl;
    }

    @Override
    public boolean isChunkUpload() {
        return isChunkUpload;
    }

    @Override
    public boolean isEncryptionRequired() {
        return encryptionRequired;
    }

    @Override
    public Boolean isSyncUpload() {
        return syncUpload;
    }

    @Override
    public void onChunkUploadSuccess(Context context, String chunkId, String uploadId, String endOffset) {

        // This and the callbacks below only relay to the listener when one is set; an event with
        // no listener is dropped.
        if (progressListener != null) {
            progressListener.onChunkUploadSuccess(context, chunkId, uploadId, endOffset);
        }
    }

    @Override
    public void onUploadInitiateSuccessFull(String chunkId, String uploadId, String rangeList) {

        if (progressListener != null) {
            progressListener.onUploadInitiateSuccessFull(chunkId, uploadId, rangeList);
        }
    }

    @Override
    public void progressCompleted(String chunkId, String uploadId, String uploadUrl, String resId) {

        if (progressListener != null) {
            progressListener.progressCompleted(chunkId, uploadId, uploadUrl, resId);
        }
    }

    @Override
    public void progressStatusUpdate(String uploadId, String chunkId, long totdalBytesSent, long expectedBytes) {

        if (progressListener != null) {
            progressListener.progressStatusUpdate(uploadId, chunkId, totdalBytesSent, expectedBytes);
        }
    }

    @Override
    public void saveChunkUploadDetails(Context context, String data) {
        // A null deserialization result leaves the previous chunk URL and resource id in place.
        InitiateUploadResponse details = SerializerProvider.getSerializer(context).deserializeInitiateUploadResponse(data);

        if (details != null) {
            chunkUploadUrl = details.uploadUrl;
            resId = details.resourceId;
        }
    }

    @Override
    public void saveChunkUploadRange(String range) throws Exception {
        // The raw string is stored before parsing, so a malformed range updates uploadRanges but
        // leaves rangeList as it was.
        uploadRanges = range;
        updateRangeList(range);
    }

    @Override
    public void saveChunkUploadUrl(String url) {
        chunkUploadUrl = url;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFlipkartClient(String flipkartClient) {
        this.flipkartClient = flipkartClient;
    }

    @Override
    public void setProgressListener(UploadProgressListener listener) {
        progressListener = listener;
    }

    public void setSynchronousUpload(Boolean syncUpload) {
        this.syncUpload = syncUpload;
    }

    @Override
    public void setUploadId(String uniqueId) {
        uploadId = uniqueId;
    }

    public void updateRangeList(String range) throws Exception {
        this.rangeList = getRangeList(range);
    }

    @Override
    public void uploadErrorReceived(String uploadId, String uploadUrl, int responseCode, String errorMessage, Exception exception) {
        // Stored even without a listener, so getErrorMessage reports the latest error.
        this.errorMessage = errorMessage;

        if (progressListener != null) {
            progressListener.uploadErrorReceived(uploadId, uploadUrl, responseCode, errorMessage, exception);
        }
    }

    @Override
    public void uploadQueued(String uploadUrl, String uploadId) {

        if (progressListener != null) {
            progressListener.uploadQueued(uploadUrl, uploadId);
        }
    }

}
