// Stand-in for the maker's React UI library's LinearGradientManager: a view painted with a linear gradient of the given colors.
package com.flipkart.reactuimodules.reusableviews.lineargradient;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class LinearGradientManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "BVLinearGradient";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        View view = new View(reactContext);
        view.setBackground(new GradientDrawable());
        return view;
    }

    @ReactProp(name = "colors")
    public void setColors(View view, ReadableArray colors) {
        int[] values = new int[colors == null ? 0 : colors.size()];
        for (int i = 0; i < values.length; i++) values[i] = colors.getInt(i);
        if (values.length == 1) values = new int[]{values[0], values[0]};
        ((GradientDrawable) view.getBackground()).setColors(values.length == 0 ? null : values);
    }
}
