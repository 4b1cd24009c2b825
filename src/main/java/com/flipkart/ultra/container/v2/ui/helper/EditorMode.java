package com.flipkart.ultra.container.v2.ui.helper;

/**
 * Mode in which the permission editor is used.
 */
public enum EditorMode {
    /**
     * ASK and SHOW are the only modes of the permission editor.
     */
    ASK,
    SHOW
}
