/*
 * Shows buyback guarantee details for a product, fetched with five ids that the fragment receives
 * as arguments. onCreate reads the ids, and onCreateView binds the views and then starts
 * makeNetworkCall, which needs those views to exist already. On success, updateUi fills the texts,
 * image and tenure table and swaps the progress bar for the scroll content. On failure, the
 * content is hidden and an error view is shown whose retry action runs the same request again.
 * Tapping the terms label toggles the terms details.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.response.affordability.v1.abb.AbbResponse;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import network.NetworkDataProvider;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.Iterator;
import java.util.Map;

public class Buybackfragment extends FlipkartBaseFragment implements FacetValueFragment {
    /**
     * Request ids read from the fragment arguments in onCreate; each stays null if the arguments
     * are missing or lack that key.
     */
    private String listingId;
    private String productId;
    private String rateCardId;
    private String abbListingId;
    private String abbProductId;

    private TextView txtAbbProductTitle;
    private TextView txtAbbProductSubtitle;
    private TextView txtAbbProductPrice;
    private TextView txtAbbProductDesc;
    private TextView txtTnCdetails;
    private TextView txtTnC;
    ProgressBar progressBar;
    private ImageView imgPhoneAbb;
    ScrollView scrollBar;
    private TableLayout tblDurationBuyback;
    View errorView;

    public Buybackfragment() { }

    /**
     * Shows the progress bar and sends the details request; it touches progressBar at once, so it
     * must only run after onCreateView has bound the views.
     */
    void makeNetworkCall() {

        progressBar.setVisibility(View.VISIBLE);

        FlipkartApplication.getMAPIHttpService().getAbbProductDetails(listingId, productId, rateCardId, abbListingId, abbProductId)
                .enqueue(new ResultCallback2<AbbResponse, Object>() {
            @Override
            public void onFailure(Call2<ApiEnvelope<AbbResponse>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> clientError) {
                progressBar.setVisibility(View.GONE);
                scrollBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                // The retry listener calls makeNetworkCall again, which shows the progress bar and
                // repeats the same request with the same ids.
                showError(getView(), clientError.message, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        makeNetworkCall();
                    }
                }, false, ToolbarState.ABB);
            }

            @Override
            public void onSuccess(AbbResponse response) {
                // A null body leaves the screen unchanged, so the progress bar stays visible.
                if(response != null) {
                    updateUi(response);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all five ids stay null and are still passed to the request as they
        // are.
        if(getArguments() != null) {
            listingId = getArguments().getString("listingId");
            productId = getArguments().getString("productId");
            rateCardId = getArguments().getString("rateCardId");
            abbListingId = getArguments().getString("abbListingId");
            abbProductId = getArguments().getString("abbProductId");
        }
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_buyback, container, false);
        initializeToolbar(((Toolbar)view.findViewById(R.id.toolbar)), ToolbarState.ABB);
        // The toolbar builder is set up by initializeToolbar and may be absent, so the title is
        // only set when it exists.
        if (toolBarBuilder != null) {
            toolBarBuilder.setTitle("Buyback Guarantee");
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        imgPhoneAbb = (ImageView) view.findViewById(R.id.imgPhoneAbb);
        txtAbbProductTitle  = (TextView) view.findViewById(R.id.txtAbbProductTitle);
        txtAbbProductSubtitle  = (TextView) view.findViewById(R.id.txtAbbProductSubtitle);
        txtAbbProductPrice  = (TextView) view.findViewById(R.id.txtAbbProductPrice);
        txtAbbProductDesc  = (TextView) view.findViewById(R.id.txtAbbProductDesc);
        tblDurationBuyback = (TableLayout) view.findViewById(R.id.tblDurationBuyback);
        txtTnCdetails  = (TextView) view.findViewById(R.id.txtTnCdetails);
        txtTnC  = (TextView) view.findViewById(R.id.txtTnC);
        scrollBar  = (ScrollView) view.findViewById(R.id.scrollBar);
        errorView = view.findViewById(R.id.error_layout);

        // The terms label toggles the details text; see expandCollapseTnC for how the visibility
        // and label text are swapped.
        txtTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandCollapseTnC();
            }
        });

        makeNetworkCall();
        return  view;
    }

    /**
     * Every step sits inside the product null check; when product is null nothing is filled and
     * the visibility swap at the end is skipped, so the progress bar stays as it was.
     */
    void updateUi(AbbResponse responseObject) {
        if(responseObject.product != null) {
            txtAbbProductTitle.setText(responseObject.product.title);
            txtAbbProductSubtitle.setText(responseObject.product.subtitle);
            if(responseObject.product.price != null) {
                // The price is formatted through the rupee_amount string resource, filled with the
                // amount value; when price is null the price view keeps its layout text.
                String formattedProductPrice = String.format(txtAbbProductPrice.getResources().getString(R.string.rupee_amount), responseObject.product.price.amount.value);
                txtAbbProductPrice.setText(formattedProductPrice);
            }
            txtAbbProductDesc.setText(responseObject.abbDetails.description);

            txtTnCdetails.setText(responseObject.abbDetails.tnc);

            // Image loading needs a context, so a detached fragment skips the image and goes
            // straight on to the table.
            if(getContext() != null) {
                // A null request from ImageUtils means no image is loaded; otherwise the size
                // override comes from the network data provider, looked up by the request's config
                // id.
                FkRukminiRequest rukminiRequest = ImageUtils.getImageUrl(getContext(), responseObject.product.imageUrl, null, "ProductPage thumbnails");
                if (rukminiRequest != null) {
                    NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                    SatyabhamaProvider.getSatyabhama(getContext())
                            .with(this)
                            .load(rukminiRequest)
                            .override(networkDataProvider.getWidth(rukminiRequest.getConfigId()), networkDataProvider.getHeight(rukminiRequest.getConfigId()))
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .into(imgPhoneAbb);
                }
            }
            // Content is shown only after the table is built, and the error view is hidden so a
            // successful retry clears an earlier failure.
            generateTable(responseObject);
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            scrollBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one inflated row per tenureValues entry, with the key in the duration column and the
     * value in the buyback value column, in the map's own iteration order; an empty map hides the
     * table instead.
     */
    private void generateTable(AbbResponse response) {

        // Without a context no inflater can be obtained, so the table is left untouched.
        if(getContext() == null) {
            return;
        }
        Iterator<Map.Entry<String,String>> priceTableIterator = response.abbDetails.tenureValues.entrySet().iterator();
        if(priceTableIterator.hasNext()) {

            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tblDurationBuyback.setVisibility(View.VISIBLE);
            while(priceTableIterator.hasNext()) {
                Map.Entry<String,String> entry = priceTableIterator.next();
                // Inflating with the table as parent but without attaching gives the row the
                // table's layout params; the row is then attached by addView below.
                View row = inflater.inflate(R.layout.abb_tenure_row, tblDurationBuyback, false);
                // duration column
                TextView tempTv = (TextView) row.findViewById(R.id.txtDuration);
                tempTv.setText(entry.getKey());
                // buyback value column
                tempTv =  (TextView) row.findViewById(R.id.txtBuybackValue);
                tempTv.setText(entry.getValue());

                tblDurationBuyback.addView(row);
            }
        }
        else {
            tblDurationBuyback.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the details view's current visibility as the state: visible becomes gone with the show
     * label, and any other state becomes visible with the hide label.
     */
    void expandCollapseTnC() {
        if(txtTnCdetails.getVisibility() == View.VISIBLE) {
            txtTnCdetails.setVisibility(View.GONE);
            txtTnC.setText(getString(R.string.show_tnc_text));
        } else {
            txtTnCdetails.setVisibility(View.VISIBLE);
            txtTnC.setText(getString(R.string.hide_tnc_text));
        }
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        // Analytics page details built from the BuybackDetail page name and the ABB_know_more page
        // type.
        return new PageDetails(PageName.BuybackDetail.name(), PageType.ABB_know_more.name());
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public Fragment createFragment() {
        // The new instance carries no arguments, so its onCreate leaves all request ids null.
        return new Buybackfragment();
    }

}
