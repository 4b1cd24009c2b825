/*
 * Widget for a language nudge: a title with an optional icon and up to two action texts, shown
 * either inline or in a container depending on the widget view type. bindData fills the views,
 * sends a shown event and a discovery impression, and removes the widget when its data is not
 * LanguageNudgeData. Each action view is tagged with its NavigationData and a WidgetInfo. onClick
 * uses these tags to track a locale choice or a continue action, then defers to the base class and
 * resets the auto-hide timer. createView must run before bindData.
 */
package app.viewholder;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.language.LanguageNudgeData;
import app.product.model.ProductBaseWidget;
import app.ui.ImageComponent;
import app.ui.TitleText;

import wrapper.ValueWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;
import java.util.Map;

public class LanguageNudgeWidget extends BaseWidget {

    private TextView titleView;
    private TextView primaryActionView;
    private TextView secondaryActionView;
    /**
     * In INLINE mode this view replaces container and also carries the first action.
     */
    private TextView inlineTitleView;
    private LinearLayout container;

    /**
     * Does nothing for a null view or wrapper, and hides the view when the wrapper holds no value.
     * Otherwise it shows description2 and attaches the navigation and widget-info tags that
     * onClick and the base class read.
     */
    private void bindActionText(TextView textView, ValueWrapper<ProductBaseWidget> data) {
        if (textView != null && data != null) {
            if (data.value != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(data.value.description2);
                NavigationData navigationData = data.navigationData;
                if (navigationData != null) {
                    textView.setTag(navigationData);

                    // The WidgetInfo type is chosen in order. It is 7 when vernacActionType is
                    // "select" in any case, 41 when the action is a continue action, and 4
                    // otherwise. For example, a header value of "Continue" skips the first test
                    // and gives 41. Without widgetPageInfo the data key is null.
                    WidgetInfo widgetInfo = new WidgetInfo(0,
                        "select".equalsIgnoreCase(navigationData.headers.get("vernacActionType")) ? 7
                            : isContinueAction(data.navigationData) ? 41
                                : 4, widgetPageInfo == null ? null : widgetPageInfo.getWidgetDataKey());
                    textView.setTag(R.string.language_widget_info_tag, widgetInfo);
                } else {
                    // Both tags are cleared so a rebound view does not keep an earlier action's
                    // navigation.
                    textView.setTag(null);
                    textView.setTag(R.string.language_widget_info_tag, null);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * && binds tighter than ||, so this is true for a "continue" action type or for a NAVIGATION
     * type with no screen name. For example, type "navigation" with screenName null is a continue
     * action.
     */
    private boolean isContinueAction(NavigationData navigationData) {
        return "continue".equalsIgnoreCase(navigationData.headers.get("vernacActionType")) || "NAVIGATION"
            .equalsIgnoreCase(navigationData.type) && (navigationData.screenName == null);
    }

    @Override public void bindData(WidgetDetails widget, WidgetPageInfo wpi, WidgetHost widgetHost) {
        super.bindData(widget, wpi, widgetHost);

        ResponseDataEvent data = widget.getData_();
        if (data != null && data.data instanceof LanguageNudgeData) {
            LanguageNudgeData languageNudgeModel = (LanguageNudgeData) data.data;
            ValueWrapper<TitleText> titleWrapper = languageNudgeModel.title;
            ValueWrapper<ImageComponent> iconWrapper = languageNudgeModel.icon;
            List<ValueWrapper<ProductBaseWidget>> actions = languageNudgeModel.actions;
            // The view type is compared without case, so "inline" also selects inline mode. Any
            // other value, including null, uses the container.
            boolean showInlineNudge = "INLINE".equalsIgnoreCase(widget.getWidget_view_type());
            if (showInlineNudge) {
                inlineTitleView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                inlineTitleView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }

            if (titleView != null) {
                if (titleWrapper != null) {
                    if (titleWrapper.value != null) {
                        // Null or empty text leaves whatever text the view already had.
                        if (titleWrapper.value.text != null && !titleWrapper.value.text.isEmpty()) {
                            titleView.setText(titleWrapper.value.text);
                        }
                    }

                    // The icon is loaded into the title view at drawable position 0 and tracked in
                    // imageTargets; without a request all compound drawables are cleared.
                    if (iconWrapper != null && iconWrapper.value != null) {
                        Context context = getContext();
                        float imageSize = context.getResources().getDimension(R.dimen.language_nudge_widget_image_size);
                        FkRukminiRequest fkRukminiRequest = getSatyaUrl(iconWrapper.value, 0, imageSize);
                        if (fkRukminiRequest != null) {
                            imageTargets.add(widgetHost.getSatyabhamaBuilder().load(fkRukminiRequest)
                                .overrideAsIs(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).scaleType("fx")
                                .listener(ImageUtils.getImageLoadListener(getContext())).into(titleView, 0));
                        } else {
                            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                } else {
                    // Without a title wrapper the text is cleared, but existing compound drawables
                    // stay.
                    titleView.setText("");
                }
            }

            // With a null or empty list no action view is touched. Otherwise the first action is
            // the left one and the second, if any, the right one.
            if (actions != null && !actions.isEmpty()) {
                ValueWrapper<ProductBaseWidget> leftAction = actions.get(0);
                ValueWrapper<ProductBaseWidget> rightAction = actions.size() > 1 ? actions.get(1) : null;

                // In inline mode the first action is drawn in the inline title view, not in the
                // primary action view.
                bindActionText(showInlineNudge ? inlineTitleView : primaryActionView, leftAction);
                // With only one action, rightAction is null and bindActionText leaves the
                // secondary view as it was.
                bindActionText(secondaryActionView, rightAction);
            }

            Map<String, String> attribute = widget.getWidget_tracking();
            // The fixed key is read from the widget's tracking map. A null map sends null.
            OmnitureTracker.sendStickyNudgeWidgetShown(attribute != null ? attribute.get("eVar150") : null);

            Context context = getContext();
            // The impression event is sent only when the context exposes a navigation state and
            // that state is non-null.
            if (context instanceof NavigationStateHolder) {
                GlobalContextInfo globalContextInfo = ((NavigationStateHolder) context).getNavigationState();
                if (globalContextInfo != null) {
                    DiscoveryWidgetImpression sendEvent = new DiscoveryWidgetImpression(wpi.getWidgetPosition(),
                        getWidgetImpressionId(), wpi.getWidgetDataKey(), wpi.getTabImpressionId());

                    DGEventsController.getInstance()
                        .ingestEvent(globalContextInfo.getCurrentNavigationContext(), sendEvent);
                }
            }
        } else {
            // Data that is missing or of another type removes this widget from its screen instead
            // of showing an empty nudge.
            removeWidget(widget.get_id(), widget.getScreen_id());
        }
    }

    @Override public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_nudge_widget_root_view, parent, false);
        titleView = rootView.findViewById(R.id.nudge_title);
        inlineTitleView = rootView.findViewById(R.id.inline_title);
        container = rootView.findViewById(R.id.nudge_container);
        primaryActionView = rootView.findViewById(R.id.primary_action);
        secondaryActionView = rootView.findViewById(R.id.secondary_action);
        // The root and every found action view send clicks to this widget. The primary and
        // secondary views may be absent from the layout, but the inline title view is assumed
        // present.
        rootView.setOnClickListener(this);

        if (primaryActionView != null) {
            primaryActionView.setOnClickListener(this);
        }

        if (secondaryActionView != null) {
            secondaryActionView.setOnClickListener(this);
        }

        inlineTitleView.setOnClickListener(this);
        return rootView;
    }

    @Override public void onClick(View v) {
        // Clicks whose view has no NavigationData tag are ignored entirely, including the
        // auto-hide reset.
        Object tag = v.getTag();
        if (tag instanceof NavigationData) {
            NavigationData navigationData = (NavigationData) tag;
            Object vernac = navigationData.extras.get("locale");
            // A String locale in extras counts as a language selection and is tracked with the
            // source header, or "Nudge widget" when the header is absent.
            if (vernac instanceof String) {
                String vernacName = (String) vernac;
                String source = navigationData.headers.get("source");
                OmnitureTracker.sendVernacularSelection(vernacName, source != null ? source : "Nudge widget");
            } else if (isContinueAction(navigationData)) {
                String pev2 = navigationData.headers.get("pev2");
                OmnitureTracker
                    .sendOnContinueInStickyNudgeWidget(pev2 != null ? pev2 : "Language Nudge_Continue clicked");
            }
            // The base class handles navigation from the tag, then the auto-hide timer restarts.
            super.onClick(v);
            resetAutoHideTimer(true);
        }
    }
}
