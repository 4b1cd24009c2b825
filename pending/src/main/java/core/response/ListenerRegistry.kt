/*
 * Holds two mutable sets of listeners, one per listener kind, and both sets accept null entries.
 */
package core.response

import listener.PrimaryListener
import listener.SecondaryListener

class ListenerRegistry{
   val primaryListeners: MutableSet<PrimaryListener?> = mutableSetOf()
   val secondaryListeners: MutableSet<SecondaryListener?> = mutableSetOf()
}
