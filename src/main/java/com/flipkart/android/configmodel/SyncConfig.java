/*
 * Plain holder of sync batching and retry settings, filled field by field by
 * SyncConfigTypeAdapter2.
 */
package com.flipkart.android.configmodel;

public class SyncConfig {

	public int syncBatchSize;
	public int syncIdleTime;
	public int priority;
	public int perPageEventBatchSize;
	public boolean isDgLoggingEnable;
	public int maxRetryCount;
	public int retryTimeOutMs;
}
