package com.flipkart.ultra.container.v2.db.model.supportedplatform;

import Wf.c_2;

import java.util.ArrayList;

public class SupportedPlatformList {
    @c_2(value = "supportedPlatforms")
    public ArrayList<SupportedPlatform> supportedPlatforms;

    /**
     * Keeps the given list by reference, so later changes show here.
     */
    public SupportedPlatformList(ArrayList<SupportedPlatform> supportedPlatforms) {
        this.supportedPlatforms = supportedPlatforms;
    }
}
