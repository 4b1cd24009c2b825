/*
 * Runs each submitted task right away on the calling thread, with no queue or thread switch.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class h_2 implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
