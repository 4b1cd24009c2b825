/*
 * Maps short action keys to action names through one shared mutable HashMap; both "m_track" and
 * "m_set" resolve to "track".
 */
package app.actions

object ActionNameMap {
    val actionMap: HashMap<String, String> = hashMapOf(
            "m_nav" to "navigate",
            "m_track" to "track",
            "m_share" to "share",
            "m_call" to "call",
            "m_copy" to "copy",
            "m_set" to "track",
            "m_remind_exact" to "snooze",
            "m_remind_inexact" to "remindLater",
            "m_custom" to "custom"
    )
}
