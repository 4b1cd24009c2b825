package app.imageload;

/**
 * Lifecycle callbacks: one start, progress updates, then one finish when all images load or errors
 * reach a threshold.
 */
public interface ImageLoadCallback {

	/**
	 * Callback when Image load will start
	 */
	void onImageLoadStarted();

	/**
	 * Callback with current load status with image list size.
	 */
	void onProgressUpdate(int totalImages, boolean errorCount, boolean isReset);

	/**
	 * Callback on load completed for all images or reached error threshold.
	 */
	void onAllImageLoadFinished();
}
