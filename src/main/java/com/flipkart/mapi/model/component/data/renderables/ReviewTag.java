package com.flipkart.mapi.model.component.data.renderables;

/**
 * Model read and written by ReviewTagTypeAdapter.
 */
public enum ReviewTag {
    FIRST_REVIEWER, CERTIFICED_BUYER
}
