/*
 * Callback that receives a finished screen's ScreenResult; NavigableHost extends it.
 */
package navigation.host;

public interface ScreenResultListener {

    void onScreenResult(ScreenResult screenResult);
}
