/*
 * Declares the single injection entry point that fills a UltraPreRunHelper.
 */
package com.flipkart.ultra.container.v2.di.component;

import com.flipkart.ultra.container.v2.helper.UltraPreRunHelper;

public interface RoomComponent {

    void inject(UltraPreRunHelper ultraPreRunHelper);
}
