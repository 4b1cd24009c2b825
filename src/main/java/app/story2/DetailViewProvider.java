package app.story2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cart.model.NavigationData;

/**
 * Supplies the detail page shown under a story page and places it in the page's container.
 */
public interface DetailViewProvider {

    /** The detail fragment for the action, or null when the story has no detail page. */
    Fragment prepareDetailView(Context context, NavigationData navigationData);

    void addDetailView(Fragment fragment, View container);
}
