/*
 * Exposes app files through content URIs with the inherited androidx FileProvider behaviour.
 */
package com.flipkart.shopsy.providers;

import androidx.core.content.FileProvider;

public class FlipkartFileProvider extends FileProvider {
}
