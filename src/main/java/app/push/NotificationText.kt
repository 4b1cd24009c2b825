/*
 * Holds a notification's title, message and summary, which are readable only inside the module and
 * printed together by toString.
 */
package app.push

class NotificationText internal constructor(
    internal val title: String,
    internal val message: String,
    internal val summary: String
) {
    override fun toString(): String {
        return "NotificationText(title='$title', message='$message', summary='$summary')"
    }
}
