package com.flipkart.ultra.container.v2.helper;

import Wf.c_2;

/**
 * Immutable name and phone number pair; both fields are final and set only here.
 */
public class Contact {
    @c_2("name")
    private final String name;
    @c_2("phoneNumber")
    private final String phoneNumber;

    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
