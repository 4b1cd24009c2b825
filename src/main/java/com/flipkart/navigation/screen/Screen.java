/*
 * Contract that a resolved screen exposes to navigation: its type, its constraints, an optional
 * custom animation, the navigator type that displays it, and a hook that derives arguments from
 * existing ones.
 */
package com.flipkart.navigation.screen;

import android.os.Bundle;

import com.flipkart.navigation.screen.anim.AnimationOptions;

import java.util.List;

public interface Screen {
    String FALLBACK_SCREEN = "NAV_FALLBACK_SCREEN";

    List<String> getConstraints();

    String getType();

    AnimationOptions getCustomAnimation(Bundle screenArgs);

    String getNavigatorType();

    Bundle createScreenArgs(Bundle existingScreenArgs);
}
