/*
 * Bundles a cached screen record with its widget records and optional shared data.
 */
package app.pagestate

import app.database.ScreenRecord
import app.database.SharedData
import app.database.WidgetRecord

data class CachedPageResponse(
    val screenData: ScreenRecord,
    val widgetData: List<WidgetRecord>,
    val sharedData: List<SharedData>?
)
