/*
 * Extends WidgetHost with the calls the language widgets need from their host: applying a locale
 * choice from an action, showing a snack bar, reporting whether it was opened from onboarding, and
 * handling back. The other methods re-declare WidgetHost methods unchanged, including the image
 * request builder the widgets load images through.
 */
package app.language;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import androidx.lifecycle.Lifecycle;

import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.youtubeview.YouTubePlayerView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.image.request.ImageRequestBuilder;
import com.flipkart.youtubeview.listener.PlayerListener;

public interface LanguageWidgetHost extends WidgetHost {
    @Override
    String getCurrentMarketplace();

    @Override
    Lifecycle getLifecycle();

    @Override
    void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder permissionRequest);

    @Override
    VideoPlayerCallbacks getOverLayListener();

    @Override
    String getScreenName();

    @Override
    FlipkartBaseFragment.PageDetails getPageDetails();

    /**
     * Receives the clicked RenderableAction as is; the implementer decides how its args become a
     * locale.
     */
    void performLocaleSelection(RenderableAction widgetAction);

    void showSnackBar(Object snackBar);

    boolean isInvokedFromOnboarding();

    void onBackPressed();

    @Override
    void initYoutubePlayer(YouTubePlayerView youTubePlayerView, String videoId, String videoTitle, String storeID, String videoSource, int assetType, Boolean enterFullScreen, PlayerListener playerEventListener);

    @Override
    public ImageRequestBuilder getSatyabhamaBuilder();
}
