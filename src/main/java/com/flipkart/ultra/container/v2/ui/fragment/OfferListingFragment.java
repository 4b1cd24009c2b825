/*
 * Displays the offers for one client id, fed by LiveData from a view model. onAttach resolves
 * three collaborators from parent components, and onCreate reads the client id from the arguments.
 * onCreateView prepares the RecyclerView, and onViewCreated binds the remaining views before
 * subscribing, so every view field is set by the time onChanged runs. Each emission switches
 * between loading, error and list states, updates the title and logos, and installs a new
 * OffersAdapter.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.db.model.offers.Offer;
import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraOfferViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.ui.callback.OffersAdapter;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraViewModelFactoryProvider;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The fragment is its own observer of the offer LiveData, so onChanged is the one place where
 * fetched data reaches the UI.
 */
public class OfferListingFragment extends Fragment implements Observer<UltraOfferEntity> {
    public static final String CLIENT_ID_KEY = "client_id";

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView errorMessage;
    private TextView title;
    private ImageView merchantLogo;
    private ImageView fkLogo;

    /**
     * Receives close taps and is also passed to every OffersAdapter this fragment builds.
     */
    private OffersInteractionListener offerInteractionListener;

    private UltraApplicationAdapterProvider ultraApplicationAdapterProvider;
    private ViewModelFactory viewModelFactory;

    /**
     * Stays null when the fragment has no arguments, and is then passed as null to the view model
     * lookup.
     */
    private String clientId;

    public OfferListingFragment() {
    }

    public static OfferListingFragment newInstance(String clientId) {
        Bundle bundle = new Bundle();
        bundle.putString(CLIENT_ID_KEY, clientId);
        OfferListingFragment fragment = new OfferListingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Closing is left entirely to the parent listener; the fragment does not remove itself.
     */
    private void dismiss() {
        offerInteractionListener.onCloseClick();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ultraApplicationAdapterProvider = new ParentFinder<>(this, UltraApplicationAdapterProvider.class).find();
        offerInteractionListener = new ParentFinder<>(this, OffersInteractionListener.class).find();

        // The factory is captured here because onViewCreated needs it for ViewModelProviders.of,
        // and onAttach always runs before that.
        UltraViewModelFactoryProvider factoryProvider = new ParentFinder<>(this, UltraViewModelFactoryProvider.class).find();
        viewModelFactory = factoryProvider.getViewModelFactory();
    }

    @Override
    public void onChanged(@Nullable UltraOfferEntity offerEntity) {
        // A null entity counts as still loading, so only the progress bar is visible.
        if (offerEntity == null) {
            progressBar.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The title changes only when at least one offer exists, so a missing or empty list
            // leaves the previous title. For example, three offers give "3 Offers Available".
            // Locale.ENGLISH keeps the digits the same on every device locale.
            if(offerEntity.offerList != null && offerEntity.offerList.size()!=0){
                title.setText(String.format(Locale.ENGLISH, "%d Offers Available", offerEntity.offerList.size()));
            }

            // An error wins over any offers: even when offerList is present, only the error text
            // shows and the list is hidden.
            if (offerEntity.error != null) {
                progressBar.setVisibility(View.GONE);
                errorMessage.setText(offerEntity.error);
                errorMessage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            } else {
                progressBar.setVisibility(View.GONE);
                errorMessage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // Logos load only for non-empty URLs. Both logos use the merchant logo dimension,
                // a float pixel value that the int cast truncates.
                if (!TextUtils.isEmpty(offerEntity.merchantLogoUrl)) {
                    ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter()
                            .loadRoundedImage(this, merchantLogo, offerEntity.merchantLogoUrl, (int) getResources().getDimension(R.dimen.merchant_logo_size));
                }

                if (!TextUtils.isEmpty(offerEntity.fkLogoUrl)) {
                    ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter()
                            .loadRoundedImage(this, fkLogo, offerEntity.fkLogoUrl, (int) getResources().getDimension(R.dimen.merchant_logo_size));
                }

                // A missing offer list becomes an empty list, so the adapter always gets a
                // non-null collection.
                ArrayList<Offer> tempOfferList = offerEntity.offerList != null ? offerEntity.offerList.getOfferList() : new ArrayList<Offer>();

                OffersAdapter adapter = new OffersAdapter(tempOfferList,
                        ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter(),
                        offerInteractionListener, this);

                // Every emission without an error replaces the adapter with a new one instead of
                // updating the existing adapter.
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments are tolerated here and leave clientId null.
        if(getArguments()!=null) {
            clientId = getArguments().getString(CLIENT_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_offers_bottomsheet,
                container, false);

        recyclerView = v.findViewById(R.id.recyclerView);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // some layout passes.
        recyclerView.setHasFixedSize(true);

        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View closeImage = view.findViewById(R.id.close_offers_sheet);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        progressBar = view.findViewById(R.id.progress_bottom_sheet_load);
        errorMessage = view.findViewById(R.id.error_message);
        title = view.findViewById(R.id.offers_fragment_title);
        merchantLogo = view.findViewById(R.id.merchant_logo);
        fkLogo = view.findViewById(R.id.fk_logo);

        // A new CancellationSignal is created for each call and not stored, so this fragment
        // cannot cancel the request later.
        LiveData<UltraOfferEntity> data = ViewModelProviders.of(this, viewModelFactory)
                .get(UltraOfferViewModel.class)
                .getUltraOffer(clientId, new CancellationSignal());

        // Removing the observer first prevents a second registration when onViewCreated runs again
        // and the same LiveData instance is returned. Observation is tied to the fragment's
        // lifecycle, not the view's.
        data.removeObserver(this);
        data.observe(this, this);
    }
}
