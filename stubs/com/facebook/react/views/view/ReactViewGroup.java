// Stand-in for React Native 0.60's ReactViewGroup: a plain ViewGroup that keeps its children where they were laid out.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

public class ReactViewGroup extends ViewGroup {
    public ReactViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
