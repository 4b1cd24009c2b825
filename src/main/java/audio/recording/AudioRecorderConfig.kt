/*
 * Holds four Android recording settings, built through a Builder that defaults to the microphone,
 * 16000 Hz, mono and 16-bit PCM.
 */
package audio.recording

import android.media.AudioFormat
import android.media.MediaRecorder

data class AudioRecorderConfig(
    val audioSource: Int,
    val sampleRateInHz: Int,
    val channelConfig: Int,
    val audioFormat: Int
) {
    override fun toString(): String {
        return "VaaniAudioRecorderConfig(audioSource=$audioSource, sampleRateInHz=$sampleRateInHz, channelConfig=$channelConfig, audioFormat=$audioFormat)"
    }

    class Builder {

        private var audioSource: Int = MediaRecorder.AudioSource.MIC
        private var sampleRateInHz: Int = 16000
        private var channelConfig: Int = AudioFormat.CHANNEL_IN_MONO
        private var audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT

        /**
         * Each setter updates one field and returns the same Builder, so calls chain and unset
         * fields keep their defaults.
         */
        fun audioSource(audioSource: Int) = apply { this.audioSource = audioSource }
        fun sampleRateInHz(sampleRateInHz: Int) = apply { this.sampleRateInHz = sampleRateInHz }
        fun channelConfig(channelConfig: Int) = apply { this.channelConfig = channelConfig }
        fun audioFormat(audioFormat: Int) = apply { this.audioFormat = audioFormat }

        /**
         * Values are copied into a new config, so later setter calls leave configs already built
         * unchanged.
         */
        fun build() = AudioRecorderConfig(
            audioSource,
            sampleRateInHz,
            channelConfig,
            audioFormat
        )
    }
}
