/*
 * Holds a label's selected and deselected text plus an emphasis flag; the underscored accessor
 * names mirror the JSON keys selected_text, deselected_text and is_emphasized used by
 * SelectableTextTypeAdapter.
 */
package com.flipkart.mapi.model.discovery;

public class SelectableText {
    public String selectedText;
    public String deselectedText;
    /**
     * Primitive, so it is false until set.
     */
    public boolean emphasized;

    public String getDeselected_text() {
        return deselectedText;
    }

    public String getSelected_text() {
        return selectedText;
    }

    public boolean isIs_emphasized() {
        return emphasized;
    }

    public void setDeselected_text(String deselectedText) {
        this.deselectedText = deselectedText;
    }

    public void setIs_emphasized(boolean emphasized) {
        this.emphasized = emphasized;
    }

    public void setSelected_text(String selectedText) {
        this.selectedText = selectedText;
    }

}
