/*
 * Holds one SharedDataValueAdapter instance, created once in the companion object.
 */
package database

import app.db.adapter.SharedDataValueAdapter

class SharedDataHolder {

    companion object {
        val sharedDataAdapter = SharedDataValueAdapter()
    }
}
