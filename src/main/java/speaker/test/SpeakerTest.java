package speaker.test;

import com.flipkart.dallanex.tests.HardwareTest;

import speaker.SpeakerStartState;

/**
 * Speaker test, reported as "SPEAKER": the user starts it, hears four numbers spoken and picks
 * them among eight.
 */
public class SpeakerTest extends HardwareTest {

    public SpeakerTest() {
        super("SPEAKER");
    }

    @Override
    public void startImpl() {
        execute(new SpeakerStartState());
    }
}
