/*
 * Holds the ordered column names for log rows: id, gtime and details.
 */
package app.data.columns

object LogColumns
{
    val columns:Array<String> = arrayOf("_id", "gtime", "details");
}
