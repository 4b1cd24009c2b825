/*
 * Declares no queries, so its only operations are Transacter's transaction methods.
 */
package app.database

import com.squareup.sqldelight.Transacter

public interface TransactionQueries : Transacter
