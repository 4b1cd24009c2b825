/*
 * Holds the ordered column names for event data rows, from id through datatype.
 */
package app.data.columns

object EventDataColumns
{
   val columns:Array<String> = arrayOf("_id", "name", "value", "last_tracked_time", "datatype")
}
