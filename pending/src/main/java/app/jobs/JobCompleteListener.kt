/*
 * Callback for when a job finishes, given its formatted title or null.
 */
package app.jobs

import model.FormattedTitle

interface JobCompleteListener {
    fun jobComplete(formattedTitle: FormattedTitle?)
}
