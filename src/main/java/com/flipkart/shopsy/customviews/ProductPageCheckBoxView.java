package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box of the product page widgets that add a product to the bundle.
 */
public class ProductPageCheckBoxView extends AppCompatCheckBox {

    public ProductPageCheckBoxView(Context context) {
        super(context);
    }

    public ProductPageCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductPageCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
