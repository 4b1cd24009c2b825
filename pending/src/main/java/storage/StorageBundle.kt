/*
 * Holds a preference store, database adapter and key-value store together.
 */
package storage

import keyvalue.KeyValueStore
import database.DbAdapter
import preferences.Preference

class StorageBundle(
    val preference: Preference,
    val dbAdapter: DbAdapter,
    val keyValueStore: KeyValueStore
)
