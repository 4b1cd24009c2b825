/*
 * Pairs each view type with a fixed int from getVal, numbered 0 to 9 in declaration order, with
 * UNDEFINED set to -1 outside that range.
 */
package com.flipkart.shopsy.browse.filter;

public enum FilterViewType {

    FacetDefaultViewType(0),
    FacetTitleView(1),
    FacetValueCheckbox(2),
    FacetValueSlidingBar(3),
    FacetMoreView(4),
    FacetEmptyView(5),
    FacetRadioView(6),
    CategoryView(7),
    ExpandableView(8),
    FacetPincodeCheckbox(9),
    UNDEFINED(-1);

    private int val;

    FilterViewType(int i) {
        val = i;

    }

    public int getVal() {
        return val;
    }

}
