/*
 * Open base type holding an AccountMeta that subclasses pass through the constructor.
 */
package app.account

open class BaseData internal constructor(internal val accountMeta: AccountMeta) {
    override fun toString(): String {
        return "BaseData(accountMeta=$accountMeta)"
    }
}
