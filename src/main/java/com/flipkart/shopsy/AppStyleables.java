package com.flipkart.shopsy;

/**
 * The attribute arrays that the app's custom views read by index (declared in values/attrs.xml).
 */
public final class AppStyleables {
    public static final int[] GifView = R.styleable.GifView;
    public static final int[] ObliqueStrikeThroughLinearLayout = R.styleable.ObliqueStrikeThroughLinearLayout;
    public static final int[] Panel = R.styleable.Panel;
    public static final int[] QuantityToggleButton = R.styleable.QuantityToggleButton;
    public static final int[] TriangleView = R.styleable.TriangleView;

    private AppStyleables() {
    }
}
