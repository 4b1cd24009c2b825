/*
 * Contract for turning a parsed URI, with an optional route, into a NavigationData.
 */
package app.navigation.actions;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.model.NavigationData;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;

public interface UriActionFactory {
    NavigationData createAction(@NonNull Uri uri, @Nullable ActivatedRoute route);
}
