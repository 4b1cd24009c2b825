/*
 * Two constants, IMAGE and TEXT; StagFactory sends JSON for this enum through SwatchTypeAdapter2.
 */
package com.flipkart.mapi.model.component.data.renderables;

public enum SwatchType {
    IMAGE,
    TEXT
}
