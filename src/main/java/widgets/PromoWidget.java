/*
 * Promo card built from two ProgressBlock components told apart by their details field. The one
 * without details fills the card through the view holder and tags the container. The one with
 * details styles the button and fills the promo message views. validateData requires exactly two
 * ProgressBlocks, both with navigation data and content, and at least one with details. createView
 * must run before bindData, which uses the views it caches and ends by showing or hiding the whole
 * root.
 */
package widgets;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.ui.ContentBlock;
import app.ui.DetailedRecord;
import app.ui.ProgressBlock;
import app.model4.WidgetHeader;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;

public class PromoWidget extends LayoutWidget {
    private Button button;
    private LinearLayout container;
    private FormattedMessageView primaryMessageView;
    private FormattedMessageView secondaryMessageView;
    private WidgetViewHolder viewHolder;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, pageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(widgetDetails);
        boolean promoVisible = false;
        // Roles follow details, not position: the first component without details is the primary
        // and the first with details is the action, so either order binds the same way.
        ValueWrapper<BaseComponent> primaryData = findPrimaryData(components);
        if (primaryData != null && primaryData.value instanceof ProgressBlock) {
            ProgressBlock progressBlock = (ProgressBlock) primaryData.value;
            viewHolder.bind(widgetHost, progressBlock);
            NavigationData navigationData = primaryData.navigationData;
            if (navigationData != null) {
                // A null navigation leaves whatever tag the container held from an earlier bind.
                container.setTag(navigationData);
            }
            WidgetViewHelper.storeTrackingTag(container, primaryData.tracking);
            promoVisible = true;
        }
        ValueWrapper<BaseComponent> actionData = findActionData(components);
        if (actionData != null && actionData.value instanceof ProgressBlock) {
            ProgressBlock progressBlock = (ProgressBlock) actionData.value;
            boolean actionVisible = promoVisible;
            DetailedRecord detailedRecord = progressBlock.details;
            if (detailedRecord != null) {
                button.setText(detailedRecord.title);
                Drawable background = DrawableHelper.getDrawable(getContext(), R.drawable.round_corner_white_disabled_stroke);
                if (background != null) {
                    // The details code must be a color string that Color.parseColor accepts, such
                    // as #RRGGBB or #AARRGGBB, or parsing throws IllegalArgumentException.
                    DrawableCompat.setTint(background, Color.parseColor(detailedRecord.code));
                    button.setBackground(background);
                }
                WidgetViewHelper.storeTrackingTag(button, actionData.tracking);
                // The button carries the action's navigation and tracking while the container
                // carries the primary's, so each click target reports its own data.
                button.setTag(actionData.navigationData);
                actionVisible = true;
            }
            // Without a content block on the action data the whole widget stays hidden
            promoVisible = false;
            ContentBlock contentBlock = progressBlock.content;
            if (contentBlock != null) {
                // These are the promo's own message views, separate from the ones the holder fills
                // from the primary block.
                WidgetViewHelper.bindFormattedMessage(primaryMessageView, contentBlock.primary);
                WidgetViewHelper.bindFormattedMessage(secondaryMessageView, contentBlock.secondary);
                promoVisible = actionVisible;
            }
        }
        // Traced outcomes: an action with content shows the root, and an action without content
        // hides it even when a primary was bound. With no action found, visibility equals whether
        // a primary was found.
        setContentVisible(promoVisible);
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = (LinearLayout) inflater.inflate(R.layout.promo_widget_layout, parent, false);
        button = rootView.findViewById(R.id.upgrade_oos_button);
        // Button and container both route clicks to this widget, so LayoutWidget.onClick tracks
        // whichever view was tapped.
        button.setOnClickListener(this);
        primaryMessageView = rootView.findViewById(R.id.promo_primary_message_view);
        secondaryMessageView = rootView.findViewById(R.id.promo_secondary_message_view);
        container = rootView.findViewById(R.id.card_promo_layout_base);
        container.setOnClickListener(this);
        // Built after inflation because it looks its views up inside rootView.
        viewHolder = new WidgetViewHolder(rootView);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> header, ProductPageData pageData) {
        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(baseEntity);
        if (StringUtils.isNullOrEmpty(components)) {
            return false;
        }
        // One component, or three or more, is rejected.
        if (components.size() != 2) {
            return false;
        }
        if (!(components.get(0).value instanceof ProgressBlock) || !(components.get(1).value instanceof ProgressBlock)) {
            return false;
        }
        ProgressBlock primarySection = (ProgressBlock) components.get(0).value;
        ProgressBlock actionSection = (ProgressBlock) components.get(1).value;
        // If both sections have details, findPrimaryData finds nothing and only the action part
        // binds.
        return components.get(0).navigationData != null
                && components.get(1).navigationData != null
                && primarySection != null
                && actionSection != null
                && primarySection.content != null
                && actionSection.content != null
                && (primarySection.details != null || actionSection.details != null);
    }

    /**
     * Casts each value without a type check, relying on validateData having accepted only
     * ProgressBlocks. Returns the first component with null details, or null.
     */
    private ValueWrapper<BaseComponent> findPrimaryData(List<ValueWrapper<BaseComponent>> components) {
        if (StringUtils.isNullOrEmpty(components)) {
            return null;
        }
        for (ValueWrapper<BaseComponent> component : components) {
            ProgressBlock progressBlock = (ProgressBlock) component.value;
            if (progressBlock != null && progressBlock.details == null) {
                return component;
            }
        }
        return null;
    }

    /**
     * Counterpart of findPrimaryData: returns the first component whose details are non-null, or
     * null.
     */
    private ValueWrapper<BaseComponent> findActionData(List<ValueWrapper<BaseComponent>> components) {
        if (StringUtils.isNullOrEmpty(components)) {
            return null;
        }
        for (ValueWrapper<BaseComponent> component : components) {
            ProgressBlock progressBlock = (ProgressBlock) component.value;
            if (progressBlock != null && progressBlock.details != null) {
                return component;
            }
        }
        return null;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden promo also gives up its layout space.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
