/*
 * Picks one of ten fixed hex color strings, either by index (wrapping modulo ten) or uniformly at
 * random.
 */
package com.flipkart.chat.ui.builder.util;

import java.util.Random;

public class ColorGenerator {

    private final static String[] materialColors = {"#EE524F", "#EB3F79", "#AA46BB", "#5B6ABF", "#28B5F5", "#25C5D9", "#25A599", "#65BA69", "#FFA625", "#FF6F42"};

    private final Random rand = new Random();

    public String generateColor(int i) {
        return materialColors[i % materialColors.length];
    }

    public String generateRandomColor() {
        // The bound reduces to the array length, so any of the ten colors can be returned.
        return materialColors[rand.nextInt((materialColors.length - 1) - 0 + 1) + 0];
    }
}
