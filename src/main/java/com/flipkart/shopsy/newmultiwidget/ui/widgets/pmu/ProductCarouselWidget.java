/*
 * Shows a header plus a horizontally paged carousel of products. bindData binds the title and
 * layout details, then builds a ViewPager with side padding, a tinted layered background and a
 * ProductPagerAdapter, and appends it to the root layout. Data that fails the item or listId
 * checks hides the root and removes the widget. The adapter is kept in contentAdapter, which the
 * inner pager reads to fold its position. setImageValue sizes and loads the header background
 * image and caches a hash so an unchanged image is not requested again.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.ViewPagerFixed;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ProductPagerAdapter;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import app.model4.WidgetHeader;
import app.model4.Page;
import app.model4.BaseModel;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

public class ProductCarouselWidget extends BaseWidget {
  /**
   * Set by buildPmuContentWidget and read by CarouselPager.getCurrentItem.
   */
  private ProductPagerAdapter contentAdapter;

  /**
   * Pager with full width and a fixed height taken from widget_content_viewpager_height.
   */
  private class CarouselPager extends ViewPagerFixed {
    CarouselPager(Context context) {
      super(context);
      this.setLayoutParams(createLayoutParams(getResources().getDimensionPixelSize(R.dimen.widget_content_viewpager_height)));
    }

    private LinearLayout.LayoutParams createLayoutParams(int height) {
      return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
    }

    // Maps the pager position onto the adapter's item count
    @Override
    public int getCurrentItem() {
      // Positions are reduced modulo the adapter's count: with 4 items, a raw position of 9
      // reports 1. Without an adapter the raw value is returned.
      int pos = super.getCurrentItem();
      if (getAdapter() != null && contentAdapter != null) {
        int numItems = contentAdapter.getCount();
        pos = pos % numItems;
      }
      return pos;
    }
  }

  private boolean addContentWidget(List<ValueWrapper<BaseModel>> widgetData, ValueWrapper<WidgetHeader> widgetHeaderValueWrapper, ProductPageData widgetAttributes) {
    // A missing listId hides the root and returns false, which makes bindData remove the widget.
    if (widgetAttributes == null || TextUtils.isEmpty(widgetAttributes.listId)) {
      rootView.setVisibility(View.GONE);
      return false;
    }
    View rupeseView = buildPmuContentWidget(getContext(), widgetData, widgetAttributes, widgetHeaderValueWrapper, this, this);
    LinearLayout layout = (LinearLayout) rootView;
    // The pager is appended after whatever createView already placed in the root layout.
    layout.addView(rupeseView);
    return true;
  }

  @Override
  public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
    super.bindData(widgetModel, widgetPageInfo, widgetContext);
    List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetModel);
    if (widgetDataList == null || widgetDataList.isEmpty()) {
      // With no items the view is hidden, the widget is removed from its screen, and nothing else
      // is bound.
      rootView.setVisibility(View.GONE);
      removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());
      return;
    }
    ValueWrapper<WidgetHeader> widgetHeaderValueWrapper = widgetModel.getWidget_header();
    ProductPageData widgetAttributes = widgetModel.getWidget_attributes();
    bindDataToTitle(widgetHeaderValueWrapper, widgetAttributes, widgetContext);

    applyLayoutDetailsToWidgetWithoutElevation(widgetModel.getLayout_details());

    if (!addContentWidget(widgetDataList, widgetHeaderValueWrapper, widgetAttributes)) {
      removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());
    }
  }

  public View buildPmuContentWidget(Context context, List<ValueWrapper<BaseModel>> dataList, ProductPageData widgetAttributes, ValueWrapper<WidgetHeader> widgetHeaderValueWrapper,
                                    TrackableWidget dgWidgetCallback, View.OnClickListener onClickListener) {
    if (dataList.isEmpty() || widgetHeaderValueWrapper == null) return null;

    //create viewPager
    Resources resources = context.getResources();
    int backgroundTopInset = resources.getDimensionPixelSize(R.dimen.padding_default_new);
    ViewPagerFixed viewPager = new CarouselPager(context);
    // Turning off padding clipping, with equal left and right padding, lets neighbouring pages
    // show at the edges, separated by page_margin.
    viewPager.setClipToPadding(false);
    viewPager.setPadding(resources.getDimensionPixelSize(R.dimen.page_margin_offset),0,resources.getDimensionPixelSize(R.dimen.page_margin_offset),0);
    viewPager.setPageMargin(resources.getDimensionPixelSize(R.dimen.page_margin));

    // create background
    Drawable rupeseBg = DrawableUtils.getDrawable(context, R.drawable.content_background);
    // content_background must be a LayerDrawable whose rupees_layover and rupees_shadow layers are
    // GradientDrawables. The layover takes backgroundColor when one is given.
    GradientDrawable layover = (GradientDrawable) ((LayerDrawable) rupeseBg).findDrawableByLayerId(R.id.rupees_layover);
    // mutate gives this instance its own drawable state, so recolouring does not change other
    // drawables loaded from the same resource.
    layover.mutate();
    if(widgetAttributes != null && !TextUtils.isEmpty(widgetAttributes.backgroundColor)) layover.setColor(ColorUtils.parseColor(widgetAttributes.backgroundColor));

    layover = (GradientDrawable) ((LayerDrawable) rupeseBg).findDrawableByLayerId(R.id.rupees_shadow);
    layover.mutate();
    // The shadow layer is set to the invisible colour.
    layover.setColor(DrawableUtils.getColor(context, R.color.invisible));

    // set inset and add background to viewpager
    rupeseBg.mutate();
    ((LayerDrawable) rupeseBg).setLayerInset(1, 0, backgroundTopInset, 0, 0);
    // Layer index 1 was inset to start padding_default_new pixels below the top, while the other
    // layers keep full bounds.
    DrawableUtils.setBackground(viewPager, rupeseBg);

    //create and set adapter to viewpager
    contentAdapter = new ProductPagerAdapter(context, onClickListener, widgetAttributes, dataList, widgetHeaderValueWrapper.action, dgWidgetCallback);
    viewPager.setAdapter(contentAdapter);
    return viewPager;
  }

  @Override
  public View createView(ViewGroup parent) {
    // Inflated without attaching; setUpTitle then wires the title inside this root.
    rootView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.pmu_widget_layout, parent, false);
    setUpTitle(rootView);
    return rootView;
  }

  @Override
  protected void setImageValue(WidgetHost widgetContext, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
    // The header image Page carries the image URL in label and the aspect ratio text in subtitle.
    Page headerPage = (widgetHeader.value != null) ? widgetHeader.value.image : null;
    int width, height, margin = 0;
    int imageHashCode;
    boolean setMargins = false;

    if (headerPage != null) {

      // The hash below combines URL and ratio as label.hashCode() + 31 * ratio hash, and is 0 when
      // label is null.
      Double aspectRatio = ImageUtils.convertAspectRatioToDouble(headerPage.subtitle);
      // calculate hashcode from backgroundUrl and aspectRatio
      if (headerPage.label != null)
        imageHashCode = headerPage.label.hashCode() + 31 * (aspectRatio != null ? aspectRatio.hashCode() : 0);
      else imageHashCode = 0;

      if (aspectRatio != null) {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        margin = getContext().getResources().getDimensionPixelSize(R.dimen.revamp_padding);
        // With attributes present but no background colour, the image is inset by revamp_padding
        // on each side. For example, a 1080 px screen with 32 px padding gives width 1016, and
        // margins are then applied to the layout params.
        if (widgetAttributes != null && TextUtils.isEmpty(widgetAttributes.backgroundColor)) {
          setMargins = true;
          screenWidth = screenWidth - margin * 2;
        }
        width = screenWidth;
        height = ImageUtils.getHeight(width, aspectRatio);
        // A request is made only when nothing is cached (-1) or the URL or ratio changed, so
        // rebinding the same header does not reload it. Each target is kept in imageTargets.
        if (this.imageHashCode == -1 || this.imageHashCode != imageHashCode) {
          String url = headerPage.label;
          FkRukminiRequest request = new FkRukminiRequest(url);

          imageTargets.add(widgetContext.getSatyabhamaBuilder().load(request).override(width, height).listener(ImageUtils.getImageLoadListener(getContext())).intoBackground(backgroundView));

        }
      } else {
        // With no aspect ratio, no image is requested and the view wraps its content.
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
    } else {
      // Without a header image the background is cleared and the cache reset to -1, so the next
      // image always loads.
      backgroundView.setBackground(null);
      imageHashCode = -1;
      height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    this.imageHashCode = imageHashCode;
    LinearLayout.LayoutParams vg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    if (setMargins)
      vg.setMargins(margin, margin, margin, 0);
    backgroundView.setLayoutParams(vg);
  }

  @Override
  public boolean validateData(BaseEntity recordMarker, ValueWrapper<WidgetHeader> headerValueWrapper, ProductPageData widgetAttributes) {
    List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(recordMarker);
    // True only when the list has items and listId is non-empty, the same checks bindData applies
    // before showing content.
    return !(dataList == null || dataList.isEmpty()) && (widgetAttributes != null && !TextUtils.isEmpty(widgetAttributes.listId));
  }
}
