/*
 * Abstract base for a running VM. Subclasses supply lifecycle, view, event, key and back-press
 * handling, while this class keeps a back-press flag and a listener list. subscribe, unsubscribe
 * and disposeInstance each lock on this instance before touching subscribers, so those three calls
 * are serialized against one another.
 */
package com.flipkart.crossplatform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class CrossPlatformVM {

    /**
     * Set without locking, unlike subscribers, and false until set.
     */
    protected boolean canHandleBackPress = false;
    /**
     * The ArrayList accepts duplicates. unsubscribe removes only the first match, and
     * disposeInstance empties the list without notifying anyone.
     */
    protected List<VMListener> subscribers = new ArrayList<>(4);

    public void setCanHandleBackPress(boolean canHandleBackPress) {
        this.canHandleBackPress = canHandleBackPress;
    }

    public abstract void destroy(ViewGroup container,boolean killVM);

    //activity related calls
    public abstract void onPause();

    public abstract void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackHandler);

    public abstract View getView();

    public void disposeInstance() {
        synchronized(this){
            subscribers.clear();
        }
    }

    public abstract void emitEvent(String eventName, final WritableMap data);

    public abstract boolean onKeyUp(KeyEvent keyEvent);

    public abstract boolean handleBackPress();

    public abstract boolean isVMUsable();

    public abstract boolean isFinishing();

    public abstract boolean isVMReferenced();

    public abstract void forcePause(Activity activity);

    public abstract boolean isAlive();

    public abstract ViewGroup startApplication(Bundle bundle, final Context context, ViewGroup rootView, DefaultHardwareBackBtnHandler defaultBackHandler, Activity currentActivity);

    public void subscribe(VMListener subscriber){
        synchronized(this){
            subscribers.add(subscriber);
        }
    }

    public void unsubscribe(VMListener subscriber){
        synchronized(this){
            subscribers.remove(subscriber);
        }
    }
}
