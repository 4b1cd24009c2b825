/*
 * Base type for actions, carrying only a navigation kind that subclasses may override.
 */
package app.navigation3

import actiontype.NavigationKind

open class BaseAction(open val actionType: NavigationKind)
