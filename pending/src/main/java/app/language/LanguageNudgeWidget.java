/*
 * Renders a nudge widget from a WidgetPage payload. The footer text and header image go into a
 * title view, the first two sections become tagged, clickable text lines, and each bind sends a
 * shown event and, when navigation state exists, a discovery impression. The widget view type
 * picks between an inline text view and a stacked container. createView must run before bindData,
 * which uses the views it finds. Clicks on views tagged with a RenderableAction are tracked as a
 * locale choice or a continue, then passed to the base widget, followed by an auto-hide timer
 * reset.
 */
package app.language;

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

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;
import app.event.ResponseDataEvent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.model4.Page;
import app.model4.Text;

import app.catalog.SponsoredItem;

import wrapper.ValueWrapper;

import app.widget.model.WidgetPage;

public class LanguageNudgeWidget extends BaseWidget {
    private TextView subtitleView;
    private TextView priceView;
    private LinearLayout inlineContainer;
    private TextView imageView3;
    private TextView titleView;

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(model, widgetPageInfo, host);
        ResponseDataEvent envelope = model.getData_();
        // A missing envelope, or a payload of any other type, removes the widget from its screen
        // instead of rendering it.
        if (envelope != null && envelope.data instanceof WidgetPage) {

            WidgetPage widgetPage = (WidgetPage)envelope.data;
            ValueWrapper<Text> footer = widgetPage.footer;
            ValueWrapper<Page> imageWidget = widgetPage.header;
            List<ValueWrapper<SponsoredItem>> widgetItemList = widgetPage.sections;

            // Example: "inline" or "INLINE" shows imageView3 and hides the container; any other
            // value, including null, does the reverse.
            boolean isInline = "INLINE".equalsIgnoreCase(model.getWidget_view_type());
            if (isInline) {
                imageView3.setVisibility(View.VISIBLE);
                inlineContainer.setVisibility(View.GONE);
            } else {
                imageView3.setVisibility(View.GONE);
                inlineContainer.setVisibility(View.VISIBLE);
            }

            // The header image is loaded only when a footer exists. Without a footer the title
            // text is cleared, and a footer with empty text keeps the earlier title.
            if ((titleView != null)) {
                if (footer != null) {
                    Text widgetSettings = footer.value;
                    if (widgetSettings != null) {
                        String text = widgetSettings.text;
                        if (text != null && !text.isEmpty()) {
                            titleView.setText(widgetSettings.text);
                        }
                    }
                    if (imageWidget != null && imageWidget.value != null) {
                        float defaultDensity = getContext().getResources().getDimension(R.dimen.img_medium);
                        FkRukminiRequest rukminiRequest = getSatyaUrl(imageWidget.value, 0, defaultDensity);
                        if (rukminiRequest != null) {
                            imageTargets.add(host.getSatyabhamaBuilder().load(rukminiRequest).overrideAsIs(rukminiRequest.getWidth(), rukminiRequest.getHeight()).scaleType("fx").listener(ImageUtils.getImageLoadListener(getContext())).into(titleView, 0));
                        } else {
                            // When no request could be built, any compound drawable left from an
                            // earlier bind is removed.
                            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                } else {
                    titleView.setText("");
                }
            }

            // The first section goes to imageView3 when inline, otherwise to subtitleView, and the
            // second goes to priceView. Later sections are ignored, and with only one section
            // priceView is left as is because bindNudgeText skips a null wrapper.
            if (widgetItemList != null && !widgetItemList.isEmpty()) {
                ValueWrapper<SponsoredItem> topItem = widgetItemList.get(0);
                ValueWrapper<SponsoredItem> bottomItem = (widgetItemList.size() > 1) ? widgetItemList.get(1) : null;
                bindNudgeText(isInline ? imageView3 : subtitleView, topItem);
                bindNudgeText(priceView, bottomItem);
            }

            //track nudge shown.
            Map<String, Object> widgetTrackingInfo = model.getWidget_tracking();
            OmnitureTracker.sendStickyNudgeWidgetShown(widgetTrackingInfo != null ? (String) widgetTrackingInfo.get("eVar150") : null);
            Context ctx = getContext();
            // The impression needs a NavigationStateHolder context with a non-null state;
            // widgetPageInfo is read here without a null check, so it must be non-null.
            if (ctx instanceof NavigationStateHolder) {
                GlobalContextInfo globalContextInfo = ((NavigationStateHolder) ctx).getNavigationState();
                if (globalContextInfo != null) {
                    DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), new DiscoveryWidgetImpression(widgetPageInfo.getWidgetPosition(), impressionInfo, widgetPageInfo.getWidgetDataKey(), widgetPageInfo.getTabImpressionId()));
                }
            }
        } else {
            removeWidget(model.get_id(), model.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.language_item_nudge_layout, parent, false);

        titleView = rootView.findViewById(R.id.title_with_icon);
        imageView3 = rootView.findViewById(R.id.language_icon);
        inlineContainer = rootView.findViewById(R.id.nudge_container);
        subtitleView = rootView.findViewById(R.id.subtitle_text_view);
        priceView = rootView.findViewById(R.id.price_text_view);

        // subtitleView and priceView may be missing from the layout, but imageView3 is expected to
        // exist.
        rootView.setOnClickListener(this);
        if (subtitleView != null) subtitleView.setOnClickListener(this);
        if (priceView != null) priceView.setOnClickListener(this);
        imageView3.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Object wtag = v.getTag();
        // Only views tagged with a RenderableAction react to clicks.
        if (wtag instanceof RenderableAction) {
            RenderableAction widgetAction = ((RenderableAction) wtag);
            // A String locale argument marks a language choice, tracked with its source or "Nudge
            // widget". Otherwise only a continue action is tracked, with pev2 or a fixed label.
            // args and params must be non-null.
            Object locale = widgetAction.args.get("locale");
            if (locale instanceof String) {
                String source = widgetAction.params.get("source");
                OmnitureTracker.sendVernacularSelection((String) locale, source == null ? "Nudge widget" : source);
            } else if (isContinueAction(widgetAction)) {
                String pev2 = widgetAction.params.get("pev2");
                OmnitureTracker.sendOnContinueInStickyNudgeWidget(pev2 == null ? "Language Nudge_Continue clicked" : pev2);
            }
            super.onClick(v);
            resetAutoHideTimer(true);
        }
    }

    /**
     * Sets the item's tag as the view's text and tags the view with the item's action and a
     * WidgetInfo. A null view or wrapper changes nothing, and a null value hides the view.
     */
    private void bindNudgeText(TextView textView, ValueWrapper<SponsoredItem> vw) {
        if (textView != null && vw != null) {
            SponsoredItem nudgeText = vw.value;
            if (nudgeText != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(nudgeText.tag);
                RenderableAction action = vw.action;
                if (action != null) {
                    textView.setTag(action);
                    // Example: vernacActionType "select" gives 7, "continue" gives 41, and
                    // anything else gives 4, except a NAVIGATION action with no url, which counts
                    // as continue and gives 41.
                    int ctaType = "select".equalsIgnoreCase(action.params.get("vernacActionType")) ? 7 : isContinueAction(action) ? 41 : 4;
                    String widgetDataKey = widgetPageInfo != null ? widgetPageInfo.getWidgetDataKey() : null;
                    WidgetInfo widgetInfo = new WidgetInfo(0, ctaType, widgetDataKey);
                    textView.setTag(R.id.widget_info_tag, widgetInfo);
                } else {
                    textView.setTag(null);
                    textView.setTag(R.id.widget_info_tag, null);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * && binds tighter than ||, so the NAVIGATION type and the null url must hold together; a
     * continue action type on its own also qualifies.
     */
    private boolean isContinueAction(RenderableAction widgetAction) {
        return "continue".equalsIgnoreCase(widgetAction.params.get("vernacActionType")) ||
                "NAVIGATION".equalsIgnoreCase(widgetAction.type) && widgetAction.url == null;
    }
}
