// Stand-in for the maker's speech client library: the microphone recorder. The JVM host has no
// microphone, so it records nothing: it checks the format, keeps the recording state, and on stop
// hands the processor's remaining audio (none here) on.
package com.flipkart.android.voice.s2tlibrary.v2

import android.content.Context
import android.media.AudioRecord
import audio.processing.AudioProcessor
import audio.recording.AudioRecorder
import audio.recording.AudioRecorderConfig
import audio.recording.RecorderCallback

class VoiceRecorder(
    context: Context,
    private val config: AudioRecorderConfig,
    private val audioProcessor: AudioProcessor,
    private val callback: RecorderCallback,
    private val logger: Vaani.Logger
) : AudioRecorder {
    private var recording = false

    init {
        val size = AudioRecord.getMinBufferSize(config.sampleRateInHz, config.channelConfig, config.audioFormat)
        require(size != AudioRecord.ERROR_BAD_VALUE) { "Unsupported recorder config $config" }
    }

    override fun startRecording() {
        check(!recording) { "Already recording" }
        recording = true
        logger.onLog("VoiceRecorder", "Recording started with $config")
    }

    override fun stopRecording() {
        if (!recording) return
        recording = false
        audioProcessor.flush(config.sampleRateInHz)
    }

    override fun cancel() {
        recording = false
        audioProcessor.reset()
    }
}
