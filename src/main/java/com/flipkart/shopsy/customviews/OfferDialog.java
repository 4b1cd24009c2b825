/*
 * Shows an ErrorInfo as a small untitled dialog with a primary message, a secondary message, an
 * action label and an image, and routes the ErrorInfo's action when the label is tapped. onCreate
 * inflates the layout, narrows the window and fills each view from the ErrorInfo, so every setter
 * here depends on setContentView having run first. Tapping the action label dismisses the dialog
 * and then passes the action, the owner activity and the stored page type to ActionRouter.
 */
package com.flipkart.shopsy.customviews;

import network.NetworkDataProvider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;

import error2.ErrorInfo;

public class OfferDialog extends Dialog implements View.OnClickListener {

    private ErrorInfo dialogContent;
    private PageTypeUtils pageType;

    public OfferDialog(Context context, ErrorInfo offer, PageTypeUtils pageTypeUtils) {
        super(context);
        dialogContent = offer;
        pageType = pageTypeUtils;
    }

    @Override
    public void onClick(View view) {

    }

    private void onActionClicked(View view) {
        // Closes the dialog before routing, so the routed action runs with the dialog already
        // dismissed.
        dismiss();
        ActionRouter.performAction(dialogContent.getAction(), getOwnerActivity(), pageType, null);

    }

    private void applyDialogWidth() {
        // The width is changed only when a window and its attributes exist; the height keeps
        // whatever the window already has.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.dP216);
            getWindow().setAttributes(params);
        }
    }

    private void loadImage(String link) {
        ImageView imageView = findViewById(R.id.offer_image);
        try {
            // The request uses the "ProductGrid" config, and that same config id supplies the
            // width and height the load is resized to.
            FkRukminiRequest rukminiUrl = new FkRukminiRequest(link);
            rukminiUrl.setConfigId("ProductGrid");
            NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
            SatyabhamaProvider.getSatyabhama(getContext())
                    .with(getContext())
                    .load(rukminiUrl)
                    .override(networkDataProvider.getWidth(rukminiUrl.getConfigId()), networkDataProvider.getHeight(rukminiUrl.getConfigId()))
                    .listener(ImageUtils.getImageLoadListener(getContext()))
                    .into(imageView);

        } catch (Exception e) {
            // Any exception while building or starting the load shows the no-image placeholder
            // instead of leaving the view empty.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_image_available));
        }
    }

    private void setActionText(String text) {
        TextView textView = findViewById(R.id.offer_action);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only this label gets a click handler; the other views in the dialog stay inert.
        textView.setOnClickListener(this::onActionClicked);
    }

    private void setPrimaryText(String primaryText) {
        TextView textView = findViewById(R.id.primary_message);
        // A null or empty message sets the view to GONE, so it takes no space in the dialog.
        if (StringUtils.isNullOrEmpty(primaryText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(primaryText);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

    }

    private void setSecondaryText(String secondaryText) {
        TextView textView = findViewById(R.id.secondary_message);
        if (StringUtils.isNullOrEmpty(secondaryText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(secondaryText);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_referral_box);
        // Runs after setContentView because it changes the attributes of the window that now holds
        // the inflated layout.
        applyDialogWidth();
        setPrimaryText(dialogContent.getPrimaryMessage());
        setSecondaryText(dialogContent.getSecondaryMessage());
        setActionText(dialogContent.getActionMessage());
        loadImage(dialogContent.getImage());
    }
}
