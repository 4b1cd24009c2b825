package com.flipkart.chat.manager;

import android.os.Bundle;

import com.flipkart.chat.callback.Progress;
import com.flipkart.chat.callback.TransferListener;

import java.io.IOException;

import org.json.JSONException;

/**
 * Interface to handle Media uploads and downloads. Any class implementing
 * this can be used by CommManager to perform these tasks.
 *
 * The class should take care of uploading the file onto the server, or
 * downloading a file from the server, and return the result.
 */
public interface HttpTransferManager {

    /**
     * Cancel the transfer of an input.
     * @param inputId Input Id to cancel
     */
    void cancel(int inputId);

    /**
     * Starts the download of a file from the server.
     *
     * @param inputId   InputId of Input Message
     * @param path      Path to download from
     * @param bundle    A bundle, which can contain additional information related to the request
     * @return The {@link TransferResult}, or null for failure
     * @throws IOException
     */
    TransferResult download(int inputId, String path, Bundle bundle, TransferListener listener) throws IOException;

    /**
     * Get the current progress of a upload/download.
     *
     * @param inputId InputId of the Input message
     * @return Progress
     */
    Progress getProgress(int inputId);

    /**
     * Check the state of an upload/download
     *
     * @param inputId Input ID to check the status for
     * @return true if download/upload is in-progress
     */
    boolean isActive(int inputId);

    /**
     * Register a Listener to the current transfer progress.
     *
     * @param listener Listener
     */
    void addListener(TransferListener listener);

    /**
     * Unregisters every listener added through addListener.
     */
    void removeAllListeners();

    /**
     * Unregisters a single listener previously added through addListener.
     */
    void removeListener(TransferListener listener);

    /**
     * Starts the upload of a file onto the server.
     * @param inputId InputId of the Input message
     * @param fileUri Local Path to upload
     * @param bundle A bundle, which can contain additional information related to the request
     * @return {@link TransferResult}, or null for failure
     * @throws IOException
     * @throws JSONException
     */
    TransferResult upload(int inputId, String fileUri, Bundle bundle, TransferListener listener) throws IOException, JSONException;
}
