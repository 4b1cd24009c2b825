/*
 * Callbacks reporting a chosen item position as a Long, or a cancelled dialog.
 */
package app.dialogs

public interface DialogListener {
    public fun onItemSelected(itemPosition: Long)
    public fun onDialogCancelled()
}
