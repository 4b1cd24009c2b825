/*
 * Holds a registered flag and two int counts. All three are primitives, so they default to false
 * and 0 when a key is missing.
 */
package com.flipkart.chat.core.invite;

public class UseTokenResponse {
    public boolean registered;
    public int registeredTokenUsers;
    public int tokenLimit;

    public int getRegisteredTokenUsers() {
        return registeredTokenUsers;
    }

    public int getTokenLimit() {
        return tokenLimit;
    }

    public boolean isRegistered() {
        return registered;
    }
}
