/*
 * Shows a banner image as a full-width header strip that starts hidden. updateView either loads
 * the given URL into a lazily created ImageView and shows the strip, or hides the strip when the
 * URL is null or empty. The image goes through the Satyabhama loader, using a request whose target
 * size comes from the network data provider for that request's config id. The Context kept by the
 * one-argument constructor is the one updateView later uses to build the ImageView and reach the
 * loader.
 */
package com.flipkart.shopsy.customviews;

import network.NetworkDataProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;

public class AdsLandingHeaderView extends LinearLayout {

    private Context context;
    private ImageView imageView;

    public AdsLandingHeaderView(Context context) {
        super(context);
        this.context = context;
        // Width matches the parent; height is a fixed pixel size read from the
        // ads_landing_view_height dimension resource.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.ads_landing_view_height));
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        setBackgroundColor(0x76000000);
        // Hidden until updateView receives a non-empty URL, so an empty strip never takes up
        // space.
        setVisibility(GONE);
        setOnClickListener(null);
    }

    public void updateView(String bannerUrl) {
        if (!StringUtils.isNullOrEmpty(bannerUrl)) {
            // The ImageView is built once and reused, so each later call reloads a new URL into
            // the same view.
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.FILL_HORIZONTAL;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // default_image is set as the request's default resource for the load.
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(bannerUrl);
            fkRukminiRequest.setDefaultResourceId(R.drawable.default_image);
            NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
            // The override size comes from the provider's width and height for this request's
            // config id, and a shared load listener from ImageUtils is attached before the image
            // is bound to the view.
            SatyabhamaProvider.getSatyabhama(context).with(context).load(fkRukminiRequest)
                    .override(networkDataProvider.getWidth(fkRukminiRequest.getConfigId()), networkDataProvider.getHeight(fkRukminiRequest.getConfigId()))
                    .listener(ImageUtils.getImageLoadListener(context)).into(imageView);
            // The reused ImageView may already be this layout's child from an earlier call.
            // Clearing the children first avoids adding a view that already has a parent, which
            // Android rejects with an IllegalStateException.
            removeAllViews();
            addView(imageView);
            setVisibility(VISIBLE);
        } else {
            // A null or empty URL only hides the strip; any earlier ImageView stays attached for
            // the next non-empty call.
            setVisibility(GONE);
        }
    }

    public AdsLandingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsLandingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdsLandingHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
