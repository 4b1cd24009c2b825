/*
 * Declares the screen cache operations over rows shaped like ScreenRecord. Because it extends
 * Transacter, callers can group calls such as a clear followed by an insert in one transaction.
 * Reads return a Query that runs only when executed.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ScreenQueries : Transacter {
  public fun clearScreenForPageUrl(pageUrl: String)

  public fun clearScreenData()

  /**
   * The mapper receives each column in the same order as ScreenRecord's fields.
   */
  public fun <T : Any> getScreenForPageUrl(pageUrl: String, mapper: (
    id: Long,
    page_url: String,
    page_hash: String?,
    page_ttl: Long?,
    back_ttl: Long?,
    hard_ttl: Long?,
    last_updated_time: Long?,
    page_not_changed: Long?,
    page_tags: List<String>?,
    force_invalidate: Long?,
    page_data: String?,
  ) -> T): Query<T>

  public fun getScreenForPageUrl(pageUrl: String): Query<ScreenRecord>

  public fun <T : Any> getScreenData(mapper: (
    id: Long,
    page_url: String,
    page_hash: String?,
    page_ttl: Long?,
    back_ttl: Long?,
    hard_ttl: Long?,
    last_updated_time: Long?,
    page_not_changed: Long?,
    page_tags: List<String>?,
    force_invalidate: Long?,
    page_data: String?,
  ) -> T): Query<T>

  public fun getScreenData(): Query<ScreenRecord>

  /**
   * Only page_data and force_invalidate can be changed here, and page_url picks the page.
   */
  public fun updateScreenData(
    page_data: String?,
    force_invalidate: Long?,
    page_url: String,
  )

  public fun invalidateScreenForPageUrl(pageUrl: String)

  public fun invalidateScreenData()

  /**
   * Takes no id, so the caller cannot choose it.
   */
  public fun insertScreenData(
    page_url: String,
    page_hash: String?,
    page_ttl: Long?,
    back_ttl: Long?,
    hard_ttl: Long?,
    last_updated_time: Long?,
    page_not_changed: Long?,
    page_tags: List<String>?,
    force_invalidate: Long?,
    page_data: String?,
  )
}
