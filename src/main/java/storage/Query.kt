/*
 * Describes a table query; limit defaults to -1, other optional parts to null.
 */
package storage

class Query(
    val projection: Array<String>,
    val selection: Selection?,
    val tableName: String? = null,
    val sortOrder: String? = null,
    val groupBy: String? = null,
    val limit: Int = -1
)
