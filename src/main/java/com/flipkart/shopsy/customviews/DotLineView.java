/*
 * Plain view whose only content is the spec_dotted_line drawable as its background. Every
 * constructor applies it with software rendering.
 */
package com.flipkart.shopsy.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.shopsy.R;

public class DotLineView extends View {

    public DotLineView(Context context) {
        super(context);
        initView();
    }


    public DotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // The software layer is set before the background, so this view's drawing, the drawable
        // included, skips hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setBackground(getResources().getDrawable(R.drawable.spec_dotted_line));
    }
}
