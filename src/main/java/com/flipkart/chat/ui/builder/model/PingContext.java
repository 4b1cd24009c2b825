/*
 * Carries a public string-to-string features map, which is null until assigned.
 */
package com.flipkart.chat.ui.builder.model;

import java.util.Map;

public class PingContext
{
    public Map<String, String> features;
}
