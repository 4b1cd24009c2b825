/*
 * The login states that MLoginTypeAdapter maps to and from JSON strings.
 */
package com.flipkart.mapi.model.mlogin;

public enum MLoginType {
    LOGIN_NOT_REQUIRED,
    LEGACY_LOGIN,
    CHECKOUT_LOGIN,
    DONE,
    UNKNOWN,
    TWO_FA_REQUIRED
}
