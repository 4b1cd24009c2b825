/*
 * After the parent's bind, applies the layout details carried by the widget data. On a click,
 * sends the tracking map stored on the clicked view before the parent handles the click.
 */
package widgets;

import android.view.View;

import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import app.database.WidgetDetails;

public class LayoutWidget extends BaseWidget {
    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, pageInfo, widgetHost);
        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
    }

    @Override
    public void onClick(View v) {
        WidgetViewHelper.trackView(v);
        super.onClick(v);
    }
}
