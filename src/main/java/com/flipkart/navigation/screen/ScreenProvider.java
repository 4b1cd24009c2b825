/*
 * Maps a resolved ActivatedRoute to the Screen that should display it.
 */
package com.flipkart.navigation.screen;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;

public interface ScreenProvider {
    Screen getScreen(ActivatedRoute activatedRoute);
}
