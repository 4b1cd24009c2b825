/*
 * Declares an empty interface with no members in this package.
 */
package com.facebook.soloader;

public interface m_2 {
}
