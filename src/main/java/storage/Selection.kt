/*
 * Pairs a where clause with its arguments; either one may be null.
 */
package storage

class Selection(val whereClause: String?, val whereArgs: Array<String>?)
