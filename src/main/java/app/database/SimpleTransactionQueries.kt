/*
 * Exposes only Transacter's transaction methods and declares no queries.
 */
package app.database

import com.squareup.sqldelight.Transacter

public interface SimpleTransactionQueries : Transacter
