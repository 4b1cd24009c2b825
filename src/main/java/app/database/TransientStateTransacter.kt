/*
 * Same contract as SharedDataTransacter: a SQLDelight Transacter that redeclares the
 * unit-returning and result-returning transaction methods without adding behaviour.
 */
package app.database

interface TransientStateTransacter : com.squareup.sqldelight.Transacter {
    override fun transaction(noEnclosing: Boolean, body: kotlin.Function1<com.squareup.sqldelight.TransactionWithoutReturn, kotlin.Unit>)
    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: kotlin.Function1<com.squareup.sqldelight.TransactionWithReturn<R>, R>): R
}
