/*
 * Reports loading state, navigation depth with a title, and the selection count.
 */
package app.selection;

public interface ItemsLoadingListener {
    public void onItemsLoading(boolean loading);
    public void onSetDepth(int depth, String title);
    public void onSelectedCountChanged(int count);
}
