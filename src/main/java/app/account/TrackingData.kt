/*
 * Internal BaseData subclass that adds no state beyond its AccountMeta.
 */
package app.account

internal class TrackingData internal constructor(
    accountMeta: AccountMeta
) : BaseData(accountMeta)
