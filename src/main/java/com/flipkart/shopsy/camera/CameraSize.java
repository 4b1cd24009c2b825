/*
 * Immutable width and height; equals compares both values, while compareTo compares area, so
 * 640x480 and 480x640 order alike but are unequal.
 */
package com.flipkart.shopsy.camera;

public class CameraSize implements Comparable<CameraSize> {

  public final int width;
  public final int height;

  CameraSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (o instanceof CameraSize) {
      CameraSize other = (CameraSize) o;
      return width == other.width && height == other.height;
    }
    return false;
  }

  @Override public int hashCode() {
    // Swaps the 16-bit halves of width, then XORs in height: 640x480 gives 41943040 ^ 480 =
    // 41943520.
    return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
  }

  @Override public String toString() {
    return width + "x" + height;
  }

  @Override
  public int compareTo(CameraSize another) {
    return width * height - another.width * another.height;
  }
}
