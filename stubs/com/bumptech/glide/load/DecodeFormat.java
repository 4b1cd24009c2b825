// Stand-in for Glide 4's DecodeFormat.
package com.bumptech.glide.load;

public enum DecodeFormat { PREFER_ARGB_8888, PREFER_RGB_565 }
