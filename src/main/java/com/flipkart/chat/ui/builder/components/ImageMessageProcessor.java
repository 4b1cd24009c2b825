/*
 * Moves the image attachments of chat messages between the device and the server. process either
 * cancels a message's transfer at once, or builds a task that uploads a local image, downloads a
 * remote one, or does nothing. It hands that task to a DependentExecutor keyed by conversation id,
 * which runs up to three transfers at a time but reports each conversation's results in submission
 * order. Transfers go through HttpTransferManager keyed by message id, and their results are
 * written back into the message's Transferable input. Failures store a reason in the message's
 * processing extras where one is available.
 */
package com.flipkart.chat.ui.builder.components;

import android.content.Context;
import android.os.Bundle;

import com.flipkart.chat.callback.ProcessorCallback;
import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageProcessor;
import com.flipkart.chat.components.ProcessingStatus;
import com.flipkart.chat.db.ProcessorType;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.HttpTransferManager;
import com.flipkart.chat.manager.TransferResult;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.ui.input.Transferable;
import com.flipkart.chat.ui.builder.util.ConnectionMonitor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ImageMessageProcessor implements MessageProcessor {

    /**
     * Bundle keys for the extras handed to every upload and download.
     */
    public static final String CONVERSATION_SERVER_ID_EXTRAS_KEY = "conv_server_id";
    public static final String MESSAGE_SERVER_ID_EXTRAS_KEY = "message_server_id";
    public static final String IS_ADD_TO_GALLERY = "is_add_to_gallery";

    private final boolean enableDependency;
    /**
     * Keyed by conversation id and deduplicated by message id, running on a fixed pool of three
     * threads.
     */
    private final DependentExecutor executor;
    private final HttpTransferManager httpTransferManager;
    private final Context applicationContext;

    public ImageMessageProcessor(boolean enableDependency, HttpTransferManager httpTransferManager, Context applicationContext) {

        this.enableDependency = enableDependency;
        this.httpTransferManager = httpTransferManager;
        this.executor = new DependentExecutor(enableDependency, Executors.newFixedThreadPool(3));
        this.applicationContext = applicationContext;
    }

    /**
     * Cancels by message id, the same id the transfers were started with.
     */
    private void cancelTransfers(Message message) {
        this.httpTransferManager.cancel(message.getId());
    }

    /**
     * Upload always passes false for the gallery flag; download passes the input's own
     * save-to-gallery setting.
     */
    private Bundle getExtras(Conversation conversation, Message<Transferable> message, boolean isAddToGallery) {
        Bundle extras = new Bundle();
        extras.putString(CONVERSATION_SERVER_ID_EXTRAS_KEY, conversation.getServerId());
        extras.putString(MESSAGE_SERVER_ID_EXTRAS_KEY, message.getServerId());
        extras.putBoolean(IS_ADD_TO_GALLERY,isAddToGallery);
        return extras;
    }

    /**
     * Example: on Wi-Fi with only DOWNLOAD_WIFI set, this returns true. On mobile data the same
     * setting gives false, because mobile needs DOWNLOAD_ALL. With neither connection it returns
     * false.
     */
    private boolean isAutoDownloadAllowed() {
        boolean result = false;
        if (ConnectionMonitor.isConnectedWifi(applicationContext) && (
                Preferences.getDownloadValue(applicationContext, Preferences.DownloadPreferences.DOWNLOAD_WIFI) ||
                        Preferences.getDownloadValue(applicationContext, Preferences.DownloadPreferences.DOWNLOAD_ALL))) {
            result = true;
        } else if (ConnectionMonitor.isConnectedMobile(applicationContext) && Preferences.getDownloadValue(applicationContext, Preferences.DownloadPreferences.DOWNLOAD_ALL)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Runs on an executor thread; returning false routes the message to the callback's onError.
     */
    Boolean download(Message message, Conversation conversation) {
        // A PROCESS_REQUESTED status lets the download proceed even when network and preferences
        // would not allow it automatically.
        boolean shouldDownload = isAutoDownloadAllowed() || message.getProcessingStatus().getCode() == ProcessingStatus.PROCESS_REQUESTED.getCode();
        if (!shouldDownload) {
            // Marked cancelled with no reason in the processing extras.
            message.setProcessingStatus(ProcessingStatus.CANCELLED);
            return false;
        }
        Transferable input = (Transferable) message.getInput();
        // A null or empty server path fails without contacting the server.
        if (input.getImageServerPath() == null || input.getImageServerPath().length() <= 0) {
            message.setProcessingExtras(applicationContext.getString(R.string.url_not_available));
            return false;
        } else {
            TransferResult transferResult;
            try {
                transferResult = this.httpTransferManager.download(message.getId(), input.getImageServerPath(),
                        getExtras(conversation, message, input.isSaveToGallery()), null);
            }catch (IOException e) {
                // Prefers the underlying cause's message, so the stored reason names the root
                // error.
                message.setProcessingExtras(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
                return false;
            }
            input.setImageLocalPath(transferResult.getPath());
            input.setContentLength(transferResult.getContentLength());

            // Success requires a local path from the transfer.
            return transferResult != null && transferResult.getPath() != null;
        }

    }

    /**
     * Cancellation by the user, or a pending cancel request, ends at once with onComplete on the
     * calling thread. Otherwise the message always goes to the executor, even with no task, so its
     * completion waits behind earlier messages of the same conversation. If none are pending,
     * completion runs immediately on the calling thread. If this message id is already pending,
     * the executor returns false and neither callback fires.
     */
    @Override
    public void process(ProcessorType processorType, final Message message, final Conversation conversation, final ProcessorCallback callback) {
        final Input input = message.getInput();
        Integer conversationId = message.getConversationId();

        if (processorType == ProcessorType.AFTER_CANCELLED_BY_USER || message.getProcessingStatus().getCode() == ProcessingStatus.CANCEL_REQUESTED.getCode()) {
            cancelTransfers(message);
            callback.onComplete(message);
            return;
        }
        Callable transferTask = null;

        // Only messages whose status code is at or below QUEUED's and whose input is transferable
        // get a transfer task; the rest pass a null task.
        if (message.getProcessingStatus().getCode() <= ProcessingStatus.QUEUED.getCode() && input instanceof Transferable) {
            transferTask = new Callable<Boolean>() {
                @Override
                public Boolean call() {

                    // Upload is checked first, so an input that needs both is only uploaded in
                    // this pass.
                    if (((Transferable)input).needsUpload()) {
                        return upload(message, conversation);

                    } else if (((Transferable)input).needsDownload()) {
                        return download(message, conversation);

                    } else {
                        // Nothing to transfer counts as success.
                        return true;

                    }
                }
            };

        }

        // Conversation id is the key that orders the callbacks; the message id keeps the same
        // message from being queued twice.
        executor.execute(conversationId, message.getId(), transferTask, new Runnable() {
            @Override
            public void run() {
                callback.onComplete(message);
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }

    /**
     * Reads the local file size first, so the content length is set even if the upload fails; a
     * missing file gives 0.
     */
    boolean upload(final Message<Transferable> message, final Conversation conversation) {
        boolean result = false;
        Transferable input = (Transferable) message.getInput();

        File localFile = new File(input.getImageLocalPath());
        input.setContentLength(localFile.length());

        TransferResult transferResult;
        try {
            transferResult = httpTransferManager.upload(message.getId(),input.getImageLocalPath(), getExtras(conversation, message, false), null);
        } catch (IOException e) {
            message.setProcessingExtras(e.getCause()!=null ? e.getCause().getMessage() : e.getMessage());
            return false;
        }catch (JSONException e){
            return false;
        }
        // The path returned by the server becomes the input's server path.
        input.setImageServerPath(transferResult.getPath());
        input.setContentLength(transferResult.getContentLength());

        result = transferResult != null && transferResult.getPath() != null;

        return result;
    }
}
