package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

/**
 * Sizes of a carousel in pixels: the pager (width, height), one item, the paddings around the
 * items and the margin between pages. scale is the part of the pager width one page takes.
 */
public class CarouselConfig {
    public final int width;
    public int height;
    public int itemWidth, itemHeight, itemsPerScreen;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom, paddingStart, paddingEnd;
    public int pageMargin, offset, leadingOffset, trailingOffset, cornerRadius;
    public int marginLeft, marginTop, marginRight, marginBottom;
    public int startMargin, endMargin, topMargin, bottomMargin, itemSpacing, pageLimit;
    public int cardWidth, cardHeight, cardSpacing, borderWidth, descriptionHeight;
    public int horizontalPadding, sideSpacing, maxVisibleItems;
    public float scale = 1.0f, widthRatio, scaleFactor;

    public CarouselConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** What shows of each neighbour beside one centred item, past the page margin. */
    public int getModulePeek() {
        return (width - itemWidth) / 2 - pageMargin;
    }

    public int getNumOfModuleInScreen() {
        return itemsPerScreen;
    }
}
