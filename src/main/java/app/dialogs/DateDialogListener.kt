/*
 * Callbacks a date dialog uses to report a picked date or a cancel.
 */
package app.dialogs

public interface DateDialogListener {

    fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int)
    fun onDateDialogCancelled()
}
