/*
 * Holds a tag's text, fixed at construction, along with an index that can be changed later through
 * its setter.
 */
package com.flipkart.shopsy.customviews;

public class IndexedTag {
    private int index;
    private String tagText;

    public IndexedTag(String tagText, int index) {
        this.tagText = tagText;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getTagText() {
        return tagText;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
