/*
 * Sits between a window and its existing callback and forwards every callback method to the
 * wrapped delegate unchanged, with one exception. In dispatchKeyEvent, events whose key code is
 * volume up or volume down go to the VolumeKeyHandler and are reported as handled, so the delegate
 * never receives them. All other keys, and every touch, trackball, menu, panel, action-mode and
 * focus callback, reach the delegate, and its return value is passed back as is.
 */
package app.hardware;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * To listen the events related to use of device volume buttons during test.
 */
public class WindowCallbackWrapper implements Window.Callback {

    /**
     * Must be non-null: the constructor stores it as given, and each forwarded call dereferences
     * it.
     */
    private final Window.Callback delegate;
    /**
     * Called only from dispatchKeyEvent. It is likewise stored without a check, but it is
     * dereferenced only once a volume key arrives.
     */
    private final VolumeKeyHandler volumeListener;

    public WindowCallbackWrapper(Window.Callback delegate, VolumeKeyHandler volumeListener) {
        this.delegate = delegate;
        this.volumeListener = volumeListener;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // No action or repeat check is made here. A key-down, its key-up and any auto-repeat
        // events for these codes each call the handler, and each returns true.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                volumeListener.handleVolumeUp();
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                volumeListener.handleVolumeDown();
                return true;
            }
        }

        // Every other key code keeps the delegate's normal handling and result.
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return delegate.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);

    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public android.view.ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }

    /**
     * To handle the volume up/down key events.
     */
    public interface VolumeKeyHandler {
        /**
         * Called once per dispatched volume-up key event, whatever its action. It returns nothing,
         * so the handler cannot hand the key back to the delegate.
         */
        void handleVolumeUp();

        /**
         * The same contract holds for volume-down events.
         */
        void handleVolumeDown();
    }
}
