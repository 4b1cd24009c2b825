/*
 * Supplies the highest recording index, used to flag the last encoded file.
 */
package audio.recording

internal interface RecordingIndexProvider {
    fun getHighestRecordingIndex(): Int
}
