/*
 * A single callback that receives the new selected-item count.
 */
package app.selection;

public interface SelectedCountListener {
    void onSelectedCountChanged(int count);
}
