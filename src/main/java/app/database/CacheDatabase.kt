/*
 * Declares a SQLDelight Transacter for the cache database and restates its two transaction
 * methods: one runs a body for side effects, the other returns the body's value.
 */
package app.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

interface CacheDatabase : Transacter {
    override fun transaction(
        noEnclosing: Boolean,
        body: TransactionWithoutReturn.() -> Unit
    )

    /**
     * R is whatever the body's last expression yields.
     */
    override fun <R> transactionWithResult(
        noEnclosing: Boolean,
        bodyWithReturn: TransactionWithReturn<R>.() -> R
    ): R
}
