/*
 * Checks that DependentExecutor reports a task that returns null through its error callback, and
 * that the next task queued under the same key still runs and reaches its done callback.
 */
package com.flipkart.chat.ui.builder.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Tasks sharing a key run one after another; a failed task must not hold up the next one. */
@RunWith(RobolectricTestRunner.class)
public class DependentExecutorTest {

    @Test
    public void aTaskThatReturnsNothingFailsAndTheNextTaskWithItsKeyStillRuns() {
        // Runs each command at once on the calling thread, so the calls list can be checked right
        // after both tasks are queued, with no waiting.
        Executor sameThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        DependentExecutor executor = new DependentExecutor(true, sameThread);
        final List<String> calls = new ArrayList<>();

        // The first task yields null and only its error callback fires. The second yields true and
        // fires its done callback, which gives the order error 1, then done 2.
        executor.execute("chat-1", 1, () -> null, () -> calls.add("done 1"), () -> calls.add("error 1"));
        executor.execute("chat-1", 2, () -> true, () -> calls.add("done 2"), () -> calls.add("error 2"));

        assertEquals("[error 1, done 2]", calls.toString());
    }
}
