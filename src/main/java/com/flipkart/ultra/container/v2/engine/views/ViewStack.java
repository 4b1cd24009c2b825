/*
 * Base for a stack of views whose last element is the active one, with a callback told when views
 * should be attached or detached. Subclasses create and fill viewStack in initializeStack, which
 * the constructor calls after storing the context and callback.
 */
package com.flipkart.ultra.container.v2.engine.views;

import android.content.Context;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public abstract class ViewStack<T extends View> {

    Context context;
    ViewCallback callback;

    ViewStack(Context context, ViewCallback callback) {
        this.context = context;
        this.callback = callback;
        // This runs inside the superclass constructor, before subclass fields are assigned, so
        // initializeStack may use only context and callback.
        this.initializeStack();
    }

    protected abstract void initializeStack();

    public abstract void restoreView();

    public abstract boolean addView(T t);

    public abstract T getCurrentView();

    public abstract void removeView(T t);

    List<T> viewStack;

    /**
     * Returns 0 before the list exists.
     */
    public int getSize(){
        return viewStack != null ? viewStack.size() : 0;
    }

    public Iterator<T> iterator() {
        return viewStack.iterator();
    }

    public interface ViewCallback {
        void onAddView(View view);
        void onRemoveView(View view);
    }
}
