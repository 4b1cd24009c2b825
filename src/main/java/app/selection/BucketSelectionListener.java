/*
 * Callbacks for a bucket clicked by label and for selection count changes.
 */
package app.selection;

public interface BucketSelectionListener {
    public void onBucketClicked(String label);

    public void onSelectedCountChanged(int count);
}
