package speaker;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the options the user picks. Once as many are picked as numbers were spoken, the test
 * passes if they are the spoken numbers and fails otherwise; the user may retry from the start.
 */
public class SpeakerRetryState implements State2 {
    private final List<Integer> numbersRead;
    private final Set<Integer> picked = new HashSet<>();
    private HardwareTest test;

    public SpeakerRetryState(List<Integer> numbersRead) {
        this.numbersRead = numbersRead;
    }

    @Override
    public void handle(HardwareTest test) {
        this.test = test;
    }

    public void continueTest(int option) {
        if (test == null || numbersRead == null) {
            return;
        }
        picked.add(option);
        if (picked.size() == numbersRead.size()) {
            if (picked.containsAll(numbersRead)) {
                test.testPassed();
            } else {
                test.testFailed("WRONG_NUMBERS");
            }
        }
    }
}
