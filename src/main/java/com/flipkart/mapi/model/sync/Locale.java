/*
 * Three locale constants that LocaleTypeAdapter maps to and from JSON strings.
 */
package com.flipkart.mapi.model.sync;

public enum Locale {
    EN, HI, KA
}
