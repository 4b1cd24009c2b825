/*
 * Declares the single injection entry point that fills an UltraFragment.
 */
package com.flipkart.ultra.container.v2.di.component;

import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;

public interface UltraComponent {

    void inject(UltraFragment fragment);
}
