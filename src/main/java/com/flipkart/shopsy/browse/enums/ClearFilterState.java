/*
 * Two-valued enum, DISABLE and ENABLE, with no fields or other behaviour.
 */
package com.flipkart.shopsy.browse.enums;

public enum ClearFilterState {
    DISABLE,
    ENABLE
}
