// Stand-in for the maker's React helper library's ReactNestedScrollView: a NestedScrollView that reports fling start and end.
package com.flipkart.reacthelpersdk.modules.nestedscrollview;

import androidx.core.widget.NestedScrollView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.scroll.FpsListener;

public class ReactNestedScrollView extends NestedScrollView {
    private final FpsListener fpsListener;
    private boolean flinging;
    private final Runnable flingCheck = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            if (getScrollY() != lastY) {
                lastY = getScrollY();
                postOnAnimation(this);
            } else {
                lastY = -1;
                flinging = false;
                onFlingEnded();
            }
        }
    };

    public ReactNestedScrollView(ReactContext context) {
        this(context, null);
    }

    public ReactNestedScrollView(ReactContext context, FpsListener fpsListener) {
        super(context);
        this.fpsListener = fpsListener;
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        if (!flinging) {
            flinging = true;
            onFlingStarted();
            postOnAnimation(flingCheck);
        }
    }

    protected void onFlingStarted() {
        if (fpsListener != null) fpsListener.enable(getClass().getSimpleName());
    }

    protected void onFlingEnded() {
        if (fpsListener != null) fpsListener.disable(getClass().getSimpleName());
    }
}
