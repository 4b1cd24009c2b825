/*
 * Callback that receives a ScreenResult, extended by ActivityHost.
 */
package navigation;

public interface ScreenResultListener {
    public void onScreenResult(ScreenResult screenResult);
}
