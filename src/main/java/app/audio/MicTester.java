/*
 * Tests the microphone by recording for two seconds, then reports through the callback whether the
 * peak amplitude exceeded 20.
 */
package app.audio;

import android.os.Handler;

public class MicTester {
  public interface MicTestCallback {
    public void onMicTestCompleted(boolean isWorking);
  }


  public static void checkAmplitude(final MicTestCallback callback) {
    final AudioRecorder recorder = new AudioRecorder();
    final boolean isRecording = recorder.start();
    // If recording cannot start, the callback runs at once on the caller's thread with false.
    if (!isRecording) {
      callback.onMicTestCompleted(false);
      return;
    }
    // The no-argument Handler binds to the calling thread's Looper, so this must be called from a
    // looper thread.
    Handler h = new Handler();
    h.postDelayed(new Runnable() {
      @Override
      public void run() {
        final int amp = recorder.getAmplitude();
        recorder.stop();
        // An amplitude of exactly 20 counts as not working.
        boolean isWorking = amp > 20;
        callback.onMicTestCompleted(isWorking);
      }
    }, 2000);
  }

}
