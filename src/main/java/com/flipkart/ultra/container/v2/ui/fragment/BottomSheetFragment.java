/*
 * Hosts offer screens inside a bottom sheet dialog. The factory stores a client id and a flag in
 * the arguments, onCreate reads them back, and onViewCreated puts either the offer list or the
 * coin-earning info screen into the sheet's container as a child fragment. Child screens report
 * back through the two listener interfaces: close pops the child back stack or dismisses the
 * sheet, and terms links either go to the activity adapter as app actions or open a terms screen
 * in the same container. Offer taps forward app-action links and always log an analytics event
 * through providers looked up from the parents on attach.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.db.model.offers.Offer;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.listener.CoinEarningInfoListener;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment implements OffersInteractionListener, CoinEarningInfoListener{

    public static final String CLIENT_ID_BUNDLE_KEY = "clientId";
    public static final String SHOW_OFFER_BUNDLE_KEY = "showOfferFlag";
    /**
     * Links that start with this prefix are handed to the activity adapter as in-app actions
     * instead of being shown inside the sheet.
     */
    public static final String APP_URL_PREFIX = "fapp://action";
    private String clientId;
    private boolean showOfferFlag;
    private AnalyticsListenerProvider analyticsListenerProvider;
    private UltraActivityAdapterProvider ultraActivityAdapterProvider;

    public static BottomSheetFragment newInstance(String clientId, boolean showOfferFlag){
        Bundle args = new Bundle();
        args.putString(CLIENT_ID_BUNDLE_KEY, clientId);
        args.putBoolean(SHOW_OFFER_BUNDLE_KEY,showOfferFlag);
        BottomSheetFragment fragment = new BottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Both providers are resolved when the fragment attaches, so they exist before any child
        // callback arrives; the callbacks below use them without null checks.
        this.ultraActivityAdapterProvider = new ParentFinder<>(this, UltraActivityAdapterProvider.class).find();
        this.analyticsListenerProvider = new ParentFinder<>(this, AnalyticsListenerProvider.class).find();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(AppResources.layout.fragment_offers_bottomsheet_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Fragment fragment;
        // A true flag shows the offer listing and false shows the coin-earning info screen; with
        // no arguments the flag stays false and clientId stays null.
        if(showOfferFlag) fragment = OfferListingFragment.newInstance(clientId);
        else fragment = CoinEarningInfoFragment.newInstance(clientId);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace swaps out whatever child is in the container, and the transaction is not added
        // to the back stack.
        fragmentTransaction.replace(AppResources.ViewIds.offers_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        Bundle args = getArguments();
        if(args != null)
        {
            clientId = args.getString(CLIENT_ID_BUNDLE_KEY);
            showOfferFlag = args.getBoolean(SHOW_OFFER_BUNDLE_KEY);
        }
    }

    @Override
    public void onCloseClick()
    {
        // popBackStackImmediate returns false when the child back stack is empty, so close only
        // dismisses the whole sheet when there is no earlier child screen to return to.
        if (!getChildFragmentManager().popBackStackImmediate())
        {
            dismiss();
        }
    }

    @Override public void onContentLoaded() {
        //blank
    }

    @Override
    public void onTncClick(String url) {
        if (url.startsWith(APP_URL_PREFIX)) {
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().performAction(url);
        } else {
            Fragment fragment = CoinTnCFragment.newInstance(url);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(AppResources.ViewIds.offers_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onOfferSelected(Offer offer) {
        // Only non-empty links with the app prefix are forwarded; other links are ignored here,
        // but the analytics event below fires for every tap.
        if(!TextUtils.isEmpty(offer.getOfferDetailLink()) && offer.getOfferDetailLink().startsWith(APP_URL_PREFIX))
        {
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().performAction(offer.getOfferDetailLink());
        }

        analyticsListenerProvider.getAnalyticsListener().onOfferTermsClicked(clientId, offer);
    }
}
