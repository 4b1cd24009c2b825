package speaker;

import android.speech.tts.UtteranceProgressListener;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.speaker.helper.SpeakerAnalyzer;

/**
 * Speaks four random numbers; when they have been spoken the user is asked which they heard. A
 * speech error fails the test.
 */
public class SpeakerPlayState implements State2 {
    private SpeakerAnalyzer analyzer;

    @Override
    public void handle(final HardwareTest test) {
        analyzer = new SpeakerAnalyzer(test.getContext());
        analyzer.checkHardware(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                test.execute(new SpeakerRetryState(analyzer.getNumberRead()));
                stop();
            }

            @Override
            public void onError(String utteranceId) {
                stop();
                test.testFailed("SPEAKER_ERROR");
            }
        });
    }

    public void stop() {
        if (analyzer != null) {
            analyzer.shutDown();
        }
    }
}
