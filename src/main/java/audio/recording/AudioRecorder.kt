package audio.recording

/**
 * Only startRecording declares a thrown exception; stop and cancel declare none.
 */
interface AudioRecorder {

    /**
     * This method starts an AudioRecording
     * @throws IllegalStateException
     */
    @Throws(IllegalStateException::class)
    fun startRecording()

    /**
     * This method stops the AudioRecording
     */
    fun stopRecording()

    /**
     * This method cancels the AudioRecording
     */
    fun cancel()
}
