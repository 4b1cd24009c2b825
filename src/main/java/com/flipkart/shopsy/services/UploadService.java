/*
 * Android service that runs file uploads on a thread pool and tracks each active upload in a list
 * keyed by uploadId. Requests arrive through intents sent by postStartUploadRequest and
 * postResumeUploadRequest, or through startUpload called via the binder. onStartCommand enters the
 * foreground, adds the stored JWT as a header and dispatches the upload. Each task's listener is
 * wrapped in UploadListenerWrapper, which tells the client and also drives chunked uploads: the
 * initiate response schedules the first chunk, each chunk response schedules the next one, and a
 * finished status completes the upload. Completion or an error removes the task, and the service
 * stops itself once the list is empty.
 */
package com.flipkart.shopsy.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.crash.CrashLogger;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import blobiomodel.UploadStatus;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datahandler.BlobUploadStatusRequester;
import com.flipkart.shopsy.upload.ChunkUploadCallback;
import com.flipkart.shopsy.upload.ChunkUploadTask;
import com.flipkart.shopsy.upload.OneShotUploadTask;
import com.flipkart.shopsy.upload.ResumeUploadTask;
import com.flipkart.shopsy.upload.UploadInitiateTask;
import com.flipkart.shopsy.upload.UploadProgressPublisher;
import com.flipkart.shopsy.utils.FileUploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service class which handles file upload requests and returns uploadId.
 */
public class UploadService extends Service {

    /**
     * Active uploads. Listener callbacks on pool threads read and remove entries while other
     * threads add them; the copy-on-write list lets each loop walk a snapshot without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<UploadTask> uploads = new CopyOnWriteArrayList<>();

    /**
     * Thread pool executor used to run the upload tasks
     */
    private Executor executor;

    /**
     * onStartCommand checks only for this action. Any other action, including the initiate action,
     * starts a fresh upload.
     */
    static final private String UPLOAD_RESUME_ACTION = "UPLOAD_RESUME_ACTION";

    static final private String UPLOAD_INITIATE_ACTION = "UPLOAD_INITIATE_ACTION";

    /**
     * Extra key under which the FileUploadRequest travels in the intent as a Serializable.
     */
    static final private String UPLOAD_MODEL = "UPLOAD_MODEL";

    static private final String CHANNEL_ID = "upload_notification";
    private static final CharSequence channelName = "File Uploads";

    /**
     * The same id is used for startForeground and cancelNotification, so cancelling removes the
     * foreground notification.
     */
    private static final int NOTIFICATION_ID = 101;

    private final IBinder binder = new LocalBinder();

    /**
     * Installed as each task's progress listener by wrapProgressListener. Every callback passes
     * the event to the wrapped listener, which may be null, and then updates the service's own
     * records for that uploadId.
     */
    public class UploadListenerWrapper implements UploadListener {

        private final UploadListener listener;

        UploadListenerWrapper(UploadListener listener) {
            this.listener = listener;
        }

        public UploadListener getListener() {
            return listener;
        }

        @Override
        public void onChunkUploadSuccess(Context context, String uploadId, String clientId, String response) {
            Logger2.debug("UploadService", "onChunkUploadSuccess uploadId:" + uploadId + " clientId:" + clientId);

            UploadListener uploadListener = getListener();
            if (uploadListener != null) {
                uploadListener.onChunkUploadSuccess(context, uploadId, clientId, response);
            }

            // A task that has already finished or failed has been removed, so a late chunk
            // response for it is logged and dropped.
            UploadTask upload = findUpload(uploadId);
            if (upload == null) {
                CrashLogger.logCustomEvents("Upload Service Error", "handleUploadInitiate", "Upload ID " + uploadId + " not found");
                return;
            }

            UploadStatus uploadStatus =
                    JsonUtils2.getSerializer(context).deserializeChunkUploadResponse(response);

            // A response that cannot be parsed becomes error 0, which also removes the task.
            if (uploadStatus == null) {
                uploadErrorReceived(uploadId, clientId, 0, "Unable to parse response : " + response, null);
                return;
            }

            // Save the chunk upload url if one was returned
            if (!TextUtils.isEmpty(uploadStatus.location)) {
                // When the server returns a location, the task keeps it for later chunks.
                upload.saveChunkUploadUrl(uploadStatus.location);
            }

            // Upload complete
            if (isUploadFinished(uploadStatus.uploadStatus)) {
                String resourceId = upload.getResourceId();
                // A finished upload without a resource id is turned into error 14 and removed, and
                // completion is not reported.
                if (resourceId == null) {
                    uploadErrorReceived(uploadId, clientId, 14, "Blob io Resource id is null and upload status is  :" + uploadStatus.uploadStatus + " Response: " + response, null);
                    return;
                }
                String checksum;
                try {
                    checksum = upload.getCheckSum();
                } catch (IOException e) {
                    // A checksum failure does not fail the upload; completion is reported with an
                    // empty checksum.
                    checksum = "";
                    Logger2.warn("Error during getting checksum", e);
                }
                // Calls this wrapper's own progressCompleted, which may confirm the status with
                // the server, tells the client and removes the task.
                this.progressCompleted(uploadId, clientId, resourceId, checksum);
                return;
            }

            // If the upload is not finished and the response has no uploaded ranges, the next
            // chunk cannot be found, so the upload fails with error 15.
            if (TextUtils.isEmpty(uploadStatus.uploadedRanges)) {
                uploadErrorReceived(uploadId, clientId, 15, "uploadedRanges is null and upload status is  " + uploadStatus.uploadStatus + " Response: " + response, null);
                return;
            }

            try {
                upload.saveChunkUploadRange(uploadStatus.uploadedRanges);
            } catch (Exception pe) {
                uploadErrorReceived(uploadId, clientId, 17, "Error parsing Range :" + uploadStatus.uploadedRanges, pe);
                return;
            }

            ChunkUploadCallback chunk = null;
            try {
                chunk = upload.getNextChunkToUpload();
            } catch (IOException e) {
                // After error 10 the chunk stays null, so the null check below schedules nothing.
                uploadErrorReceived(uploadId, clientId, 10, "Error getting next chunk", e);
            }

            // A null chunk with no error also ends the chain here. Each chunk response schedules
            // at most one more chunk, so the chunks of one upload are sent one after another.
            if (chunk != null) {
                Executor taskExecutor = getExecutor();
                ChunkUploadTask chunkTask;
                try {
                    chunkTask = new ChunkUploadTask(chunk, context);
                } catch (Exception e) {
                    // A failure while building the chunk task is reported through the task itself
                    // with code 0, and nothing is scheduled.
                    upload.uploadErrorReceived(upload.getUploadId(), upload.getClientId(), 0, "Error getting chunk bytes", e);
                    return;
                }
                taskExecutor.execute(chunkTask);
            }
        }

        @Override
        public void onUploadInitiateSuccessFull(String uploadId, String clientId, String response) {
            Logger2.debug("UploadService", "onUploadInitiateSuccessFull uploadId:" + uploadId + " clientId:" + clientId);
            UploadListener uploadListener = getListener();
            if (uploadListener != null) {
                uploadListener.onUploadInitiateSuccessFull(uploadId, clientId, response);
            }
            try {
                // The client hears about the initiate response first. Any IOException while
                // handling it becomes error 0.
                handleUploadInitiate(uploadId, response);
            } catch (IOException ioe) {
                uploadErrorReceived(uploadId, clientId, 0, "handleUploadInitiate Failed :" + ioe.getMessage(), ioe);
            }
        }

        @Override
        public void progressCompleted(String uploadId, String clientId, String resourceId, String checksum) {
            Logger2.debug("UploadService", "progressCompleted uploadId:" + uploadId + " clientId:" + clientId + " resourceId:" + resourceId);
            UploadListener uploadListener = getListener();
            UploadTask task = findUpload(uploadId);
            // For a sync upload that has a client value, completion is first confirmed through a
            // blocking status request on the calling thread. If that request throws, the client
            // gets error 11 instead of completion. All other tasks, including ones no longer in
            // the list, are reported directly.
            if (task != null && task.getFlipkartClient() != null && task.isSyncUpload()) {
                BlobUploadStatusRequester uploadStatusRequester = new BlobUploadStatusRequester(resourceId, task.getFlipkartClient());
                try {
                    uploadStatusRequester.getUploadStatusCall(getApplicationContext(), getSharedPreferences("jwt", MODE_PRIVATE), checksum).execute();
                    if (uploadListener != null) {
                        uploadListener.progressCompleted(uploadId, clientId, resourceId, checksum);
                    }
                } catch (IOException e) {
                    if (uploadListener != null) {
                        uploadListener.uploadErrorReceived(uploadId, clientId, 11, "Error getting next chunk", e);
                    }
                }
            } else {
                if (uploadListener != null) {
                    uploadListener.progressCompleted(uploadId, clientId, resourceId, checksum);
                }
            }

            // The task is removed in every branch, which can stop the service.
            removeUpload(uploadId);
        }

        @Override
        public void progressStatusUpdate(String uploadId, String clientId, long uploaded, long total) {
            Logger2.debug("UploadService", "progressStatusUpdate uploadId:" + uploadId + " clientId:" + clientId + " uploaded:" + uploaded + " totalSize:" + total);
            UploadListener uploadListener = getListener();
            if (uploadListener != null) {
                uploadListener.progressStatusUpdate(uploadId, clientId, uploaded, total);
            }
        }

        @Override
        public void uploadErrorReceived(String uploadId, String clientId, int errorCode, String message, Exception e) {
            Logger2.debug("UploadService", "uploadErrorReceived uploadId:" + uploadId + " clientId:" + clientId + " errorCode:" + errorCode + " message " + message);
            // The task is removed before the client is told, so stopIfIdle may already have
            // stopped the service when the listener runs.
            removeUpload(uploadId);
            UploadListener uploadListener = getListener();
            if (uploadListener != null) {
                uploadListener.uploadErrorReceived(uploadId, clientId, errorCode, message, e);
            }
        }

        @Override
        public void uploadQueued(String uploadId, String clientId) {
            Logger2.debug("UploadService", "uploadQueued uploadId:" + uploadId + " clientId:" + clientId);
            UploadListener uploadListener = getListener();
            if (uploadListener != null) {
                uploadListener.uploadQueued(uploadId, clientId);
            }
        }
    }

    /**
     * Lets in-process clients that bind get the service instance and call startUpload directly.
     */
    public class LocalBinder extends Binder {

        public UploadService getService() {
            return UploadService.this;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Drops the executor and clears the list, so callbacks from uploads still running find no task
     * and are dropped. Returning true asks Android to call onRebind when a client binds again.
     */
    @Override
    public boolean onUnbind(final Intent intent) {
        releaseExecutor();
        uploads.clear();
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileUploadRequest currentUpload;

        // On Android O and later, the service is started with startForegroundService, so it must
        // call startForeground. The flag does this once per service instance, creating the
        // notification channel first.
        if (!foregroundStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            startForeground(NOTIFICATION_ID,
                    buildNotification(getString(R.string.uploading_attachments), CHANNEL_ID).build());
            foregroundStarted = true;
        }

        // End the service if no uploads have been posted yet
        if (intent == null) {
            stopIfIdle();
            return START_STICKY;
        }

        // The instanceof check also covers a missing extra, which gives null.
        if (intent.getSerializableExtra(UPLOAD_MODEL) instanceof FileUploadRequest) {
            currentUpload = (FileUploadRequest) intent.getSerializableExtra(UPLOAD_MODEL);
        } else {
            currentUpload = null;
        }

        if (currentUpload == null) {
            stopIfIdle();
            return START_STICKY;
        }

        //Start the upload
        currentUpload.setProgressListener(new UploadProgressPublisher(this));

        // The JWT is read from the "jwt" preferences under "jwt_encoded"; a missing value gives an
        // empty string.
        final String authToken = getSharedPreferences("jwt", MODE_PRIVATE).getString("jwt_encoded", "");
        //Make sure that the upload can be performed before progressing
        if (!TextUtils.isEmpty(authToken)) {
            currentUpload.getHeaders().put("X-Access-Token", authToken);
        } else {
            //Without an auth token the upload is discarded.
            stopIfIdle();
            return START_STICKY;
        }

        if (UPLOAD_RESUME_ACTION.equals(intent.getAction())) {
            resumeUpload(currentUpload);
        } else {
            startUpload(currentUpload);
        }
        // Every path returns START_STICKY, so Android may restart the service later with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        releaseExecutor();
        cancelNotification();
        super.onDestroy();
    }

    /**
     * Registers the task like startUpload does, but always hands it to ResumeUploadTask and does
     * not choose between chunked and single uploads. addUpload gives it a new uploadId.
     */
    private String resumeUpload(FileUploadRequest task) {
        wrapProgressListener(task);
        addUpload(task);
        task.uploadQueued(task.getUploadId(), task.getClientId());
        getExecutor().execute(new ResumeUploadTask(this, task));
        return task.getUploadId();

    }

    /**
     * The order matters: the listener is wrapped and the id is assigned by addUpload before
     * uploadQueued and before any task runs, so every callback carries an id that findUpload can
     * match.
     */
    public String startUpload(UploadTask task) {

        // wrap the progress listener so that the service and the original
        // listener both get notified of progress
        wrapProgressListener(task);
        addUpload(task);

        task.uploadQueued(task.getUploadId(), task.getClientId());

        Executor exe = getExecutor();

        if (task.isChunkUpload()) {
            startChunkUpload(task, exe);
        } else {
            startSimpleUpload(task, exe);
        }
        return task.getUploadId();
    }

    /**
     * Only these two status strings count as finished; any other status continues with the next
     * chunk.
     */
    private boolean isUploadFinished(String status) {
        return "ALL_CHUNKS_UPLOADED".equals(status) || "UPLOAD_SUCCESSFUL".equals(status);
    }

    /**
     * Each call adds another layer, so a task passed here twice ends up with nested wrappers.
     */
    private void wrapProgressListener(UploadTask task) {
        UploadListener current = task.getProgressListener();
        task.setProgressListener(new UploadListenerWrapper(current));
    }

    /**
     * A missing file is reported as error 5 and nothing is scheduled; otherwise the whole file
     * goes through one OneShotUploadTask.
     */
    private void startSimpleUpload(UploadTask task, Executor exe) {
        File file = new File(task.getFilePath());
        if (!file.exists()) {
            task.uploadErrorReceived(task.getUploadId(), task.getClientId(), 5, "File Not Found", null);
            return;
        }
        Logger2.debug("File size to upload " + file.length());
        exe.execute(new OneShotUploadTask(this, task));
    }

    /**
     * Only schedules the initiate request. Later chunks are scheduled by the wrapper's callbacks
     * as responses arrive.
     */
    private void startChunkUpload(UploadTask task, Executor exe) {
        // read bytes
        byte[] data = readFileBytes(task.getFilePath());
        if (data == null) {
            task.uploadErrorReceived(task.getUploadId(), task.getClientId(), 5, "Data passed is null", null);
        }
        exe.execute(new UploadInitiateTask(this, task));
    }

    /**
     * Reads the whole file into memory, 1024 bytes at a time, so a 2500-byte file takes reads of
     * 1024, 1024 and 452. A missing file gives an empty array, and a read error keeps the bytes
     * read so far.
     */
    byte[] readFileBytes(String filePath) {
        ByteArrayOutputStream dataOutputStream = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                Logger2.debug("File size to upload " + file.length());
                fis = new FileInputStream(file);
                final byte[] buffer = new byte[1024];

                int read;
                while ((read = fis.read(buffer)) != -1) {
                    dataOutputStream.write(buffer, 0, read);
                }
            }

        } catch (IOException e) {
            // the bytes read so far are returned
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger2.printStackTrace(e);
                }
            }

        }
        return dataOutputStream.toByteArray();
    }

    /**
     * Stores the details from the initiate response, then schedules the first chunk. An
     * IOException from getNextChunkToUpload reaches the wrapper, which reports it as error 0.
     */
    private void handleUploadInitiate(final String uploadId, final String response) throws IOException {
        Logger2.debug("handleUploadInitiate : uploadId" + uploadId + " response:" + response);
        UploadTask task = findUpload(uploadId);
        if (task == null) {
            CrashLogger.logCustomEvents("Upload Service Error", "handleUploadInitiate", "Upload ID " + uploadId + " not found");
            return;
        }
        task.saveChunkUploadDetails(this, response);

        ChunkUploadCallback chunk = task.getNextChunkToUpload();
        Executor taskExecutor = this.getExecutor();
        if (chunk != null) {
            ChunkUploadTask chunkTask;
            try {
                chunkTask = new ChunkUploadTask(chunk, this);
            } catch (Exception e) {
                task.uploadErrorReceived(task.getUploadId(), task.getClientId(), 0, "Error getting chunk bytes", e);
                return;
            }
            taskExecutor.execute(chunkTask);
        }
    }

    /**
     * Because startForegroundService is used, the service has to call startForeground, which it
     * does at the start of onStartCommand.
     */
    public static void postStartUploadRequest(final Context context, final FileUploadRequest uploadTask) {
        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(UPLOAD_MODEL, uploadTask);
        intent.setAction(UPLOAD_INITIATE_ACTION);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void postResumeUploadRequest(final Context context, final FileUploadRequest uploadTask) {
        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(UPLOAD_MODEL, uploadTask);
        intent.setAction(UPLOAD_RESUME_ACTION);
        ContextCompat.startForegroundService(context, intent);
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * The id is the current time in milliseconds as a decimal string, and it replaces any id the
     * task already had.
     */
    private void addUpload(UploadTask task) {
        task.setUploadId(String.valueOf(System.currentTimeMillis()));
        uploads.add(task);

    }

    /**
     * Case-insensitive linear search that returns null when no task matches.
     */
    private UploadTask findUpload(String uploadId) {
        UploadTask task = null;
        for (UploadTask t : uploads) {
            if (t.getUploadId().equalsIgnoreCase(uploadId)) {
                task = t;
                break;
            }
        }
        return task;
    }

    /**
     * @return true if a task had been removed.
     */
    private boolean removeUpload(String uploadId) {
        // Removing inside the loop does not disturb it, because the iterator reads a snapshot.
        // Both paths end with stopIfIdle.
        for (UploadTask t : uploads) {
            if (t.getUploadId().equalsIgnoreCase(uploadId)) {
                uploads.remove(t);
                stopIfIdle();
                return true;
            }
        }
        stopIfIdle();
        return false;
    }

    /**
     * Lets the pool's idle threads end, so running uploads finish, and drops it; getExecutor
     * builds a new one when needed.
     */
    private void releaseExecutor() {
        // Lets the four core threads exit after 5 seconds idle, so tasks already queued still run
        // on the old pool. Clearing the field makes the next getExecutor build a new pool.
        if (executor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        }
        executor = null;
    }

    /**
     * Created on first use. With an unbounded queue the pool never grows past four threads, and
     * further tasks wait in the queue.
     */
    private Executor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(4, 8, 5000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        }
        return executor;
    }

    /**
     * Stops the service and removes the notification only when no upload is in the list.
     */
    private void stopIfIdle() {
        int count = uploads.size();
        if (count == 0) {
            this.stopSelf();
            cancelNotification();
        }
    }

    /**
     * Ongoing notification with an indeterminate progress bar that the user cannot swipe away.
     */
    private NotificationCompat.Builder buildNotification(String uploadTitle,
                                                         String channelId) {
        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_android)
                .setContentTitle(uploadTitle)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                .setVibrate(new long[]{0L})
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setProgress(0, 0, true)
                .setAutoCancel(false);
    }

    /**
     * Set per instance, so a service that has been recreated calls startForeground again.
     */
    private boolean foregroundStarted;
}
