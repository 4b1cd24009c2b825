/*
 * Shows a callout icon chosen by callout type. The constructor takes a type-to-config map from the
 * app's config manager. setCallOutType looks the type up and stores its dark and light image URLs,
 * and storing the light URL starts loading that image into this view. The dark URL is only kept
 * for callers to read.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.widget.ImageView;

import com.flipkart.android.configmodel.ConfigModel;
import com.flipkart.mapi.model.component.data.renderables.CallOutType;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import network.NetworkDataProvider;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.Map;

public class CalloutView extends ImageView {

    String darkImageUrl;
    String lightImageUrl;
    CallOutType callOutType;

    /**
     * Captured once in the constructor and may be null, which setCallOutType checks before any
     * lookup.
     */
    Map<CallOutType,ConfigModel> calloutDataMap;
    Context context;

    public CalloutView(Context context) {
        super(context);
        this.context = context;
        calloutDataMap = FlipkartApplication.getConfigManager().getProductPageV3().callOutConfigMap;
    }

    public CallOutType getCallOutType() {
        return callOutType;
    }

    public String getDarkImageUrl() {
        return darkImageUrl;
    }

    public String getLightImageUrl() {
        return lightImageUrl;
    }

    public void setCallOutType(CallOutType callOutType){

        // A type with no config entry leaves the previous type and both URLs unchanged.
        // A null type never matches a config entry.
        if(callOutType != null && calloutDataMap != null && calloutDataMap.get(callOutType) != null){
            this.callOutType = callOutType;
            // Dark is set first because only the light setter loads an image, so the view ends up
            // showing the light icon.
            setDarkImageUrl(calloutDataMap.get(callOutType).getDarkImageUrl());
            setLightImageUrl(calloutDataMap.get(callOutType).getLightImageUrl());
        }

    }

    public void setDarkImageUrl(String darkImageUrl) {
        this.darkImageUrl = darkImageUrl;
    }


    public void setLightImageUrl(String lightImageUrl) {
        this.lightImageUrl = lightImageUrl;
        // Every call starts a new load, even when the URL has not changed.
        setImageUrl(lightImageUrl);

    }

    public void setImageUrl(String url){

        try {
            FkRukminiRequest request = new FkRukminiRequest(url);
            // This config id is also the key for the target width and height read from the data
            // provider below, so both uses must name the same id.
            request.setConfigId("call_out_icon");
            NetworkDataProvider dataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
            SatyabhamaProvider.getSatyabhama(context)
                    .with(context)
                    .load(request)
                    .override(dataProvider.getWidth(request.getConfigId()),
                            dataProvider.getHeight(request.getConfigId()))
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(this);
        } catch (Exception e) {
            // Reached when building or starting the load throws; the view then shows a bundled
            // drawable instead.
            setImageDrawable(getContext().getResources().getDrawable(R.drawable.flipkart_minimalistic_logo_white));
        }
    }

}
