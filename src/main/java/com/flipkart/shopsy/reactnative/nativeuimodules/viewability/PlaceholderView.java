/*
 * A FrameLayout that registers itself, on attach, with its nearest ancestor implementing
 * PlaceholderRegistry and unregisters on detach. The references between the view and the registry
 * are weak. The registry reads the view's bounds and state through the Placeholder methods. It
 * also calls sendBubblingEvent with a VisibleState; the view records the new state and forwards
 * old state, new state and scroll direction to JS as a "visibleStateMap" event.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.viewability;

import app.placeholder.Placeholder;
import app.placeholder.PlaceholderRegistry;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.ref.WeakReference;

public class PlaceholderView extends FrameLayout implements Placeholder {

    private WeakReference<Placeholder> placeholderRef = null;
    /**
     * Stays 0 until the first sendBubblingEvent or setPlaceholderState call.
     */
    private int placeholderState = 0;
    private WeakReference<PlaceholderRegistry> parentRef =  null;

    public PlaceholderView(@NonNull Context context) {
        super(context);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the nearest ancestor that implements PlaceholderRegistry, or null if there is none.
     * The cast requires that ancestor to also be a ViewGroup.
     */
    private ViewGroup findParentContainer(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof PlaceholderRegistry) {
                return (ViewGroup) parent;
            } else {
                parent = parent.getParent();
            }
        }
        return null;
    }

    private void registerPlaceholder() {
        ViewGroup parent = findParentContainer(this);
        // Without a registry ancestor both references stay null, so detaching later does nothing.
        if (parent != null) {
            PlaceholderRegistry placeholderRegistry = (PlaceholderRegistry)parent;
            parentRef = new WeakReference<>(placeholderRegistry);
            // This same WeakReference object is kept and passed back on detach, so the registry
            // receives the exact object it was given.
            placeholderRef = new WeakReference<>(this);
            parentRef.get().addPlaceholder(placeholderRef);
        }
    }

    @Override
    public Rect getBoundingRect() {
        Rect rect = new Rect();
        // The drawing rect is in the view's own coordinates, offset by its scroll: left and top
        // are scrollX and scrollY, and the size is the view's width and height.
        this.getDrawingRect(rect);
        return rect;
    }

    @Override
    public int getPlaceHolderState() {
        return placeholderState;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerPlaceholder();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removal must run before parentRef is cleared below, because it reads the registry
        // through parentRef.
        if (placeholderRef != null) {
            parentRef.get().removePlaceholder(placeholderRef);
            placeholderRef = null;
        }
        if (parentRef != null) {
            parentRef.clear();
            parentRef = null;
        }
    }

    @Override
    public void sendBubblingEvent(VisibleState state) {
        // The state is stored before the event is sent, so getPlaceHolderState already returns the
        // new value when JS receives it.
        setPlaceholderState(state.newState);
        WritableMap event = Arguments.createMap();
        event.putInt("oldState", state.oldState);
        event.putInt("newState", state.newState);
        event.putString("scrollDirection", state.scrollDirection);
        // Unlike TrackerView, this cast does not check the context type, so the view must be
        // created with a ReactContext.
        ReactContext reactContext = (ReactContext)getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(),"visibleStateMap",event);
    }

    @Override
    public void setPlaceholderState(int newState) {
        this.placeholderState = newState;
    }

    /**
     * Payload the registry builds for a state change. Its fields map one-to-one onto the JS
     * event's keys.
     */
    public static class VisibleState {

        public int oldState;
        public int newState;
        public String scrollDirection;
    }
}
