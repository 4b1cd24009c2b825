package com.flipkart.chat.manager;

import com.flipkart.chat.events.CommEvent;

/**
 * An extension of {@link CommEventSendAndReceiveListener} that retries sending the event on an error.
 */
public abstract class RetryEnabledSendAndReceiveListener extends CommEventSendAndReceiveListener {
    private final int maxRetries;
    /**
     * Shared by every send made with this instance and never reset, so reusing a listener consumes
     * the same retry budget.
     */
    private int currentRetry = 0;

    /**
     * Creates a new listener with default number of max retries (3)
     */
    public RetryEnabledSendAndReceiveListener() {
        this.maxRetries = 3;
    }

    /**
     * Creates a new instance of the listener with max retries = retryCount
     *
     * @param retryCount The max number of retries before {@code onNonRecoverableError} is invoked
     */
    public RetryEnabledSendAndReceiveListener(int retryCount) {
        this.maxRetries = retryCount;
    }

    @Override
    public void onAck(CommEvent event) {
    }

    @Override
    public void onError(CommEvent event, CommManager commManager, CommEvent failedEvent, int errorCode, String extras) {
        // With the default of 3, errors one to three resend and the fourth gives up.
        if (++currentRetry <= maxRetries) {
            commManager.sendAndReceive(event, this);
            return;
        }
        // triedCount is maxRetries; the total number of sends made is one higher.
        onNonRecoverableError(event, commManager, errorCode, extras, maxRetries);
    }

    /**
     * Callback when the retries fail.
     */
    public abstract void onNonRecoverableError(CommEvent event, CommManager commManager, int errorCode, String extras, int triedCount);
}
