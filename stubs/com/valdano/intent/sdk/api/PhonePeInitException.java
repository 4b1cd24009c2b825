// Stand-in for the PhonePe intent SDK's PhonePeInitException (package renamed in this tree).
package com.valdano.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
