/*
 * Widget host contract that extends the shared widgets WidgetHost. It redeclares several of its
 * members with @Override. It also declares without @Override a locale selection that takes
 * NavigationData, back-press handling, a snackbar call, and an onboarding query.
 */
package app.viewholder;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import app.image.request.ImageRequestBuilder;
import com.flipkart.youtubeview.listener.PlayerListener;

import androidx.lifecycle.Lifecycle;

import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.youtubeview.YouTubePlayerView;

import app.cart.model.NavigationData;

public interface WidgetHost extends com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost {
  void performLocaleSelection(NavigationData navigationData);

  @Override
  VideoPlayerCallbacks getOverLayListener();

  @Override
  void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder permissionRequestBuilder);

  @Override
  ImageRequestBuilder getSatyabhamaBuilder();

  @Override
  Lifecycle getLifecycle();

  @Override
  FlipkartBaseFragment.PageDetails getPageDetails();

  void onBackPressed();

  @Override
  void initYoutubePlayer(YouTubePlayerView ytp, String videoId, String itemId, String playlistId, String url,
        int position, Boolean isautoPlay, PlayerListener playerListener);

  void showSnackBar(Object dialog);

  @Override
  String getCurrentMarketplace();

  @Override
  String getScreenName();

    boolean isInvokedFromOnboarding();
}
