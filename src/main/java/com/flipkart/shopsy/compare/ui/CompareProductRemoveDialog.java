/*
 * Shows a dialog where the user ticks products to drop from a comparison basket that is over its
 * limit. Callers set the basket id, product list and listener, then call showDialog. Ticks from
 * the list adapter are stored in a boolean array that follows the product order. The remove button
 * collects the ticked product ids and sends a single delete request through the repository, which
 * reports back to this same object. On success the listener gets the new basket and the dialog
 * closes. On failure an error toast shows and the list is redrawn from the returned basket.
 */
package com.flipkart.shopsy.compare.ui;

import app.compare.api.NorriNoApi;
import app.compare.api.NorriNoCallback;

import app.ui.priceList.PriceListAdapter;

import app.compare.NorriNoRepository;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ToastHelper;

import comparison.Basket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompareProductRemoveDialog extends AlertDialog implements PriceListAdapter.ItemClickListener, NorriNoCallback {
    private TextView titleText;
    private TextView subtitleText;
    private RecyclerView productList;
    private TextView removeButton;
    private TextView cancelButton;
    private PriceListAdapter adapter;
    private String basketId;
    /**
     * One flag per product, matched by index to products. It is null until populateViews sizes it,
     * so ticks can only arrive after the views are bound.
     */
    boolean selection[];
    /**
     * The repository is built with this dialog as its callback, so delete results come back to
     * onSuccess or onFailure.
     */
    private NorriNoApi basketApi = new NorriNoRepository(this);
    private ProductRemovedListener removedListener;
    List<ProductListingData> products;

    public interface ProductRemovedListener {
        void onProductRemovedFromBasket(Basket data);
    }

    @Override
    public void onBasketCapacityExceeded(Basket data) {
        // Do Nothing
    }

    public CompareProductRemoveDialog(Context context) {
        super(context);
    }

    private void setUpClickListeners() {
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (products != null && basketId != null) {
                    removeSelectedProducts(basketId, selection, products);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompareProductRemoveDialog.this.dismiss();
            }
        });
    }

    private void populateViews() {
        Context context = getContext();

        String countText = buildCountMessage(products);

        titleText.setText(context.getString(R.string.compare_basket_remove_toast, countText));
        subtitleText.setText(context.getString(R.string.compare_basket_limit_breached, NorriNoApi.norriNoMaxLimit));

        if (products != null) {
            selection = new boolean[products.size()];

            adapter = new PriceListAdapter(products, this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            productList.setLayoutManager(layoutManager);
            productList.setItemAnimator(new DefaultItemAnimator());
            productList.setAdapter(adapter);

        }

    }

    private String buildCountMessage(List<ProductListingData> products) {
        int remaining = 0;
        if (products != null) {
            // This is the number of products to drop so that one more fits under the limit. For
            // example, 6 products with a limit of 5 gives 6 - 5 + 1 = 2. With no products it stays
            // 0.
            remaining = products.size() - NorriNoApi.norriNoMaxLimit + 1;
        }
        return getContext().getResources().getQuantityString(R.plurals.compare_product, remaining, remaining);
    }

    private boolean hasRemovableProducts() {
        return basketId != null && products != null && !products.isEmpty();
    }

    private void refreshAdapter() {
        if (products != null && adapter != null) {
            // copyOf keeps the existing ticks for indices that still exist. It pads new slots with
            // false and cuts off any beyond the new size, so the array matches the refreshed list.
            selection = Arrays.copyOf(selection, products.size());
            adapter.setData(products);
            adapter.notifyDataSetChanged();
        }
    }

    private void bindViews(View root) {
        titleText = root.findViewById(R.id.remove_items_title);
        subtitleText = root.findViewById(R.id.text_subtitle);
        productList = root.findViewById(R.id.product_list);
        removeButton = root.findViewById(R.id.done_action);
        cancelButton = root.findViewById(R.id.cancel_action);

        // populateViews must run after every findViewById above, since it writes into those views.
        populateViews();
        setUpClickListeners();

    }

    void removeSelectedProducts(String basketId, boolean[] selection, List<ProductListingData> products) {
        List<String> idsToRemove = new ArrayList<>();

        // Looping to the smaller length keeps an array and list of different sizes from
        // overrunning either one.
        for (int i = 0; i < Math.min(selection.length, products.size()); i++) {
            if (selection[i]) {
                idsToRemove.add(products.get(i).getId());
            }
        }

        // When nothing is ticked, no request is made and the dialog stays open.
        if (!idsToRemove.isEmpty()) {
            basketApi.deleteProductFromNorriNo(basketId, idsToRemove.toArray(new String[0]));
        }
    }

    @Override
    public void onFailure(int errorCode, String error, Basket data) {
        if (error != null) {
            ToastHelper.showToast(getContext(), error, true);
        }
        if (data != null) {
            products = data.products;
            refreshAdapter();
        }
    }

    @Override
    public void onItemClicked(int position, boolean checked) {
        // Relies on adapter positions following the same order as products.
        selection[position] = checked;
    }

    @Override
    public void onSuccess(Basket widgets) {
        if (removedListener != null) {
            removedListener.onProductRemovedFromBasket(widgets);
        }
        // The listener is told before dismiss, so it gets the updated basket while the dialog is
        // still attached.
        dismiss();
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public void setData(List<ProductListingData> products) {
        this.products = products;
    }

    public void setProductRemovedListener(ProductRemovedListener removedListener) {
        this.removedListener = removedListener;
    }

    public void showDialog() {
        // Without a basket id and at least one product, nothing is inflated or shown.
        if (hasRemovableProducts()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.compare_items_remove_dialog, null, false);
            setView(v);
            bindViews(v);
            show();
        }
    }
}
