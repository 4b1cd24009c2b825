package com.flipkart.shopsy.login;

/**
 * How the user last logged in; SessionManager stores it by ordinal.
 */
public enum LoginType {
    Facebook, Google, Direct, Unknown
}
