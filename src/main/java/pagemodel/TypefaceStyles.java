package pagemodel;

import android.content.Context;
import android.os.Bundle;

/**
 * Builds the "viewModel" bundle handed to a React page.
 */
public final class TypefaceStyles {

    private TypefaceStyles() {
    }

    /**
     * The page view model starts from the given base (a copy of it, so the caller's bundle is not
     * changed); a null base gives an empty model.
     */
    public static Bundle getPageViewModelBundle(Context context, Bundle base) {
        return base != null ? new Bundle(base) : new Bundle();
    }
}
