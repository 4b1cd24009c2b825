package framework;

/**
 * Gives the page framework's context to callers that need it; the context is set up on first use.
 */
public class FrameworkHelper {

    public interface FrameworkReadyCallback {
        void onReady(FrameworkContext frameworkContext);
    }

    private FrameworkContext frameworkContext;

    public void onFrameworkReady(FrameworkReadyCallback callback) {
        FrameworkContext context;
        synchronized (this) {
            if (frameworkContext == null) {
                frameworkContext = new FrameworkContext();
            }
            context = frameworkContext;
        }
        callback.onReady(context);
    }
}
