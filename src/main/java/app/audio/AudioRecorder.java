/*
 * Records mono 16-bit PCM from the microphone and reports a peak amplitude. start picks the first
 * sample rate the device accepts, then creates and starts an AudioRecord sized to that rate's
 * minimum buffer. getAmplitude then reads one buffer and returns its loudest sample, and stop
 * releases the recorder. The recorder field is the shared state: null means not recording, and
 * getAmplitude returns -1 in that case.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecorder {
  private Integer sampleRate;
  private Integer bufferSize;

  /**
   * Candidates are tried in this ascending order, and the first one the device accepts is used, so
   * lower rates always win.
   */
  private final int[] sampleRates = {
      8000,
      11025,
      16000,
      22050,
      32000,
      37800,
      44056,
      44100,
      47250,
      48000,
      50000,
      50400,
      88200,
      96000,
      176400,
      192000,
      352800,
      2822400,
      5644800
  };

  private AudioRecord recorder = null;

  // Picks the first sample rate the device supports for mono 16-bit recording.
  private void pickSampleRate() {
    for (int rate : sampleRates)
    {
      int potential_buffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
      // getMinBufferSize reports an unsupported rate or format with these error codes, so the loop
      // moves on to the next rate.
      if (potential_buffer != AudioRecord.ERROR && potential_buffer != AudioRecord.ERROR_BAD_VALUE)
      {
        bufferSize = potential_buffer;
        sampleRate = rate;
        break;
      }
    }
  }

  public int getAmplitude() {
    if (recorder != null) {
      // Each call blocks to read one buffer of samples and keeps the largest magnitude; for
      // example, samples -300, 120 and 50 give 300.
      short[] buffer = new short[bufferSize];
      recorder.read(buffer, 0, bufferSize);
      int maxValue = 0;
      for (int i = 0; i < buffer.length; i++) {
        if (Math.abs(buffer[i]) > maxValue) {
          maxValue = Math.abs(buffer[i]);
        }
      }
      return maxValue;
    } else {
      return -1;
    }
  }

  public boolean start() {
    pickSampleRate();

    boolean started = false;
    // bufferSize stays null when no rate was accepted, so start returns false without creating a
    // recorder.
    if (bufferSize != null) {
      try {
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
            sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // The recorder starts only when it is initialized; otherwise started stays false.
        if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
          recorder.startRecording();
          started = true;
        }
      } catch (IllegalArgumentException ex) {
        // Unsupported recording parameters; not started
      } catch (IllegalStateException ex) {
        // Clearing the reference makes getAmplitude return -1 and makes stop do nothing.
        recorder = null;
      }
    }

    return started;
  }

  public void stop() {
    if (recorder != null) {
      recorder.stop();
      recorder.release();
      // Nulling the field makes a second stop call harmless.
      recorder = null;
    }
  }
}
