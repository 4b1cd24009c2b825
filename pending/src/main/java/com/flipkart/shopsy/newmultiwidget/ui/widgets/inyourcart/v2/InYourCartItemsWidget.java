/*
 * Renders the cart summary card: a row of product thumbnails, optional info callouts, and a price
 * section with an action button. createView inflates the layout and keeps the containers and a
 * PriceSectionBinder, so it must run before bindData. bindData reads the first CartSectionData
 * entry, rebuilds the row with one ProductItemHolder per tile, and then binds the price section.
 * When items are missing or empty, the widget is hidden and removed. On recycle, each holder
 * clears its image target, and the header gets a left-to-right gradient when it has no background
 * of its own.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartBinder;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.TimerFormatter;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import cart.ActionData;
import cart.CartSectionData;
import cart.ItemsData;
import cart.ProductItemData;

import app.cart.model.ProductPageData;

import java.util.List;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

public class InYourCartItemsWidget extends InYourCartWidget {
    /**
     * Number of product tiles shown before overflow; when the cart has more than one extra
     * product, the tile after these becomes a "+N" tile.
     */
    public static final int MAX_PRODUCT_TO_DISPLAY = 3;
    private ViewGroup itemsContainer;
    private ViewGroup calloutContainer;
    /**
     * Created once in createView and rebound on every bindData.
     */
    private PriceSectionBinder priceHolder;
    /**
     * Rebuilt on each bind and sized to the products list; entries stay null for null list items
     * and for positions after the "+N" tile, because the loop stops there.
     */
    private ProductItemHolder[] productHolders;

    @Override
    public void bindData(WidgetDetails widget_data, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetViewHolder) {
        // The base class binds the title, background and header tracking first; the lookup below
        // repeats its empty-list handling and also covers a first entry that is not a
        // CartSectionData or has no products.
        super.bindData(widget_data, widgetPageInfo, multiWidgetViewHolder);
        List<ValueWrapper<BaseModel>> data = getWidgetDataList(widget_data);
        ValueWrapper<BaseModel> widgetData = data != null && !data.isEmpty() ? data.get(0) : null;
        CartSectionData cartSectionData = widgetData != null && widgetData.value instanceof CartSectionData ? (CartSectionData) widgetData.value : null;
        // Only the first data entry is used, and any entry other than a CartSectionData counts as
        // no items.
        ItemsData items = cartSectionData != null ? cartSectionData.items.value : null;
        if (items == null || items.products.size() < 1) {
            rootView.setVisibility(View.GONE);
            removeWidget(widget_data.get_id(), widget_data.getScreen_id());
            return;
        }
        ValueWrapper<ActionData> actionData = cartSectionData.actionData;
        int itemSize = items.products.size();
        // totalCount is the cart's full count and can exceed the products list. Example:
        // totalCount 7 gives morePositions 4 and notShow 1, so indexes 0 to 2 get product tiles
        // and index 3 becomes a "+ 4" tile. totalCount 4 gives morePositions 1 and notShow 0, so
        // every listed product gets a tile.
        int totalSize = items.totalCount;
        int morePositions = totalSize - MAX_PRODUCT_TO_DISPLAY;
        int notShow = morePositions > 1 ? 1 : 0;
        productHolders = new ProductItemHolder[itemSize];
        // Views from a previous bind are dropped so rebinding a recycled widget does not append
        // duplicate tiles.
        itemsContainer.removeAllViews();
        // This local shadows the rootView field used above; tiles are built only when the widget's
        // view has a context.
        View rootView = getView();
        Context context = rootView != null ? rootView.getContext() : null;
        if (context != null) {
            for (int index = 0; index < items.products.size(); index++) {
                ValueWrapper<ProductItemData> itemData = items.products.get(index);
                if (itemData != null) {
                    // Past the visible slots a single "+N" tile stands for the remaining products
                    if (notShow == 1 && index >= (totalSize - morePositions)) {
                        // totalSize - morePositions always equals MAX_PRODUCT_TO_DISPLAY, so this
                        // branch begins at index 3 and puts the overflow tile in place of that
                        // product.
                        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_in_your_cart_more, itemsContainer, false);
                        TextView textView = layout.findViewById(R.id.more_count);
                        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                        // Each tile is a quarter of the screen width, so about four tiles fit
                        // across.
                        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) / 4);
                        layout.setLayoutParams(layoutParams);
                        this.productHolders[index] = new ProductItemHolder(textView);
                        // The "+N" text and its layout both carry the items-level action as their
                        // tag, so a click on either goes to that action rather than to a product.
                        productHolders[index].bindMoreCount(morePositions, cartSectionData.items.action);
                        productHolders[index].setClickListener(this);
                        productHolders[index].sendContentImpressionEvent(this, itemData, index, textView);
                        itemsContainer.addView(layout);

                        layout.setTag(cartSectionData.items.action);
                        layout.setOnClickListener(this);
                        // Ends the loop, so products after the overflow tile get no views or
                        // holders.
                        break;
                    }
                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_in_your_cart_product, itemsContainer, false);
                    ImageView imageView = layout.findViewById(R.id.img_product);
                    CardView infoTagContainer = layout.findViewById(R.id.item_count_container);
                    CardView infoTagContainerCard = layout.findViewById(R.id.item_count_container_card);
                    TextView infoTagTextView = layout.findViewById(R.id.item_count_text);
                    TextView textView = layout.findViewById(R.id.text_label);
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) / 4);
                    layout.setLayoutParams(layoutParams);
                    this.productHolders[index] = new ProductItemHolder(imageView, textView, infoTagContainer, infoTagContainerCard, infoTagTextView);
                    // bind loads the image and sets the product's action and tracking as tags on
                    // the image view.
                    productHolders[index].bind(multiWidgetViewHolder, itemData);
                    productHolders[index].setOnClickListener(this);
                    // The loop index is passed as the tile's impression position.
                    productHolders[index].sendContentImpressionEvent(this, itemData, index, imageView);
                    itemsContainer.addView(layout);
                    layout.setOnClickListener(this);
                }
            }
            if (calloutContainer != null) {
                // Callouts are bound only when the layout contains the callout container;
                // findViewById leaves the field null otherwise.
                InYourCartBinder.bindInfoCallouts(context, calloutContainer, items.callouts);
            }
        }
        // This is outside the context check, so the price section is bound even when no tiles were
        // built.
        priceHolder.bind(actionData, widgetPageInfo);
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_in_your_cart_list, parent, false);
        // The inflated list becomes rootView, and the containers bindData fills are kept as
        // fields; the callout container may be absent and is null-checked in bindData.
        setUpTitle(linearLayout);
        rootView = linearLayout;
        itemsContainer = linearLayout.findViewById(R.id.items_container);
        calloutContainer = linearLayout.findViewById(R.id.container_items_callout);
        View itemPrice = linearLayout.findViewById(R.id.item_price_section);
        priceHolder = new PriceSectionBinder(itemPrice);
        // Routes action-button clicks to this widget's onClick.
        priceHolder.setClickListener(this);
        return rootView;
    }

    @Override
    protected CharSequence getTimeRemainingText(long diffMillis, @Nullable Context context) {
        // Without a context, a literal " remaining" suffix is used; the time is passed in whole
        // seconds, so 90500 ms becomes 90.
        String remainingText = context == null ? " remaining" : context.getString(R.string.remaining_time_text);
        return TimerFormatter.getTimerAsTextNewFormat(diffMillis / 1000, true, null, remainingText);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        for (ProductItemHolder productHolder : productHolders) {
            if (productHolder != null) {
                productHolder.onRecycled(getContext());
            }
        }
    }

    @Override
    protected void setBackGroundColor(ProductPageData widget_attributes, ValueWrapper<WidgetHeader> widget_header) {
        // Without a start colour, the header keeps its current background.
        if (widget_attributes == null || TextUtils.isEmpty(widget_attributes.backgroundColor)) {
            return;
        }

        int color1 = ColorUtils.parseColor(widget_attributes.backgroundColor);
        // A missing end colour repeats the start colour, which gives a flat fill.
        int color2 = !TextUtils.isEmpty(widget_attributes.endBackgroundColor) ? ColorUtils.parseColor(widget_attributes.endBackgroundColor) : color1;

        if (widget_header != null && widget_header.value != null && headerBackground != null) {
            // A background supplied by the header itself takes priority; the gradient is applied
            // only when the header has none.
            if (widget_header.value.background == null) {
                GradientDrawable gradientDrawable = createGradient(color1, color2);
                DrawableUtils.setBackground(headerBackground, gradientDrawable);
            }
        }
    }

    private GradientDrawable createGradient(int topColor, int bottomColor) {
        GradientDrawable gradientDrawable = (GradientDrawable) DrawableUtils.getDrawable(getContext(), R.drawable.cart_background_gradient);
        // mutate gives this drawable its own state, so setting its colours does not alter other
        // drawables loaded from the same resource.
        gradientDrawable.mutate();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // The colours run left to right despite the top/bottom parameter names.
        gradientDrawable.setColors(new int[]{topColor, bottomColor});

        return gradientDrawable;
    }

    @Override
    protected long getDelay(String data) {
        // Returns the same value whatever the data string is.
        return 1000;
    }

    @Override
    public boolean validateData(BaseEntity model, @Nullable ValueWrapper<WidgetHeader> widget_header, ProductPageData attributes) {
        List<ValueWrapper<BaseModel>> data = getWidgetDataList(model);
        ValueWrapper<BaseModel> widgetData = data != null && !data.isEmpty() ? data.get(0) : null;
        CartSectionData cartSectionData = widgetData != null && widgetData.value instanceof CartSectionData ? (CartSectionData) widgetData.value : null;
        ItemsData items = cartSectionData != null ? cartSectionData.items.value : null;
        // Uses the same lookup as bindData, so validation passes when bindData would not hide the
        // widget for missing items.
        return items != null && items.products.size() >= 1;
    }
}
