package app.imageload;

/**
 * Reports a load result for model T: a failure with its exception, or a resource R.
 */
public interface LoadListener<T, R> {

	public boolean onLoadFailure(Exception e, T model);

	public boolean onLoadSuccess(R resource, T model, boolean isFromMemoryCache);

}
