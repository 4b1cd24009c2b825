/*
 * Renders a widget with a main image and one button whose look depends on a state string. bindData
 * removes the widget when it has no envelope or no image value. Otherwise it loads the image at up
 * to the screen width and passes the button group to bindButtonState. bindButtonState looks up the
 * titles for the current state: ACTIVE and IN_ACTIVE show text, colours, border and an icon, while
 * PROGRESSING shows a spinner and turns off clicks. Actions set as view tags carry the widget and
 * screen ids that ButtonStateUpdater reads. createView must run before binding, since it finds the
 * views.
 */
package app.widget.button;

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

import app.buttondata.ButtonRecord;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;

import app.model4.BaseModel;
import app.model4.ButtonData;
import app.model4.ButtonGroup;
import app.model4.ButtonTitles;
import app.model4.WidgetHeader;

import app.image.request.ImageRequestBuilder;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.event.ResponseDataEvent;

import app.model8.BaseEntity;

public class ButtonWidget extends BaseWidget {

    /**
     * Set in each bindData call and copied into action params by bindTrackingParams.
     */
    protected long widgetId;
    protected long screenId;

    private ImageView imageView2;
    private TextView titleView;
    private TextView subtitleView;
    private FrameLayout buttonLayout;
    private ProgressBar progressBar;

    @Override
    public void bindData(WidgetDetails _widget, WidgetPageInfo _pageInfo, WidgetHost _host) {
        super.bindData(_widget, _pageInfo, _host);
        ResponseDataEvent _envelope = _widget.getData_();

        if (_envelope == null) {
            // A widget with no envelope is removed, and none of its views are bound.
            removeWidget(_widget.get_id(), _widget.getScreen_id());
            return;
        }

        // The ids must be set before bindTrackingParams runs further down, or actions would carry
        // the previous widget's ids.
        screenId = _widget.getScreen_id();
        widgetId = _widget.get_id();

        // The cast assumes a ButtonRecord. validateData accepts only a ButtonRecord with an image
        // value, the same rule applied below.
        ButtonRecord data = (ButtonRecord) _envelope.data;
        if (data.image.value == null) {
            // Clears any image left from an earlier bind before the widget is removed.
            imageView2.setImageResource(0);
            removeWidget(_widget.get_id(), _widget.getScreen_id());
            return;
        }

        applyLayoutDetailsToWidget(_widget.getLayout_details());

        Context context = imageView2.getContext();
        // The full screen width is passed as the limit for the image request.
        float widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        FkRukminiRequest fkRukminiRequest = getSatyaUrl(data.image.value, 0, widthPixels);

        // When no request can be built, the image is cleared but the button is still bound.
        if (fkRukminiRequest != null) {
            RenderableAction action = data.image.action;
            bindTrackingParams(action);
            // The action is stored as the view's tag, and this widget is set as the click
            // listener.
            imageView2.setTag(action);

            if (data.image.tracking != null) {
                WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                imageView2.setTag(R.id.widget_info, widgetInfo);
                setTrackingInfo(data.image.tracking, imageView2);
            }
            imageView2.setOnClickListener(this);

            // The load target is kept in imageTargets along with the button icon targets.
            imageTargets.add(_host.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .overrideAsIs(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                    .scaleType("fx")
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(imageView2));
        } else {
            imageView2.setImageResource(0);
        }

        bindButtonState(data.buttonGroup, _host);
    }

    private void bindButtonState(ButtonGroup buttonGroup, WidgetHost _host) {

        // The titles are looked up by the current state string. A missing entry or empty wrapper
        // hides the whole button layout.
        ValueWrapper buttonTitleValue = buttonGroup.buttonMap.get(buttonGroup.buttonState);
        if ((buttonTitleValue == null || buttonTitleValue.value == null) && !"PROGRESSING".equals(buttonGroup.buttonState)) { // PROGRESSING is shown even without a button value
            buttonLayout.setVisibility(View.GONE);
            return;
        }

        buttonLayout.setVisibility(View.VISIBLE);
        buttonLayout.setOnClickListener(this);
        // Any state other than the three named ones leaves the layout visible with whatever the
        // previous bind set.
        switch (buttonGroup.buttonState) {
            case "ACTIVE":
            case "IN_ACTIVE":
                // Undoes what a PROGRESSING bind does to the spinner, the subtitle and
                // clickability.
                progressBar.setVisibility(View.GONE);
                subtitleView.setVisibility(View.VISIBLE);
                buttonLayout.setClickable(true);

                if (buttonTitleValue != null && buttonTitleValue.value != null) {
                    ButtonTitles titles = (ButtonTitles) buttonTitleValue.value;
                    titleView.setText(titles.title.text);

                    // notifyButton supplies the subtitle text, colours, icon, tracking and click
                    // action.
                    ValueWrapper buttonValue = ((ButtonTitles) buttonTitleValue.value).notifyButton;
                    Context context = subtitleView.getContext();

                    // buttonValue or its value may be null, and then the text styling is skipped.
                    BaseModel _data = buttonValue != null ? buttonValue.value : null;
                    // With empty text, all styling and the icon are skipped, and the subtitle
                    // keeps its earlier text.
                    if (_data != null && !TextUtils.isEmpty(((ButtonData) _data).text)) {

                        subtitleView.setText(((ButtonData) _data).text);

                        if (!TextUtils.isEmpty(((ButtonData) _data).backgroundColor)) {
                            // mutate keeps the colour change from reaching other views that share
                            // the same background drawable.
                            GradientDrawable background = (GradientDrawable) buttonLayout.getBackground().mutate();
                            background.setColor(ColorUtils.parseColor(buttonLayout.getContext(), ((ButtonData) _data).backgroundColor, R.color.btn_orange));

                            // A result of -1 from parsing the border colour skips the stroke. The
                            // border is only considered when a background colour is given.
                            int buttonBorder = ColorUtils.parseColor(((ButtonData) _data).borderColor);
                            if (buttonBorder != -1) {
                                background.setStroke((int) context.getResources().getDimension(2131165456), buttonBorder);
                            }
                        }

                        subtitleView.setTextColor(
                                ColorUtils.parseColor(context, ((ButtonData) _data).textColor, R.color.widget_button_text_color));

                        if (((ButtonData) _data).image != null) {
                            ImageRequestBuilder satyabhamaBuilder = _host.getSatyabhamaBuilder();
                            int maxWidth = (int) context.getResources().getDimension(2131165465);
                            // The icon request is limited to the maxWidth dimension. If no request
                            // is built but a raw URL exists, the icon loads from that URL at
                            // maxWidth by maxWidth.
                            FkRukminiRequest fkRukminiRequest = getSatyaUrl(((ButtonData) _data).image, 0, maxWidth);

                            if (fkRukminiRequest != null) {
                                imageTargets.add(satyabhamaBuilder
                                        .load(fkRukminiRequest)
                                        .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                                        .listener(ImageUtils.getImageLoadListener(context))
                                        .into(subtitleView, 0));
                            } else if (!TextUtils.isEmpty(((ButtonData) _data).image.url)) {
                                imageTargets.add(satyabhamaBuilder.load(new FkRukminiRequest(((ButtonData) _data).image.url))
                                        .override(maxWidth, maxWidth)
                                        .listener(ImageUtils.getImageLoadListener(context))
                                        .into(subtitleView, 0));
                            }
                        } else {
                            // Removes an icon left on the subtitle from an earlier bind.
                            subtitleView.setCompoundDrawables(null, null, null, null);
                        }
                    }

                    if (buttonValue != null && buttonValue.tracking != null) {
                        WidgetInfo widgetInfo = new WidgetInfo(0, 4, viewSessionId, null, getWidgetImpressionId());
                        buttonLayout.setTag(R.id.widget_info, widgetInfo);
                        setTrackingInfo(buttonValue.tracking, buttonLayout);
                    }
                    if (buttonValue != null && buttonValue.action != null) {
                        // Records the state the button was shown in under key_button_state, the
                        // key ButtonStateUpdater reads.
                        buttonValue.action.params.put("key_button_state", buttonGroup.buttonState);
                        bindTrackingParams(buttonValue.action);
                    }

                    // With no notifyButton the tag becomes null, which clears an action left from
                    // an earlier bind.
                    buttonLayout.setTag(buttonValue != null ? buttonValue.action : null);

                }
                break;
            case "PROGRESSING":
                // Shows the spinner, hides the subtitle, clears the action tag and turns off
                // clicks. The title text from the previous bind remains.
                progressBar.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.GONE);
                buttonLayout.setTag(null);
                buttonLayout.setClickable(false);
                break;
            default:
                // do nothing
        }
    }

    @Override
    public boolean validateData(BaseEntity _data, ValueWrapper<WidgetHeader> _header, ProductPageData _attributes) {
        // Valid only when the data is a ButtonRecord whose image wrapper holds a value. Any other
        // type returns false.
        if (_data instanceof ButtonRecord) {
            ButtonRecord data = (ButtonRecord) _data;
            if (data.image.value != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null action is ignored. Otherwise the current widget and screen ids are written as longs
     * into its params.
     */
    private void bindTrackingParams(RenderableAction action) {
        if (action != null) {
            action.params.put("key_widget_id", widgetId);
            action.params.put("key_screen_id", screenId);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflates without attaching to the parent and caches the views that both bind methods
        // use.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_button_widget, parent, false);
        imageView2 = rootView.findViewById(R.id.imageview);
        titleView = rootView.findViewById(R.id.button_title);
        subtitleView = rootView.findViewById(R.id.button_subtitle);
        buttonLayout = rootView.findViewById(R.id.button_layout);
        progressBar = rootView.findViewById(R.id.button_progressbar);
        return rootView;
    }
}
