/*
 * Callbacks reporting a picked hour and minute, or a cancelled time dialog.
 */
package app.dialogs

interface TimeDialogListener {

    fun onTimeSelected(hourOfDay: Int, minute: Int)
    fun onTimeDialogCancelled()
}
