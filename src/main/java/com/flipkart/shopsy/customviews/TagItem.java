/*
 * Holds a tag's text, fixed at construction, with an index that can be changed through its setter.
 */
package com.flipkart.shopsy.customviews;

public class TagItem {
    private int index;
    private String tagText;

    public TagItem(String s, int index) {
        this.tagText = s;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTagText() {
        return tagText;
    }
}
