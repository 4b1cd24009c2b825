/*
 * Carries an engine error message to the crash logger.
 */
package app.tts2

class TtsException(message: String) : Exception(message)
