/*
 * Navigation action that adds a landing kind, a string value and key-value extras to the base
 * kind; toString prints all four fields.
 */
package app.navigation3

import actiontype.LandingKind
import actiontype.NavigationKind

class NavigationAction(
  override val actionType: NavigationKind,
  val navigationType: LandingKind,
  val value: String,
  val kvPair: Map<String, Any>
) : BaseAction(actionType) {
  override fun toString(): String {
    return "NavigationAction(actionType=$actionType, navigationType=$navigationType, value='$value', kvPair=$kvPair)"
  }
}
