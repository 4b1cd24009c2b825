/*
 * Reads, writes and clears prefetched screen responses keyed by page URL, with each row's TTL and
 * last update time stored beside the response text.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

public interface PrefetchedScreenQueries : Transacter {
  /**
   * The mapper receives the row's four columns, so callers can build their own type instead of
   * PrefetchedScreen.
   */
  public fun <T : Any> getPageResponse(
    pageUrl: String,
    mapper: (
      pageUrl: String,
      pageTtl: Long?,
      lastUpdatedTime: Long?,
      pageResponse: String?
    ) -> T
  ): Query<T>

  /**
   * Maps rows to PrefetchedScreen; the Query runs only when the caller executes it.
   */
  public fun getPageResponse(pageUrl: String): Query<PrefetchedScreen>

  public fun createPrefetchTableIfNotExists()

  public fun insertPageResponse(
    pageUrl: String,
    pageTtl: Long?,
    lastUpdatedTime: Long?,
    pageResponse: String?
  )

  public fun clearPageResponse(pageUrl: String)

  public override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn:
      TransactionWithReturn<R>.() -> R): R

  public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)
}
