/*
 * Row holder for the language list. bindData fills a label and an icon from a LanguageItem and
 * tags the row with its NavigationData and a WidgetInfo built from the row position and impression
 * info. The widget's click listener reads these tags.
 */
package app.viewholder;

import app.ui.BaseComponent;

import app.cart.model.NavigationData;

import wrapper.ValueWrapper;

import app.language.LanguageItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;

public class LanguageViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private ImageView iconView;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.label);
        iconView = itemView.findViewById(R.id.image_language);
    }

    /**
     * Only LanguageItem values are bound. For any other value the row's NavigationData tag is
     * cleared, so a click on it is ignored, while the widget-info tag keeps its old value.
     */
    public void bindData(ValueWrapper<BaseComponent> wrapper, int i, ImpressionInfo impressionInfo) {

        if (wrapper.value instanceof LanguageItem) {
            LanguageItem language = (LanguageItem) wrapper.value;

            // An empty label hides the title view instead of showing blank space.
            if (!language.label.isEmpty()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(language.label);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // The icon is loaded as a square whose side is the language_nudge_widget_image_size
            // dimension, rounded to whole pixels. A null url hides the icon view.
            if (language.imageUrl != null) {
                iconView.setVisibility(View.VISIBLE);
                Context context = iconView.getContext();
                int iconSize = context.getResources().getDimensionPixelSize(R.dimen.language_nudge_widget_image_size);
                FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(language.imageUrl);
                SatyabhamaProvider.getSatyabhama(context)
                    .with(context)
                    .load(fkRukminiRequest)
                    .override(iconSize, iconSize)
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }

            NavigationData navigationData = wrapper.navigationData;
            if (navigationData != null) {
                itemView.setTag(navigationData);
                // The row position i goes into WidgetInfo, and it is stored under the same tag key
                // that the nudge widget uses for its action views.
                WidgetInfo widgetInfo = new WidgetInfo(i, impressionInfo);
                itemView.setTag(R.string.language_widget_info_tag, widgetInfo);
            } else {
                // Both tags are cleared so a recycled row does not keep the previous language's
                // navigation.
                itemView.setTag(null);
                itemView.setTag(R.string.language_widget_info_tag, null);
            }
        } else {
            itemView.setTag(null);
        }
    }
}
