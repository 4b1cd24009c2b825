/*
 * Renders a two-item status card: the item without a button fills the main content area through
 * ItemViewHolder, and the item with a button supplies the action button, title and subtitle.
 * validateData accepts exactly two ProgressBlock items that both carry an action and content, with
 * at least one button, and bindData then splits them by whether a button is present. createView
 * must run before bindData, because bindData writes into the views that createView looks up. Taps
 * on the button or on the main area reach ProductWidget2.onClick, which sends the tracking map
 * stored on the tapped view.
 */
package app.widget.compound;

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
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.ButtonData;
import app.model4.ContentBlock;
import app.model4.ProgressBlock;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

public class ActionWidget extends ProductWidget2 {

    /**
     * Binds the button-less item into the main content views; it is built in createView over the
     * same root view.
     */
    private ItemViewHolder itemHolder;
    private Button actionButton;
    private FormattedMessageView titleView;
    private FormattedMessageView subtitleView;

    private LinearLayout primaryLayout;

    /**
     * Returns the first wrapper whose ProgressBlock has no button, or null for a null or empty
     * list or when every block has one; with items [A with button, B without] it returns B.
     */
    private static ValueWrapper<BaseModel> findPrimaryItem(List<ValueWrapper<BaseModel>> itemList) {
        if (StringUtils.isNullOrEmpty(itemList))
            return null;
        for (ValueWrapper<BaseModel> item :itemList){
            ProgressBlock block = (ProgressBlock) item.value;
            if (block != null && block.button == null){
                return item;
            }
        }
        return null;
    }

    /**
     * Mirror of findPrimaryItem that returns the first wrapper whose ProgressBlock has a button;
     * if both items have buttons, this returns the first one and findPrimaryItem returns null.
     */
    private static ValueWrapper<BaseModel> findSpecialItem(List<ValueWrapper<BaseModel>> itemList) {
        if (StringUtils.isNullOrEmpty(itemList))
            return null;
        for (ValueWrapper<BaseModel> item :itemList){
            ProgressBlock block = (ProgressBlock) item.value;
            if (block != null && block.button != null){
                return item;
            }
        }
        return null;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden widget takes no space in its parent.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo pageInfo, WidgetHost multiWidgetHost) {
        super.bindData(model, pageInfo,multiWidgetHost);

        List<ValueWrapper<BaseModel>> itemList = getWidgetDataList(model);

        // Records whether the main area was bound; it decides visibility when no button-bearing
        // item exists.
        boolean hasPrimary = false;
        ValueWrapper<BaseModel> primaryItemVal  = findPrimaryItem(itemList);
        if (primaryItemVal != null && primaryItemVal.value instanceof ProgressBlock) {
            ProgressBlock primaryItem = (ProgressBlock) primaryItemVal.value;
            itemHolder.bindWidgetData(multiWidgetHost,primaryItem);
            RenderableAction primaryAction = primaryItemVal.action;
            if (primaryAction!= null){
                // Stored as the view's plain tag, separate from the keyed tracking tag set on the
                // next line, so both travel with a tap on this view.
                primaryLayout.setTag(primaryAction);
            }
            WidgetViewUtils.setTrackingTag(primaryLayout,primaryItemVal.tracking);
            hasPrimary = true;
        }

        boolean isVisible;
        ValueWrapper<BaseModel> specialItemVal = findSpecialItem(itemList);
        if (specialItemVal != null && specialItemVal.value instanceof ProgressBlock) {
            ProgressBlock specialItem = (ProgressBlock) specialItemVal.value;

            boolean hasAction = true;
            ButtonData buttonData = specialItem.button;
            if (buttonData != null) {
                actionButton.setText(buttonData.text);
                // If this lookup returns null, the button keeps its current background and no tint
                // is applied.
                Drawable background = DrawableUtils.getDrawable(this.getContext(), R.drawable.oit_status_action_button_background);
                if (background != null){
                    // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                    // string; a missing or unrecognised colour leaves the background untinted.
                    if (buttonData.color != null) {
                        try {
                            int color = Color.parseColor(buttonData.color);
                            DrawableCompat.setTint(background, color);
                        } catch (IllegalArgumentException ignored) {
                            // keep the drawable's own colour
                        }
                    }
                     actionButton.setBackground(background);
                }
                WidgetViewUtils.setTrackingTag(actionButton, specialItemVal.tracking);
                // Unlike the main area's tag, the button's tag is set even when the action is
                // null.
                actionButton.setTag(specialItemVal.action);
            } else {
                hasAction = hasPrimary;
            }

            // the widget stays hidden when the special item has no content
            isVisible = false;
            ContentBlock contentBlock = specialItem.content;
            if (contentBlock != null) {
                // bindFormattedMessage hides the title and the subtitle separately when their text
                // is null, whatever the widget's overall visibility.
                WidgetViewUtils.bindFormattedMessage(titleView, contentBlock.primaryText);
                WidgetViewUtils.bindFormattedMessage(subtitleView, contentBlock.secondaryText);
                isVisible = hasAction;
            }

        } else {
            // With no button-bearing item, for example when neither item has a button, the widget
            // shows only if the main item was bound.
            isVisible = hasPrimary;
        }

        setContentVisible(isVisible);
    }

    @Override
    public View createView(ViewGroup parent) {
        // The layout root must be a LinearLayout for this cast; attachToRoot is false, so the
        // parent adds the view itself.
        LinearLayout witDynamicView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.status_action_widget_item, parent, false);
        rootView = witDynamicView;

        actionButton = rootView.findViewById(R.id.status_action_button);
        // The button and the main area both use this widget as their listener, so a single onClick
        // handles either tap.
        actionButton.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.sab_title);
        subtitleView = rootView.findViewById(R.id.sab_subtitle);

        primaryLayout = rootView.findViewById(R.id.sab_main_content);
        primaryLayout.setOnClickListener(this);
        // ItemViewHolder looks up its own ids inside this same root, so the layout must hold the
        // holder's views as well as this widget's.
        itemHolder = new ItemViewHolder(rootView);

        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity model, ValueWrapper<WidgetHeader> headerVal, ProductPageData attributes) {
        List<ValueWrapper<BaseModel>> itemList = getWidgetDataList(model);
        // Checks the shape that bindData relies on: exactly two items, both ProgressBlock; three
        // items, or a second item of another type, fail here and the widget is rejected.
        if (!StringUtils.isNullOrEmpty(itemList)
                && itemList.size() == 2
                && itemList.get(0).value instanceof ProgressBlock
                && itemList.get(1).value instanceof ProgressBlock) {

            ProgressBlock primaryItem = (ProgressBlock) itemList.get(0).value;
            ProgressBlock secondaryItem = (ProgressBlock) itemList.get(1).value;

            // At least one button is needed so that one item can take the button role, and both
            // items need content and an action.
            if (primaryItem != null
                    && itemList.get(0).action != null
                    && secondaryItem != null
                    && itemList.get(1).action != null
                    && primaryItem.content != null
                    && secondaryItem.content != null
                    && (primaryItem.button != null || secondaryItem.button != null)) {

                return true;
            }
        }
        return false;
    }

}
