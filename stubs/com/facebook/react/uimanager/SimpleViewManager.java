// Stand-in for React Native 0.60's SimpleViewManager (no JS engine).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
