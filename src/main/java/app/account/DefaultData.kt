/*
 * Public BaseData subclass that adds nothing beyond the inherited AccountMeta.
 */
package app.account

class DefaultData internal constructor(
    accountMeta: AccountMeta
) : BaseData(accountMeta)
