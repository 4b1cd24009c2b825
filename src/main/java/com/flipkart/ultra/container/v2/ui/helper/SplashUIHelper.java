/*
 * Contract for a splash view: show, hide, refresh its state, destroy.
 */
package com.flipkart.ultra.container.v2.ui.helper;

public interface SplashUIHelper {
    void show();

    void hide();

    void updateState();

    void destroy();
}
