// Stand-in for the maker's image library (satyabhama): a BitmapLoadListener under the name its callers use.
package com.flipkart.satyabhama.utils;

public interface BitmapCallback extends BitmapLoadListener {
}
