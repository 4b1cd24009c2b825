/*
 * Holds the ordered column names for batch rows: an id and the batch data.
 */
package app.data.columns

object BatchDataColumns
{
    val columns:Array<String> = arrayOf("_id", "batch_data")
}
