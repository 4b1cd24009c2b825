/*
 * Query group with only the Transacter transaction methods and no table queries of its own;
 * reached through AppDatabase.browseHistoryQueries.
 */
package app.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

public interface BrowseHistoryQueries : Transacter {
  public override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn:
      TransactionWithReturn<R>.() -> R): R

  public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)
}
