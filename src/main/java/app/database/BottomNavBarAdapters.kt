/*
 * Holds the adapter that stores the visible_urls string list as one string.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter

public class BottomNavBarAdapters(
  public val visible_urlsAdapter: ColumnAdapter<List<String>, String>
)
