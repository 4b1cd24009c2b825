package app.language;

import androidx.lifecycle.Lifecycle;

import com.flipkart.shopsy.fragments.ProductPageFragment;
import com.flipkart.shopsy.newmultiwidget.OverlayListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.MultiWidgetHost2;
import com.flipkart.shopsy.permissions.Permissions;
import com.flipkart.youtubeview.YouTubePlayerView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.image.ImageRequestBuilder;
import app.player.PlayerEventListener;

/**
 * Language widget host: the multiwidget host plus locale selection, snack bars, an onboarding
 * check and back handling.
 */
public interface LanguageWidgetHost extends MultiWidgetHost2 {
    @Override
    String getCurrentMarketplace();

    @Override
    Lifecycle getLifecycle();

    @Override
    void showPermissionDialog(Permissions.PermissionRequest permissionRequest);

    @Override
    OverlayListener getOverLayListener();

    @Override
    String getScreenName();

    @Override
    ProductPageFragment.PageDetails getPageDetails();

    void performLocaleSelection(RenderableAction widgetAction);

    /**
     * Takes an Object, so any snack bar type compiles here without a type check.
     */
    void showSnackBar(Object snackBar);

    boolean isInvokedFromOnboarding();

    void onBackPressed();

    @Override
    void initYoutubePlayer(YouTubePlayerView youTubePlayerView, String videoId, String videoTitle, String storeID, String videoSource, int assetType, Boolean enterFullScreen, PlayerEventListener playerEventListener);

    /**
     * OptionViewHolder and the nudge widget load their images through this builder.
     */
    @Override
    public ImageRequestBuilder getSatyabhamaBuilder();
}
