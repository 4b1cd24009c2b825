/*
 * Extends the SQLDelight Transacter and redeclares both transaction methods unchanged: one runs a
 * body with no result, the other returns the body's R.
 */
package app.database

interface SharedDataTransacter : com.squareup.sqldelight.Transacter {
    override fun transaction(noEnclosing: Boolean, body: kotlin.Function1<com.squareup.sqldelight.TransactionWithoutReturn, kotlin.Unit>)
    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: kotlin.Function1<com.squareup.sqldelight.TransactionWithReturn<R>, R>): R
}
