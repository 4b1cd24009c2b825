/*
 * Builds the custom tab views for L1 and L2 tabs and sets a TabLayout's mode, gravity and colours
 * from a ProfileInfo style tag. The L1 view loads an optional icon through an image request built
 * from the tab's image. The L2 view is a coloured text chip. Both views store their TabInfo under
 * R.id.tab_meta_tag_id. setTabLayoutParams and getL1TabItemView recognise the same two tags,
 * TITLE_FIXED_WIDTH and TITLE_DYNAMIC_WIDTH, for which tabs keep plain titles.
 */
package app.tabs;

import app.cart.model.ProfileInfo;
import app.ui.ImageComponent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TabViewFactory {

    // sized request when a dynamic url is present, otherwise a banner image url; null without an image
    private static FkRukminiRequest buildImageRequest(Context context, ImageComponent ic, ImageView iconImageView) {
        // A null image component leaves the request null, and getL1TabItemView then skips loading
        // and leaves the icon's visibility as inflated.
        FkRukminiRequest request = null;

        if (ic != null) {
            if (!TextUtils.isEmpty(ic.dynamicImageUrl)) {
                // The view is freshly inflated and not laid out yet, so getWidth() returns 0 here.
                // Its layout params still carry the icon width from the layout.
                request = buildPaddedRequest(context, ic, 0, iconImageView.getLayoutParams().width);
            } else {
                // Uses the static url with its image map, requested with the "BANNER" type.
                request = ImageUtils.getImageUrl(context, ic.url, ic.imageMap, "BANNER");
            }
        }
        return request;
    }

    private static FkRukminiRequest buildSatyaRequest(Context context, ImageComponent image, float width, float height, float radius) {
        return ImageUtils.getSatyaUrl(context, image, width, height, radius);
    }

    // converts the icon padding from dp before building the request
    private static FkRukminiRequest buildPaddedRequest(Context context, ImageComponent image, int iconPaddingDp, float width) {
        // Zero skips the dp conversion; buildImageRequest always passes zero, so the first two
        // sizes given to the request are 0.
        float iconPadding = iconPaddingDp != 0 ? ScreenUtils.dpToPx(context, iconPaddingDp) : 0;
        return buildSatyaRequest(context, image, iconPadding, iconPadding, width);
    }

    private static void loadImageInto(Context context, FkRukminiRequest request, ImageView target) {
        // Loads at the request's own width and height with no corner rounding and attaches the
        // shared load listener; request must be non-null.
        SatyabhamaProvider.getSatyabhama(context).with(context)
                .load(request)
                .override(request.getWidth(), request.getHeight())
                .withRoundedCorners(context, 0)
                .listener(ImageUtils.getImageLoadListener(context))
                .into(target);
    }

    private static void applyTabLayoutColors(Context context, TabLayout tabLayout) {
        // getTabCount is read at call time, so calling this before tabs are added gives the
        // single-tab colours. There, selected and unselected text are both white and the indicator
        // colour is left unchanged.
        int tabBackgroundColor = context.getResources().getColor(R.color.color_white);
        tabLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f5f6fa));
        // The second argument below is the selected text colour: white unless there is more than one tab.
        if (tabLayout.getTabCount() > 1) {
            tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.color_3360dd));
            tabBackgroundColor = context.getResources().getColor(R.color.color_3360dd);
        }
        tabLayout.setTabTextColors(context.getResources().getColor(R.color.color_white), tabBackgroundColor);
    }

    /**
     * TabInfo should always be valid
     * ProfileInfo can be null and hardcoded values will be used
     */
    public static View getL1TabItemView(Context context, TabInfo tabInfo, ProfileInfo profileInfo) {
        // A null profile or a null tag falls through to the default custom view.
        if (profileInfo != null && profileInfo.tag != null) {
            //No custom view for the TITLE_FIXED_WIDTH and TITLE_DYNAMIC_WIDTH styles.
            if ("TITLE_FIXED_WIDTH".equals(profileInfo.tag) || "TITLE_DYNAMIC_WIDTH".equals(profileInfo.tag)) {
                // setTabInfo passes this null to setCustomView, so the tab keeps TabLayout's
                // standard title layout.
                return null;
            }
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.tab_rv_item, null, false);
        // Fixed 56dp height with wrap-content width; a positive profile code later replaces the
        // width.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 56)));

        TextView titleView = (TextView) itemView.findViewById(R.id.tab_title_text);
        // An empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(tabInfo.title)) {
            titleView.setText(tabInfo.title);
        }

        ImageView iconImageView = (ImageView) itemView.findViewById(R.id.tab_icon_image);
        FkRukminiRequest request = buildImageRequest(context, tabInfo.image, iconImageView);
        if(request != null) {
            iconImageView.setVisibility(View.VISIBLE);
            loadImageInto(context, request, iconImageView);
        }

        // The profile code is a width in dp: 80 becomes dpToPx(80) pixels, while zero, a negative
        // value or null keeps wrap-content.
        if(profileInfo != null && profileInfo.code != null && profileInfo.code > 0) {
            int dpToPx = ScreenUtils.dpToPx(context, profileInfo.code);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if(params.width != dpToPx) {
                params.width = dpToPx;
                itemView.setLayoutParams(params);
            }
        }
        itemView.setTag(R.id.tab_meta_tag_id, tabInfo);
        return itemView;
    }

    /**
     * TabInfo should always be valid
     * ProfileInfo can be null and hardcoded values will be used
     */
    public static View getL2TabItemView(Context context, TabInfo tabInfo, ProfileInfo profileInfo) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tab_chip_item, null, false);
        TextView titleView = (TextView) itemView.findViewById(R.id.l2_tab_title_text);
        // The elevation here and the corner radius below are in pixels, not dp.
        titleView.setElevation(2);
        if (!android.text.TextUtils.isEmpty(tabInfo.title)) {
            titleView.setText(tabInfo.title);
            // The profile title holds a colour string parsed by ColorUtils; a text colour is set
            // only when the tab title is non-empty.
            if (profileInfo != null && profileInfo.title != null) {
                titleView.setTextColor(ColorUtils.parseColor(profileInfo.title));
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.color_424242));
            }
        }
        int backgroundColor = ContextCompat.getColor(context, R.color.color_ffffff);
        // Assumes the chip layout gives the title a GradientDrawable background; any other
        // drawable type makes this cast throw.
        GradientDrawable drawable = (GradientDrawable) titleView.getBackground();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(2);

        itemView.setTag(R.id.tab_meta_tag_id, tabInfo);
        return itemView;
    }

    /**
     * Set tabMode and layout params
     */
    public static void setTabLayoutParams(Context context, TabLayout tabLayout, ProfileInfo profileInfo) {
        // No layout, no profile or no tag leaves the TabLayout as it is; tags other than the two
        // handled ones also change nothing.
        if (tabLayout == null || profileInfo == null || profileInfo.tag == null) {
            return;
        }

        switch (profileInfo.tag) {
            case "TITLE_DYNAMIC_WIDTH":
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                applyTabLayoutColors(context, tabLayout);
                break;
            case "TITLE_FIXED_WIDTH":
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                applyTabLayoutColors(context, tabLayout);
                break;
        }
    }

    public static void stickTab(TabLayout tabLayout) {
        if (tabLayout != null) {
            // Requires the TabLayout to sit inside an AppBarLayout. Clearing the scroll flags
            // keeps it pinned instead of scrolling away with the app bar.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
            params.setScrollFlags(0);
        }
    }
}
