/*
 * Holds a single process-wide loader delegate that can be set once. Both methods are synchronized
 * on the class, so a set and a check can't interleave.
 */
package app.nativeloader;

public class NativeLoader
{
    private static NativeLoaderDelegate loader;

    public synchronized static void setLoader (final NativeLoaderDelegate loader)
    {
        // Passing null leaves the loader unset, so a later call can still install one.
        if (NativeLoader.loader != null)
        {
            throw new IllegalStateException ("Cannot re-initialize NativeLoader.");
        }
        NativeLoader.loader = loader;
    }

    public static synchronized boolean isAvailable ()
    {
        return loader != null;
    }
}
