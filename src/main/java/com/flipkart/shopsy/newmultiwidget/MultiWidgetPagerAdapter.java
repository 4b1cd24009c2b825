/*
 * Pages through widget rows from a WidgetModelCursor and turns each row into a fragment.
 * "PAGE_BREAK" widgets become a PageBreakFragment. Otherwise the first entry of a ListSection
 * payload picks an image or a video review page, and any other payload gives an empty Fragment.
 * Pages with a usable navigation target get the page URL, screen name, screen id and image URL as
 * fragment arguments. setPrimaryItem reports the current page to an ItemChangeListener: the first
 * time only once the pager reaches initialPosition, and after that whenever the page differs from
 * the last one reported.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.event.ResponseDataEvent;

import app.model8.BaseEntity;
import app.model8.ListSection;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model12.Button2;
import app.model12.TextNode;
import app.database.WidgetDetails;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.utils.StringUtils;
import wrapper.ValueWrapper;

public class MultiWidgetPagerAdapter extends CursorPagerAdapter<WidgetModelCursor> {

  private ImageReviewPagerFragment.OnImageClickListener imageReviewPagerListener;
  private ImageReviewManagerFragment.ItemChangeListener imageReviewManagerListener;
  /**
   * initialPosition, lastPosition and firstLoad together decide when notifyItemChange runs.
   * lastPosition starts at -1, which no real page matches.
   */
  private int initialPosition;
  private int lastPosition = -1;
  private boolean firstLoad = true;

  MultiWidgetPagerAdapter(FragmentManager fm, WidgetModelCursor widgetCursor,
                          ImageReviewPagerFragment.OnImageClickListener listener,
                          ImageReviewManagerFragment.ItemChangeListener itemChangeListener,
                          int initialPosition) {
    super(fm, widgetCursor);
    imageReviewPagerListener = listener;
    imageReviewManagerListener = itemChangeListener;
    this.initialPosition = initialPosition;
  }

  private void notifyItemChange(int position, String screen) {
    lastPosition = position;
    if (null != imageReviewManagerListener) {
      imageReviewManagerListener.onItemChange(position, screen);
    }
  }

  /**
   * Anything other than a non-empty ListSection gives an empty Fragment, and only entry 0 is
   * inspected.
   */
  Fragment createPageFragment(BaseEntity pageData) {
    Fragment fragment = new Fragment();
    if (!(pageData instanceof ListSection)) {
      return fragment;
    }
    ListSection entity = (ListSection) pageData;
    if (entity.entries.isEmpty()) {
      return fragment;
    }
    ValueWrapper wrapper = (ValueWrapper) entity.entries.get(0);
    String screenId = "", imageUrl = "";
    // A TextNode gives an image page, with its title as screen id and subtitle as image URL. A
    // Button2 gives a video page, with its text as screen id. Any other value keeps the empty
    // Fragment.
    if (wrapper.value instanceof TextNode) {
      TextNode title = (TextNode) wrapper.value;
      screenId = title.title;
      imageUrl = title.subtitle;
      ImageReviewPagerFragment imageReviewPagerFragment = new ImageReviewPagerFragment();
      imageReviewPagerFragment.setOnImageClickListener(imageReviewPagerListener);
      fragment = imageReviewPagerFragment;
    } else if (wrapper.value instanceof Button2) {
      Button2 button = (Button2) wrapper.value;
      screenId = button.text;
      VideoReviewPagerFragment videoReviewPagerFragment = new VideoReviewPagerFragment();
      videoReviewPagerFragment.setOnImageClickListener(imageReviewPagerListener);
      fragment = videoReviewPagerFragment;
    }

    // Arguments are attached only when screenName is non-empty and a value exists. Otherwise the
    // fragment gets none, and setPrimaryItem then finds no screen id.
    if (wrapper.navigationData != null && !TextUtils.isEmpty(wrapper.navigationData.screenName) && wrapper.value != null) {

      Bundle args = new Bundle();
      args.putString("page_url", wrapper.navigationData.screenName);
      if (!TextUtils.isEmpty(imageUrl)) {
        args.putString("imageUrl", imageUrl);
      }
      // This name comes from the extras, while wrapper.navigationData.screenName goes to "page_url".
      args.putString("MULTI_WIDGET_SCREEN_NAME", StringUtils.fetchString(wrapper.navigationData.extras, "screenName"));
      if (!TextUtils.isEmpty(screenId)) {
        args.putString("KEY_SCREEN_ID", screenId);
      }
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    // avoidSaveState is called on review fragments before the base class removes them.
    if (object instanceof ImageReviewPagerFragment) {
      ((ImageReviewPagerFragment) object).avoidSaveState();
    } else if (object instanceof VideoReviewPagerFragment) {
      ((VideoReviewPagerFragment) object).avoidSaveState();
    }
    super.destroyItem(container, position, object);
  }

  public BaseEntity getWidgetDataList(WidgetDetails widgetDetails) {
    // Null details or a null response both give null, which createPageFragment turns into an empty
    // Fragment.
    ResponseDataEvent responseData = widgetDetails != null ? widgetDetails.getData_() : null;

    return (responseData != null) ? responseData.data : null;
  }

  @Override
  public Parcelable saveState() {

    Bundle bundle = (Bundle) super.saveState();
    // Saved fragment states are dropped
    if (bundle != null) {
      // With "states" set to null, restoreState has no fragment states to reapply, so restored
      // pages are built again through getItem.
      bundle.putParcelableArray("states", null);
    }
    return bundle;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);
    // Only image review pages supply a screen id; every other page reports an empty string.
    String screenId = "";
    if ((object instanceof ImageReviewPagerFragment)) {
      Bundle args = ((ImageReviewPagerFragment) object).getArguments();
      if (args != null && args.containsKey("KEY_SCREEN_ID")) {
        screenId = args.getString("KEY_SCREEN_ID");
      }
    }
    // Example: with initialPosition 3, calls for position 0 made before the pager settles are
    // ignored. The first call at 3 reports 3, and later calls report only when the position
    // differs from the last one reported.
    if (firstLoad && position == initialPosition) {
      notifyItemChange(position, screenId);
      firstLoad = false;
    } else if (!firstLoad && position != lastPosition) {
      notifyItemChange(position, screenId);
    }
  }

  @Override
  public Fragment getItem(@NonNull WidgetModelCursor cursor) {

    WidgetDetails widgetDetails = cursor.getWidget();
    // Page breaks are recognised before any payload parsing and carry the row's id and screen id
    // as arguments.
    if (widgetDetails != null && "PAGE_BREAK".equals(widgetDetails.getWidget_type())) {
      Fragment pageBreakFragment = new PageBreakFragment();
      Bundle arguments = new Bundle();
      arguments.putLong("id", widgetDetails.get_id());
      arguments.putLong("screenId", widgetDetails.getScreen_id());
      pageBreakFragment.setArguments(arguments);
      return pageBreakFragment;
    }
    BaseEntity mData = getWidgetDataList(widgetDetails);

    return createPageFragment(mData);
  }
}
