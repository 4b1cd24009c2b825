/*
 * Shows offers in a RecyclerView, one row per offer with its text, sub-text and logo. The logo is
 * loaded through the application adapter using the given fragment. Tapping a row hands that row's
 * offer to the interaction listener. Rows are inflated from fragment_offers_adapter, and
 * ViewHolder looks up their child views once.
 */
package com.flipkart.ultra.container.v2.ui.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.db.model.offers.Offer;
import com.flipkart.ultra.container.v2.ui.fragment.OffersInteractionListener;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {

    /**
     * Kept by reference; the count and items are read from it on every call, so changes show only
     * after the adapter is notified.
     */
    private ArrayList<Offer> offers;
    private UltraApplicationAdapter ultraApplicationAdapter;
    private final OffersInteractionListener offerInteractionListener;
    /**
     * Passed to loadImage on every bind, so image loading is tied to this fragment.
     */
    private Fragment fragment;

    public OffersAdapter(ArrayList<Offer> offers,
        UltraApplicationAdapter ultraApplicationAdapter,
        OffersInteractionListener listener, Fragment fragment) {
        this.offers = offers;
        this.ultraApplicationAdapter = ultraApplicationAdapter;
        this.offerInteractionListener = listener;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Rebinding a recycled holder overwrites its text and image and installs a new click listener.
     * Taps therefore always report the offer currently shown, not one from an earlier position.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get element from your dataset at this position
        // Replace the contents of the view with that element
        final Offer offer = offers.get(position);
        holder.offerText.setText(offer.getOfferText());
        holder.offerSummary.setText(offer.getOfferSubText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                offerInteractionListener.onOfferSelected(offer);
            }
        });
        // An image load is requested on every bind, including rebinds of a recycled row.
        ultraApplicationAdapter.loadImage(fragment, holder.offerImage, offer.getDynamicOfferLogoUrl());
    }

    @Override
    public OffersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fragment_offers_adapter, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Child views are found once per inflated row and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView offerText, offerSummary;
        public ImageView offerImage, rightArrow;

        ViewHolder(View view) {
            super(view);
            offerText = (TextView) view.findViewById(R.id.offerText);
            offerSummary = (TextView) view.findViewById(R.id.offerSummary);
            offerImage = (ImageView) view.findViewById(R.id.offerImage);
            rightArrow = (ImageView) view.findViewById(R.id.rightArrow);
        }

        /**
         * Sets only the offer text and leaves the summary and image unchanged.
         */
        public void setData(Offer offer) {
            offerText.setText(offer.getOfferText());
        }
    }
}
