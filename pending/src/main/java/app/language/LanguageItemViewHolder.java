/*
 * Fills one language row from a wrapped model. When the value is a WidgetItem, its label becomes
 * the title and its itemText is loaded as the icon image. The wrapper's action, plus a WidgetInfo
 * built from the row position, is stored in the row view's tags for the shared click listener to
 * read.
 */
package app.language;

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

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.model4.BaseModel;
import wrapper.ValueWrapper;
import app.widget.model.WidgetItem;

public class LanguageItemViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private ImageView iconView;

    public LanguageItemViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title_text_view);
        iconView = view.findViewById(R.id.imageView);
    }

    public void bindData(ValueWrapper<BaseModel> wrapper, int position, ImpressionInfo impressionInfo) {
        BaseModel model = wrapper.value;
        if (model instanceof WidgetItem) {
            WidgetItem widgetItem = (WidgetItem) model;
            // label is dereferenced directly, so it must be non-null; an empty label hides the
            // title.
            if (!widgetItem.label.isEmpty()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(widgetItem.label);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (widgetItem.itemText != null) {
                iconView.setVisibility(View.VISIBLE);
                Context context = iconView.getContext();
                // The icon is requested as a square whose width and height are both the img_medium
                // dimension in pixels.
                int sideWidth = context.getResources().getDimensionPixelSize(R.dimen.img_medium);
                FkRukminiRequest rukminiRequest = new FkRukminiRequest(widgetItem.itemText);
                SatyabhamaProvider.getSatyabhama(context).with(context).load(rukminiRequest)
                        .override(sideWidth, sideWidth).listener(ImageUtils.getImageLoadListener(context)).into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }
            // Both tags are cleared when there is no action because view holders are recycled;
            // otherwise a row could keep an earlier row's action and fire it on click.
            RenderableAction action = wrapper.action;
            if (action != null) {
                itemView.setTag(action);
                WidgetInfo info = new WidgetInfo(position, impressionInfo);
                itemView.setTag(R.id.widget_info_tag, info);
            } else {
                itemView.setTag(null);
                itemView.setTag(R.id.widget_info_tag, null);
            }
        } else {
            // For a model that is not a WidgetItem, only the plain tag is cleared, so the row
            // carries no action for clicks.
            itemView.setTag(null);
        }
    }

}
