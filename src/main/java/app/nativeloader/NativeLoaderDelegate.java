package app.nativeloader;

/**
 * The loader of native libraries that NativeLoader is initialised with once.
 */
public interface NativeLoaderDelegate {
}
