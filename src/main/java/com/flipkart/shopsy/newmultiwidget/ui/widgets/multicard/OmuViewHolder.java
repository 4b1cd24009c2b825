/*
 * Holds the views of one product tile and binds a product's image, title, offer text, sold-out
 * label, tag image and tracking data onto them. The constructor looks up the child views by id and
 * keeps the target size used for some image loads. bindImage and setImageTag both go through
 * configureImage, which picks the request and its override size. It then stores the resulting
 * SatyaViewTarget so that onRecycled can clear the load.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import app.ui.ImageComponent;
import app.ui.ProductData;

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
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import app.image.request.ImageRequestBuilder;

import network.NetworkDataProvider;

import wrapper.ValueWrapper;

import java.util.Map;

public class OmuViewHolder {
    protected LinearLayout rootLayout;
    private NetworkDataProvider networkDataProvider;

    private TextView title;
    private ImageView imageView;
    private TextView offer;
    private TextView soldOutText;
    private ImageView imgTag;
    private SatyaViewTarget target;
    private int width;
    private int height;
    private FrameLayout parentView;

    /**
     * width and height become the override size when an image has a url but no dynamicImageUrl.
     */
    OmuViewHolder(LinearLayout itemView, int width, int height) {
        this.networkDataProvider = SatyabhamaProvider
                .getNetworkDataProvider(itemView.getContext());
        this.rootLayout = itemView;
        title = itemView.findViewById(R.id.tv_title);
        imageView = itemView.findViewById(R.id.product_image);
        offer = itemView.findViewById(R.id.offer_text_view);
        soldOutText = itemView.findViewById(R.id.tv_sold_out);
        imgTag = itemView.findViewById(R.id.img_tag);
        this.width = width;
        this.height = height;
        parentView = itemView.findViewById(R.id.container);
    }

    void bindImage(ProductData data, WidgetHost widgetHost) {
        configureImage(data.image, widgetHost, imageView);
    }

    void setRootClickListener(View.OnClickListener listener) {
        rootLayout.setOnClickListener(listener);
    }

    public void configureImage(ImageComponent icon,
                                  final WidgetHost widgetHost, ImageView v) {
        // isVideo only checks that url is non-empty, and isVideoAllowed only checks
        // dynamicImageUrl; both must hold to use the Rukmini request sized by width.
        boolean isVideo = !TextUtils.isEmpty(icon.url);
        boolean isVideoAllowed = !TextUtils.isEmpty(icon.dynamicImageUrl);

        FkRukminiRequest request = isVideoAllowed && isVideo
                ? ImageUtils.getRukminiUrl(icon, width)
                : ImageUtils.getImageUrl(v.getContext(), icon.url, icon.imageMap, "ProductGrid");
        // With no request or no context, the view is hidden and nothing is loaded.
        if (request != null && v.getContext() != null) {
            v.setVisibility(View.VISIBLE);
            v.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageRequestBuilder builder = widgetHost.getSatyabhamaBuilder()
                    .load(request)
                    .listener(ImageUtils.getImageLoadListener(v.getContext()));

            // Override size by case: url and dynamicImageUrl both set use the request's own size.
            // A url alone uses the holder's width and height, for example url "a" with empty
            // dynamicImageUrl takes getImageUrl and then override(width, height). An empty url
            // uses the provider's size for the request's config id.
            if (isVideo) {
                if (isVideoAllowed) {
                    builder.override(request.getWidth(), request.getHeight());
                } else {
                    builder.override(width, height);
                }
            } else {
                builder.override(networkDataProvider.getWidth(request.getConfigId()),
                        networkDataProvider.getHeight(request.getConfigId()));
            }
            // Only the latest load is held, so when setImageTag runs after bindImage this refers
            // to the tag image.
            target = builder.into(v);
            v.setClipToOutline(true);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * The target is dropped even when context is null, in which case the clear call is skipped.
     */
    public void onRecycled(Context context) {
        if (target != null) {
            if (context != null) {
                target.clear(context.getApplicationContext());
            }
            target = null;
        }
    }

    /**
     * The WidgetInfo tag on the root records position and impression id; tracking is only set when
     * both the wrapper and its tracking map are non-null.
     */
    public void sendContentImpressionEvent(TrackableWidget widget, ValueWrapper widgetData, int position) {
        WidgetInfo widgetInfo = new WidgetInfo(position, widget.getWidgetImpressionId());
        rootLayout.setTag(R.string.widget_info, widgetInfo);
        if (widgetData != null) {
            Map<String, String> trackingInfoList = widgetData.tracking;
            if (trackingInfoList != null) {
                widget.setTrackingInfo(trackingInfoList, rootLayout);
            }
        }
    }

    public void setImageTag(ImageComponent attribute, WidgetHost widgetHost) {
        // The layout may lack img_tag, in which case nothing happens; a null attribute hides the
        // tag.
        if(imgTag != null) {
            if (attribute != null) {
                configureImage(attribute, widgetHost, imgTag);
            } else {
                imgTag.setVisibility(View.GONE);
            }
        }
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setIsSoldOut(boolean isSoldOut, String soldOutText) {
        if (isSoldOut) {
            this.soldOutText.setVisibility(View.VISIBLE);
            this.soldOutText.setText(soldOutText);
        } else {
            // Before hiding, the text is reset to the default sold-out string, so a later call
            // with isSoldOut false does not keep the previous text.
            this.soldOutText.setText(R.string.sold_out);
            this.soldOutText.setVisibility(View.GONE);
        }
    }

    public void setOffer(String offerText) {
        // Empty or null text clears the view but leaves its visibility as it was.
        if (!TextUtils.isEmpty(offerText)) {
            offer.setText(offerText);
            offer.setVisibility(View.VISIBLE);
        } else {
            offer.setText("");
        }
    }

    public void setParentBackground(){
        if(parentView != null){
            Context context = parentView.getContext();
            if (context != null)
            {
                Drawable shape = DrawableHelper.getDrawable(context, R.drawable.default_border);
                // The white fill is applied only when default_border resolves to a
                // GradientDrawable; otherwise no background is set.
                if (shape instanceof GradientDrawable)
                {
                    ((GradientDrawable) shape).setColor(context.getResources().getColor(R.color.white));
                    parentView.setBackground(shape);
                }
            }
        }
    }

    public void setTitle(String titleText) {
        // Like setOffer, empty or null text blanks the title without changing its visibility.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setText("");
        }
    }


}
