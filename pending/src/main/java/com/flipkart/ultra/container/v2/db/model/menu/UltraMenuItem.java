package com.flipkart.ultra.container.v2.db.model.menu;

import Wf.c_2;

public class UltraMenuItem {

    @c_2(value = "text")
    public String text;

    @c_2(value = "payload")
    public String payload;

    /**
     * Stores text and payload unchanged; either may be null.
     */
    public UltraMenuItem(String text, String payload) {
        this.text = text;
        this.payload = payload;
    }
}
