/*
 * A single static, mutable logging switch that stays false until some code sets it.
 */
package com.flipkart.chat;

public class CommSettings {
    public static boolean isEnabledLogging;
}
