/*
 * Holds the ordered column names for attribute rows: id, name and value.
 */
package app.data.columns

object AttributeColumns
{
    val columns:Array<String> = arrayOf("_id", "attribute_name", "attribute_value")
}
