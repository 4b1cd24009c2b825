package speaker;

import com.flipkart.dallanex.tests.ContinuableState;
import com.flipkart.dallanex.tests.HardwareTest;

/**
 * Waits for the user to press start, then plays the numbers.
 */
public class SpeakerStartState extends ContinuableState {
    @Override
    protected void takeAction(HardwareTest test) {
        test.execute(new SpeakerPlayState());
    }
}
