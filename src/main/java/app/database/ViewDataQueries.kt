/*
 * Declares two SQLDelight queries, each in a default form returning a row type and a mapper form
 * that passes each row's columns to a caller lambda building T.
 */
package app.database

interface ViewDataQueries : com.squareup.sqldelight.Transacter {
    fun transientData(): com.squareup.sqldelight.Query<TransientData>

    /**
     * The mapper receives transient_data, transient_state and widget_tracking in that order, all
     * nullable, and T must be non-null.
     */
    fun <T : kotlin.Any> transientData(mapper: (transient_data: app.event.ResponseDataEvent?, transient_state: app.model3.WidgetComponent?, widget_tracking: java.util.HashMap<kotlin.String, kotlin.String>?) -> T): com.squareup.sqldelight.Query<T>

    fun recentlyViewedV4(): com.squareup.sqldelight.Query<RecentlyViewed>

    /**
     * Only value may be null here; ts, _id and recently_viewedv4 are always non-null.
     */
    fun <T : kotlin.Any> recentlyViewedV4(mapper: (ts: kotlin.Long, _id: kotlin.Long, recently_viewedv4: app.event.ResponseDataEvent, value: wrapper.ValueWrapper<app.model4.WidgetHeader>?) -> T): com.squareup.sqldelight.Query<T>

    override fun transaction(noEnclosing: Boolean, body: kotlin.Function1<com.squareup.sqldelight.TransactionWithoutReturn, kotlin.Unit>)
    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: kotlin.Function1<com.squareup.sqldelight.TransactionWithReturn<R>, R>): R
}
