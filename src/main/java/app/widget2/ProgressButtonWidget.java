/*
 * Renders a widget made of a full-width image and a stateful button. createView inflates the
 * layout and caches its child views, so it must run before bindData. bindData takes the
 * HeaderBlock from the widget's data and loads the image with a request sized to the screen width.
 * It then hands notifyBarStateMap to applyButtonState, which shows, hides or disables the button
 * container for the current state. The widget and screen ids kept in fields are copied into
 * navigation extras under the same keys WidgetButtonStateUpdater reads back from action params.
 */
package app.widget2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.image.request.ImageRequestBuilder;
import model2.HeaderBlock;
import app.model8.BaseEntity;
import app.ui.ButtonMapData;
import app.ui.DetailedRecord;
import app.ui.NotifyButtonData;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;

public class ProgressButtonWidget extends BaseWidget {
    private ImageView imageView;
    private TextView iconText;
    private TextView titleText;
    private FrameLayout container;
    private ProgressBar progressBar;
    /**
     * Set by bindData before any navigation data is built; putWidgetIds copies both this and
     * screenId into extras.
     */
    protected long widgetId;
    protected long screenId;

    /**
     * Null navigation data is skipped, so a target with no navigation carries no ids.
     */
    private void putWidgetIds(NavigationData navigationData) {
        if (navigationData != null) {
            navigationData.extras.put("key_widget_id", widgetId);
            navigationData.extras.put("key_screen_id", screenId);
        }
    }

    /**
     * The state string selects the entry in buttonMap. That entry's NotifyButtonData drives the
     * title, icon, colours, tracking and click target.
     */
    private void applyButtonState(ButtonMapData notifyButtonMapData, WidgetHost phost) {
        String state = notifyButtonMapData.buttonState;
        ValueWrapper buttonDataValueWrapper = notifyButtonMapData.buttonMap.get(state);
        // PROGRESSING needs no map entry because it only shows the spinner. Any other state
        // without data hides the whole button.
        if ((buttonDataValueWrapper == null || buttonDataValueWrapper.value == null) && !"PROGRESSING".equals(state)) {
            // hide the button container
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Set for every visible state. The PROGRESSING branch makes the container unclickable
        // rather than removing the listener.
        container.setOnClickListener(this);
        // States other than the three named ones leave the spinner, icon and click target as an
        // earlier bind left them.
        switch (state) {
            case "ACTIVE":
            case "IN_ACTIVE":
                progressBar.setVisibility(View.GONE);
                iconText.setVisibility(View.VISIBLE);
                container.setClickable(true);
                if (buttonDataValueWrapper != null && buttonDataValueWrapper.value != null) {
                    NotifyButtonData notifyButtonData = (NotifyButtonData) buttonDataValueWrapper.value;
                    titleText.setText(notifyButtonData.primaryTitle.text);
                    ValueWrapper buttonValueWrapper = ((NotifyButtonData) buttonDataValueWrapper.value).notifyButton;
                    Context context = iconText.getContext();
                    // Icon text, colours and image are applied only when the inner button record
                    // has a non-empty title.
                    if (buttonValueWrapper != null && buttonValueWrapper.value != null && !TextUtils.isEmpty(((DetailedRecord) buttonValueWrapper.value).title)) {
                        iconText.setText(((DetailedRecord) buttonValueWrapper.value).title);
                        if (!TextUtils.isEmpty(((DetailedRecord) buttonValueWrapper.value).code)) {
                            // mutate() gives this view its own drawable state, so recolouring does
                            // not change other views built from the same background. The cast
                            // requires the container background to be a GradientDrawable.
                            GradientDrawable d = (GradientDrawable) container.getBackground().mutate();
                            d.setColor(ColorUtils.parseColor(container.getContext(), ((DetailedRecord) buttonValueWrapper.value).code, R.color.default_button_bg));
                            int colorStr = ColorUtils.parseColor(((DetailedRecord) buttonValueWrapper.value).description);
                            // A result of -1 is treated as no stroke colour, so only a parsed
                            // value adds the 1dp border.
                            if (colorStr != -1) {
                                d.setStroke((int) context.getResources().getDimension(R.dimen.dp_1), colorStr);
                            }
                        }
                        iconText.setTextColor(ColorUtils.parseColor(context, ((DetailedRecord) buttonValueWrapper.value).label, R.color.default_button_text_color));
                        if (((DetailedRecord) buttonValueWrapper.value).owner != null) {
                            ImageRequestBuilder satyabhamaBuilder = phost.getSatyabhamaBuilder();
                            // The icon is requested at 12dp. The size from getSatyaUrl's request
                            // is preferred, and the raw owner url is the fallback, forced to 12 by
                            // 12.
                            int satyabhamaSize = (int) context.getResources().getDimension(R.dimen.dp_12);
                            FkRukminiRequest request = getSatyaUrl(((DetailedRecord) buttonValueWrapper.value).owner, 0, satyabhamaSize);

                            if (request != null) {
                                imageTargets.add(satyabhamaBuilder.load(request)
                                    .override(request.getWidth(), request.getHeight())
                                    .listener(ImageUtils.getImageLoadListener(context)).into(iconText, 0));
                            } else {
                                String url = ((DetailedRecord) buttonValueWrapper.value).owner.url;
                                if (!TextUtils.isEmpty(url)) {
                                    request = new FkRukminiRequest(url);
                                    imageTargets.add(satyabhamaBuilder.load(request)
                                        .override(satyabhamaSize, satyabhamaSize)
                                        .listener(ImageUtils.getImageLoadListener(context)).into(iconText, 0));
                                }
                            }
                        } else {
                            // Clears any icon an earlier bind left on this view.
                            iconText.setCompoundDrawables(null, null, null, null);
                        }
                    }
                    if (buttonValueWrapper != null && buttonValueWrapper.tracking != null) {
                        // The tracking tag is set before setTrackingInfo, which receives the same
                        // container.
                        WidgetInfo i = new WidgetInfo(0, 4, viewSessionId, null, getWidgetImpressionId());
                        container.setTag(R.id.widget_tracking_info, i);
                        setTrackingInfo(buttonValueWrapper.tracking, container);
                    }
                    NavigationData navigationData = buttonValueWrapper != null ? buttonValueWrapper.navigationData : null;
                    if (navigationData != null) {
                        // Records the state the button had when bound, alongside the widget and
                        // screen ids added next.
                        navigationData.extras.put("key_button_state", state);
                        putWidgetIds(navigationData);
                    }
                    // Set even when null, which clears an earlier click target from the container.
                    container.setTag(navigationData);
                }
                break;
            case "PROGRESSING":
                progressBar.setVisibility(View.VISIBLE);
                iconText.setVisibility(View.GONE);
                // With no tag and clicks disabled, taps during progress carry no navigation.
                container.setTag(null);
                container.setClickable(false);
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo parentPageInfo, WidgetHost phost) {
        super.bindData(widgetDetails, parentPageInfo, phost);
        ResponseDataEvent response = widgetDetails.getData_();
        // Missing data removes the widget from its screen instead of rendering it.
        if (response == null) {
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }

        // Ids must be stored before putWidgetIds runs below for the image and inside
        // applyButtonState.
        screenId = widgetDetails.getScreen_id();
        widgetId = widgetDetails.get_id();

        // The cast assumes the data is a HeaderBlock, the same type validateData checks for.
        HeaderBlock widgetHeaderBlock = (HeaderBlock) response.data;
        ValueWrapper imageValueWrapper = widgetHeaderBlock.image;

        // A missing image value removes the widget, so the button is never shown without its
        // image.
        if (imageValueWrapper.value != null) {
            applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
            Context context = imageView.getContext();
            // The full screen width in pixels is the target width for the image request.
            float widthWithoutPadding = getContext().getResources().getDisplayMetrics().widthPixels;
            FkRukminiRequest request = getSatyaUrl(widgetHeaderBlock.image.value, 0, widthWithoutPadding);
            if (request != null) {

                NavigationData navigationData = widgetHeaderBlock.image.navigationData;
                putWidgetIds(navigationData);
                imageView.setTag(navigationData);

                if (widgetHeaderBlock.image.tracking != null) {
                    WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                    imageView.setTag(R.id.widget_tracking_info, widgetInfo);
                    setTrackingInfo(widgetHeaderBlock.image.tracking, imageView);
                }

                imageView.setOnClickListener(this);

                ImageRequestBuilder satyabhamaBuilder = phost.getSatyabhamaBuilder();
                imageTargets.add(satyabhamaBuilder.load(request)
                    .overrideAsIs(request.getWidth(), request.getHeight())
                    .scaleType("fx")
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(imageView));
            } else {
                // When no request is built the image is cleared, but the button is still set up
                // below.
                imageView.setImageResource(0);
            }
            applyButtonState(widgetHeaderBlock.notifyBarStateMap, phost);
        } else {
            imageView.setImageResource(0);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_button_layout, parent, false);
        imageView = rootView.findViewById(R.id.imageView);
        titleText = rootView.findViewById(R.id.titleText);
        iconText = rootView.findViewById(R.id.iconText);
        container = rootView.findViewById(R.id.container);
        progressBar = rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity entity, ValueWrapper<WidgetHeader> productData, ProductPageData pd) {
        // Accepts only a HeaderBlock with an image value, the condition bindData needs to render
        // the widget rather than remove it.
        return entity instanceof HeaderBlock && ((HeaderBlock) entity).image.value != null;
    }
}
