/*
 * Immutable row of four string columns whose toString prints each field on its own indented line,
 * using trimMargin to strip the leading pipes.
 */
package app.database

data class SharedData (
    val _id: String,
    val namespace: String,
    val data_id: String,
    val data_: String
) {
    override fun toString(): String = """
        |Shared_data [
        |  _id: $_id
        |  namespace: $namespace
        |  data_id: $data_id
        |  data_: $data_
        |]
    """.trimMargin()
}
