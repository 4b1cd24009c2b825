/*
 * Declares reads, an insert and a cleanup for shared data rows made of data id, namespace, id and
 * data, all non-null Strings. Both reads key on an id and come in two forms, one taking a mapper
 * and one returning SharedData.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface SharedDataQueries : Transacter {
  public fun <T : Any> readSharedData(
    id: String,
    mapper: (
      data_id: String,
      namespace: String,
      id: String,
      data_: String,
    ) -> T,
  ): Query<T>

  public fun readSharedData(id: String): Query<SharedData>

  public fun <T : Any> readSharedDataForScreen(id: String, mapper: (
    data_id: String,
    namespace: String,
    id: String,
    data_: String,
  ) -> T): Query<T>

  public fun readSharedDataForScreen(id: String): Query<SharedData>

  public fun insertSharedData(
    dataId: String,
    namespace: String,
    id: String,
    data: String,
  )

  public fun clearObsoleteSharedData()
}
