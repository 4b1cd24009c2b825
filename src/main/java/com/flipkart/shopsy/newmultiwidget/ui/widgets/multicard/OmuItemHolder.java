/*
 * Wraps the views of one product card so a caller can fill them from a product. The constructor
 * finds the child views inside the given root and keeps the requested image size. The setters show
 * or clear the title, offer, sold-out ribbon, tag image and background mask, and configureImage
 * loads images through the host's image loader. The latest image request is kept so onRecycled can
 * clear it. sendContentImpressionEvent tags the root with position and tracking data for
 * impression reporting.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.Map;

import app.image.request.ImageRequestBuilder;
import app.model4.BaseModel;
import app.model4.Page;
import app.model4.Product;
import network.NetworkDataProvider;
import wrapper.ValueWrapper;

public class OmuItemHolder {

    protected LinearLayout rootLayout;
    private TextView titleView;
    private ImageView imageView;
    private TextView offerView;
    private TextView soldOutView;
    private ImageView tagImageView;
    private FrameLayout backgroundLayout;
    /**
     * Holds only the most recent request started by configureImage; a later call, such as one for
     * the tag image, replaces it.
     */
    private SatyaViewTarget target;
    /**
     * Used as the width when building a sized image URL, and as the override size for images that
     * have a label but no subtitle.
     */
    private int requestWidth, requestHeight;

    private NetworkDataProvider networkDataProvider;


    OmuItemHolder(LinearLayout rootLayout, int requestWidth, int requestHeight) {
        networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(rootLayout.getContext());
        this.rootLayout = rootLayout;
        titleView = rootLayout.findViewById(R.id.title_new);
        imageView = rootLayout.findViewById(R.id.product_img);
        offerView = rootLayout.findViewById(R.id.offer_tv);
        soldOutView = rootLayout.findViewById(R.id.sold_out_ribbon);
        tagImageView = rootLayout.findViewById(R.id.ic_tag_image);
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
        backgroundLayout = (FrameLayout) rootLayout.findViewById(R.id.comingSoon_MaskView_container);
    }

    void bindImage(Product product, WidgetHost host) {
        configureImage(product.primaryImage, host, imageView);
    }

    void setClickListener(View.OnClickListener onClickListener) {
        rootLayout.setOnClickListener(onClickListener);
    }

    /**
     * The request source and size depend on the page. With label and subtitle both set, a sized
     * URL is built from requestWidth and its own width and height are used. With only a label,
     * getImageUrl is used and the size is requestWidth by requestHeight. With no label, the size
     * comes from the network data provider for the request's config id. A null request hides the
     * view.
     */
    public void configureImage(Page page, WidgetHost host, ImageView imageView) {
        boolean isSubTitleExist = !TextUtils.isEmpty(page.label);
        boolean isTitle = !TextUtils.isEmpty(page.subtitle);
        FkRukminiRequest call;
        if (isTitle && isSubTitleExist) {
            call = ImageUtils.getRukminiUrl(page, requestWidth);
        } else {
            call = ImageUtils.getImageUrl(imageView.getContext(), page.label, page.imageMap, "ProductGrid");
        }
        if (call != null && imageView.getContext() != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageRequestBuilder imageRequestBuilder = host.getSatyabhamaBuilder().load(call).listener(ImageUtils.getImageLoadListener(imageView.getContext()));
            if (isSubTitleExist) {
                if (isTitle) {
                    imageRequestBuilder.override(call.getWidth(), call.getHeight());
                } else {
                    imageRequestBuilder.override(requestWidth, requestHeight);
                }
            } else {
                imageRequestBuilder.override(networkDataProvider.getWidth(call.getConfigId()), networkDataProvider.getHeight(call.getConfigId()));
            }
            target = imageRequestBuilder.into(imageView);
            imageView.setClipToOutline(true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public TextView getTitle() {
        return titleView;
    }

    public void onRecycled(Context context) {
        if (target != null) {
            if (context != null) {
                // Clearing uses the application context. The target is dropped even when no
                // context is given.
                target.clear(context.getApplicationContext());
            }
            target = null;
        }

    }

    public void sendContentImpressionEvent(TrackableWidget trackableWidget, ValueWrapper<BaseModel> item, int position) {
        // The root view is tagged with the position and the widget's impression id. Tracking data
        // is attached only when both the item and its tracking map are non-null.
        WidgetInfo widgetInfo = new WidgetInfo(position, trackableWidget.getWidgetImpressionId());
        rootLayout.setTag(R.string.impression_widget_info, widgetInfo);
        if (item != null) {
            Map<String, String> dalvoRixInfo = item.tracking;
            if (dalvoRixInfo != null) {
                trackableWidget.setTrackingInfo(dalvoRixInfo, rootLayout);
            }
        }
    }

    public void setImageTag(Page tagImage, WidgetHost host) {
        if (this.tagImageView != null) {
            if (tagImage != null) {
                configureImage(tagImage, host, tagImageView);
            } else {
                this.tagImageView.setVisibility(View.GONE);
            }
        }
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setIsSoldOut(boolean isSoldOut, String soldOutText) {
        if (isSoldOut) {
            soldOutView.setVisibility(View.VISIBLE);
            soldOutView.setText(soldOutText);
        } else {
            // When the product is not sold out, the ribbon text is set back to the view_details
            // string before hiding, so a reused view does not keep an earlier sold-out text.
            soldOutView.setText(R.string.view_details);
            soldOutView.setVisibility(View.GONE);
        }
    }

    public void setOffer(String offer) {
        if (!TextUtils.isEmpty(offer)) {
            offerView.setText(offer);
            offerView.setVisibility(View.VISIBLE);
        } else {
            // Empty offer text clears the view but leaves its visibility as it was.
            offerView.setText("");
        }
    }

    public void setParentBackground() {
        if (backgroundLayout != null) {
            Context context = backgroundLayout.getContext();
            if (context != null) {
                Drawable drawable = DrawableUtils.getDrawable(context, R.drawable.comingsoon_product_mask_bg);
                // The mask colour is applied only when the drawable is a GradientDrawable; any
                // other result leaves the background unchanged.
                if (drawable instanceof GradientDrawable) {
                    int bgColor = context.getResources().getColor(R.color.wildcard_bg_color);
                    ((GradientDrawable) drawable).setColor(bgColor);
                    backgroundLayout.setBackground(drawable);
                }
            }

        }

    }

    public void setTitle(String productTitle) {
        if (!TextUtils.isEmpty(productTitle)) {
            titleView.setText(productTitle);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // As with the offer, empty title text clears the view without changing its visibility.
            titleView.setText("");
        }

    }
}
