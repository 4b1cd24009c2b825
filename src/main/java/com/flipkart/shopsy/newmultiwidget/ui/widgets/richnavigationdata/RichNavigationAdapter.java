/*
 * Supplies the pages of a ViewPager. Each RichItem gets a page with an aspect title and up to
 * three option buttons, and a footer page with a label and two image buttons comes last. setData
 * swaps in the items and the footer, and instantiateItem inflates and binds each page, tagging
 * views with tracking info through the shared TrackableWidget. Aspect taps go to the
 * AspectClickListener with the item's key. Footer buttons carry their NavigationData as a view tag
 * and share one OnClickListener.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

import wrapper.ValueWrapper;

import app.ui.AspectData;
import app.ui.AspectRating;
import app.ui.FooterData;
import app.ui.TitleText;

import app.cart.model.NavigationData;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RichNavigationAdapter extends PagerAdapter {
    /**
     * Starts empty, so until setData runs the pager shows only the footer page.
     */
    private List<RichItem> items;
    private Context context;
    private View.OnClickListener clickListener;
    private ValueWrapper<FooterData> footerData;
    private AspectClickListener aspectListener;
    /**
     * Used without a null check wherever tracking data is present, so it must be non-null.
     */
    protected TrackableWidget trackingHelper;

    RichNavigationAdapter(Context context, View.OnClickListener clickListener, AspectClickListener listener, TrackableWidget trackingHelper) {
        this.context = context;
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
        aspectListener = listener;
        this.trackingHelper = trackingHelper;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout;

        // The last index is the footer page; for example, three items give aspect pages 0 to 2 and
        // the footer at 3, and an empty list makes page 0 the footer.
        if (position == getCount() - 1) {
            // Inflated with attachToRoot false because the view is added to the container
            // explicitly before it is returned.
            layout = (ViewGroup) inflater.inflate(R.layout.viewpager_footer_layout, container, false);
            TextView fstext = layout.findViewById(R.id.fs_text);
            Button primaryButton = layout.findViewById(R.id.fk_seller);

            Button secondaryButton = layout.findViewById(R.id.cod_seller);
            // Without footer data the page keeps the layout's default text, and this method
            // attaches no click handlers.
            if (footerData != null && footerData.value != null) {
                fstext.setText(footerData.value.label);
                Map<String, String> trackingValue = footerData.tracking;
                if (trackingValue != null) {
                    fstext.setTag(R.id.product_tracking_data, new WidgetInfo(0, trackingHelper.getWidgetImpressionId()));
                    trackingHelper.setTrackingInfo(trackingValue, fstext);
                }
                // Each button gets its text and click action only after its bitmap loads; the
                // integer resources are in dp and are converted inside loadButtonImage.
                loadButtonImage(footerData.value.primary, primaryButton, context.getResources().getInteger(R.integer.FK_SELLER_IMAGE_WIDTH), context.getResources().getInteger(R.integer.FK_SELLER_IMAGE_WIDTH));
                loadButtonImage(footerData.value.secondary, secondaryButton, context.getResources().getInteger(R.integer.COD_SELLER_IMAGE_WIDTH), context.getResources().getInteger(R.integer.COD_SELLER_IMAGE_WIDTH));
            }
        } else {

            layout = (ViewGroup) inflater.inflate(R.layout.aspect_item_layout, container, false);
            TextView title = layout.findViewById(R.id.aspect_title);
            // Indexing items by position is valid here because the footer takes only the index
            // after the last item.
            final AspectRating aspectRating = items.get(position).widget.value;
            Map<String, String> trackingValue = items.get(position).widget.tracking;
            if (aspectRating != null) {
                title.setText(aspectRating.aspectText);
                if (trackingValue != null) {
                    title.setTag(R.id.product_tracking_data, new WidgetInfo(0, trackingHelper.getWidgetImpressionId()));
                    trackingHelper.setTrackingInfo(trackingValue, title);
                }
                // Buttons with no matching option keep the layout's defaults, and options beyond
                // the third are never shown.
                final List<Button> buttonList = new ArrayList<>();
                buttonList.add((Button) layout.findViewById(R.id.aspect1));
                buttonList.add((Button) layout.findViewById(R.id.aspect2));
                buttonList.add((Button) layout.findViewById(R.id.aspect3));
                // Aspect i of aspectRating.options fills button i; a null entry leaves that button with
                // no text or click handler.
                for (int i = 0; i < buttonList.size() && i < aspectRating.options.size(); i++) {
                    if (aspectRating.options.get(i) != null) {
                        AspectData aspectData = aspectRating.options.get(i).value;
                        if (aspectData != null) {
                            buttonList.get(i).setText(aspectData.title);
                            buttonList.get(i).setSelected(aspectData.selected);
                            Map<String, String> buttonTracking = aspectRating.options.get(i).tracking;
                            if (buttonTracking != null) {
                                WidgetInfo widgetInfo = new WidgetInfo(0, trackingHelper.getWidgetImpressionId());
                                buttonList.get(i).setTag(R.id.product_tracking_data, widgetInfo);
                                trackingHelper.setTrackingInfo(buttonTracking, buttonList.get(i));
                            }
                        }
                        // Final copies let the lambda capture this page's position and button
                        // index.
                        final int pagerPosition = position, buttonPos = i;
                        // The handler is attached even when the option's value is null;
                        // dispatchAspectClick checks the option again at tap time.
                        buttonList.get(i).setOnClickListener(v -> dispatchAspectClick(aspectRating, buttonPos, pagerPosition, v));
                    }
                }
            }
        }
        container.addView(layout);

        return layout;

    }

    /**
     * Re-reads the option when the button is tapped and takes the key from the current items list,
     * so a later setData changes which key is reported. It does nothing if there is no listener or
     * the option has no value.
     */
    private void dispatchAspectClick(AspectRating aspectRating, int buttonPos, int pagerPosition, View v) {
        if (aspectListener != null && aspectRating.options.get(buttonPos) != null) {
            AspectData aspectData = aspectRating.options.get(buttonPos).value;
            if (aspectData != null) {
                aspectListener.onAspectClicked(items.get(pagerPosition).key, aspectData.target, buttonPos);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    // One page per item plus a trailing footer page.
    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every page on
        // notifyDataSetChanged, which is how data from setData becomes visible; setData does not
        // notify by itself.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Keeps the given references as they are; widgetPaths must be non-null because getCount reads
     * its size.
     */
    public void setData(List<RichItem> widgetPaths, ValueWrapper<FooterData> footerData) {
        this.footerData = footerData;
        this.items = widgetPaths;

    }

    private void loadButtonImage(ValueWrapper<TitleText> footer, Button button, int h, int w) {
        TitleText titleText = footer.value;
        // Without a usable image URL no request is made, and the button never gets text or a click
        // action.
        if (titleText == null || titleText.image == null || TextUtils.isEmpty(titleText.image.url) || titleText.image.url == null) {
            return;
        }
        FkRukminiRequest fkrr = new FkRukminiRequest(footer.value.image.url);
        // The dp values become pixels here, and override reuses the same sizes so the decoded
        // bitmap matches the request.
        fkrr.setWidth(ScreenUtils.dpToPx(context, h));
        fkrr.setHeight(ScreenUtils.dpToPx(context, w));
        SatyabhamaProvider.getSatyabhama(context).with(context).loadBitmap(fkrr).override(fkrr.getWidth(), fkrr.getHeight()).into(bitmap -> applyBitmapToButton(button, footer, bitmap));
    }

    private void applyBitmapToButton(Button button, ValueWrapper<TitleText> footer, Bitmap bitmap) {
        // The bitmap is placed as the left compound drawable at its intrinsic size.
        button.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), bitmap), null, null, null);
        button.setText(footer.value.text);
        bindButtonAction(footer, button);
    }

    private void bindButtonAction(ValueWrapper<TitleText> footer, View button) {
        NavigationData action = footer.navigationData;
        if (action != null) {
            final ImpressionInfo impressionInfo = trackingHelper.getWidgetImpressionId();
            // The tracking tag is set only when the impression id is non-empty; because it is
            // stored under its own key, it does not clash with the plain NavigationData tag.
            if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
                button.setTag(R.id.product_tracking_data, new WidgetInfo(0, impressionInfo));
            }
            // The shared clickListener reads the NavigationData back from this plain tag.
            button.setTag(action);
            button.setOnClickListener(clickListener);
        } else {
            // Clears the listener so a button without navigation data does nothing when tapped.
            button.setOnClickListener(null);
        }
        Map<String, String> tracking = footer.tracking;
        // Tracking is attached whether or not the button has an action.
        if (tracking != null) {
            trackingHelper.setTrackingInfo(tracking, button);
        }
    }
}
