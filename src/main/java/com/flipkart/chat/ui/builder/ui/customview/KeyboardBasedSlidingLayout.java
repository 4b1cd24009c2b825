/*
 * Extends the sliding bottom panel so it works with the soft keyboard. It measures the keyboard
 * height from the visible window frame and saves it in shared preferences whenever the size
 * changes. On the first layout it applies that height to the second child, so the panel opens at
 * the keyboard's size. State changes first hide the keyboard, and while the keyboard still takes
 * space the requested state is parked and applied on the next layout pass. Any layout that finds
 * the keyboard visible while the panel is open closes the panel without animation.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class KeyboardBasedSlidingLayout extends SlidingBottomLayout{

    private static final String KEYBOARD_PORTRAIT_HEIGHT = "portrait_height";
    private static final String KEYBOARD_SAVED_HEIGHT_PREFS = "KeyboardBasedSlidingLayout";
    /**
     * Makes the saved height apply to the second child only once per instance, on the first layout
     * that finds a positive stored value.
     */
    private boolean hasSecondHeightSet = false;
    /**
     * Field initializers run after the superclass constructor returns, so getContext() already
     * yields the constructor's context here.
     */
    private SharedPreferences sharedPreferences = getContext().getSharedPreferences(KEYBOARD_SAVED_HEIGHT_PREFS, Context.MODE_PRIVATE);
    /**
     * State asked for while the keyboard was still measured as visible; the next onLayout consumes
     * and clears it.
     */
    private SlidingBottomLayout.State requestedState;
    public KeyboardBasedSlidingLayout(Context context) {
        super(context);
    }

    public KeyboardBasedSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardBasedSlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyboardBasedSlidingLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private int getKeyboardHeightFromPrefs() {
        // 0 means no height has been saved yet, which callers treat as nothing to apply.
        return sharedPreferences.getInt(KEYBOARD_PORTRAIT_HEIGHT, 0);
    }

    /**
     * Returns the stable bottom inset of the window the view is attached to.
     *
     * @param view The view to get the rootWindowInsets from.
     * @return The inset value.
     */
    public static int getViewInset(View view) {
        // Below Lollipop there is no stable inset to read, so the result is 0.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final WindowInsets rootWindowInsets = view.getRootWindowInsets();
            return rootWindowInsets != null ? rootWindowInsets.getStableInsetBottom() : 0;
        }

        // On Lollipop and Lollipop MR1 the stable insets are read by reflection from the view's
        // internal attach info; any exception is logged and the method falls through to 0.
        try {
            final Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
            attachInfoField.setAccessible(true);
            final Object attachInfo = attachInfoField.get(view);
            if (attachInfo != null) {
                Field stableInsetsField = attachInfo.getClass().getDeclaredField("mStableInsets");
                stableInsetsField.setAccessible(true);
                Rect insets = (Rect) stableInsetsField.get(attachInfo);
                return insets.bottom;
            }
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return 0;
    }

    /**
     * hide keyboard
     * @return whether the input method was accepting text before hiding
     */
    private boolean hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean b = inputMethodManager.isAcceptingText();
        inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        return b;
    }

    private void putKeyboardHeightIntoPrefs(int height){
        sharedPreferences.edit().putInt(KEYBOARD_PORTRAIT_HEIGHT, height).apply();
    }

    public int getKeyboardHeight() {
        Rect r = new Rect();
        int statusBarHeight = 0;
        // The status bar height comes from the platform dimen resource; if the lookup finds
        // nothing it stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        View rootView = getRootView();
        getWindowVisibleDisplayFrame(r);
        // The status bar is subtracted only when the visible frame does not start at the top.
        // Example: root 1920, status bar 72, frame top 72, inset 96 gives usable 1752. A frame
        // bottom of 1100 leaves 1028 visible and a result of 724; with no keyboard the frame ends
        // at 1824 and the result is 0.
        int usableViewHeight = rootView.getHeight() - (r.top != 0 ? statusBarHeight : 0) - getViewInset(rootView);
        return usableViewHeight  - (r.bottom - r.top);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // A visible keyboard and an open panel are not kept together: the panel is closed and
        // refreshed without animation.
        if(getKeyboardHeight() > 0 && getState() == State.OPEN) {
            super.setState(State.CLOSE,false);
            super.refreshState(false);
        }

        // Needs at least two children; index 1 is the view whose height follows the saved keyboard
        // height.
        ViewGroup.LayoutParams layoutParams = getChildAt(1).getLayoutParams();


        //setting initial keyboard height
        if (!hasSecondHeightSet && getKeyboardHeightFromPrefs() > 0) {
            layoutParams.height = getKeyboardHeightFromPrefs();
            hasSecondHeightSet = true;
        }

        // A state deferred by setState is applied here, always without animation, and cleared so
        // it runs only once.
        if(requestedState != null) {
            super.setState(requestedState, false);
            super.refreshState(false);
            requestedState = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only positive measurements are stored, so layouts with the keyboard hidden keep the last
        // known height.
        if(getKeyboardHeightFromPrefs() != getKeyboardHeight()){
            if(getKeyboardHeight() > 0){
                putKeyboardHeightIntoPrefs(getKeyboardHeight());
            }
        }
    }

    @Override
    public void setState(State state, boolean useAnimation) {
        // The keyboard can still be measured as visible right after this call; in that case the
        // state waits for onLayout and the animation flag is dropped.
        hideKeyboard();
        if(getKeyboardHeight() > 0) {
            requestedState = state;
        } else {
            super.setState(state, useAnimation);
        }
    }
}
